/*
 * Single-method interface for objects that can be told to refresh.
 */
package nortania;

public interface Refreshable6 {

    void refresh();
}
