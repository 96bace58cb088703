package nortania;

/**
 * Told when an option of a compare dialog (e.g. the "3-Way Merge" choice) changes.
 */
public interface Listener2 extends Listener {
}
