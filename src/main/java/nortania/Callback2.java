/*
 * A no-argument callback with no result, run through invoke.
 */
package nortania;

public interface Callback2 {
    void invoke();
}
