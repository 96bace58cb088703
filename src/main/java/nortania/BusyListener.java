package nortania;

/**
 * Shows that a window is busy, e.g. while the files of a merge are read; calls come in pairs on
 * the event thread.
 */
public interface BusyListener {

	void showBusy();

	void hideBusy();
}
