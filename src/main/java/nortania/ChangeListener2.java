package nortania;

/**
 * Told when a compared file of a directory comparison changed: reloaded (added), or its changed
 * lines were built.
 */
public interface ChangeListener2 {

	/**
	 * @param item  the compared file
	 * @param added true when the file was (re)loaded and its changes are to be built again
	 * @param quiet true when views need not show the change right away
	 */
	void onSelectionChanged(ChangeEvent2 item, boolean added, boolean quiet);
}
