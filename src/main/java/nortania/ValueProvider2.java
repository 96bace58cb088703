package nortania;

/**
 * Computes a value on request; see EdtUtils.runOnEdt for running one on the event thread.
 */
public interface ValueProvider2 {

    Object getValue();
}
