/*
 * A single-method callback, refresh2, with no arguments or result.
 */
package nortania;

public interface Refreshable {

    void refresh2();
}
