/*
 * Declares a single refresh callback for objects whose display can be brought up to date on
 * request.
 */
package nortania;

public interface Refreshable3 {

	void refresh();
}
