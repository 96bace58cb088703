package nortania;

/**
 * Shows and hides the busy state around a piece of work.
 */
public interface HookSet {

    void showBusy();

    void hideBusy();
}
