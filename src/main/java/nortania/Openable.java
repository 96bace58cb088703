/*
 * Declares four ways to open a target: from an event sink, an action id, a menu group or a file
 * path.
 */
package nortania;

public interface Openable {

	void openItem(EventSink eventSink);

	void openAction(ActionId id);

	void openMenu(MenuGroup menu);

	void openPath(String filePath);
}
