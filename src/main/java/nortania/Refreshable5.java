package nortania;

/**
 * Owner of a StateHolder; refreshed after the held value changed.
 */
public interface Refreshable5 {

    void refresh();
}
