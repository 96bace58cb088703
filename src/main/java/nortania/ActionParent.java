package nortania;

/**
 * Collects the buttons and labels of a compare dialog page, so they get mnemonics that differ
 * from each other.
 */
public class ActionParent extends ActionObserver {

	public ActionParent() {
	}
}
