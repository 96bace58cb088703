/*
 * Lets any implementer be told to refresh itself through one no-argument call.
 */
package nortania;

public interface Updatable {
    void refresh();
}
