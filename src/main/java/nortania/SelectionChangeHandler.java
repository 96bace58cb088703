package nortania;

/**
 * Renames the owner's left and right actions, then sets the value holder to valueA when currentA
 * is true and to valueB otherwise.
 */
final class SelectionChangeHandler extends NamePairHandler {

	private ToggleOwner owner;

	SelectionChangeHandler(ToggleOwner owner, boolean defaultA, boolean ignoreBundle) {
		super(true, true);
		this.owner = owner;
	}

	/**
	 * Called by the parent class to update the names of the owner's actions and its current value.
	 * 
	 * @param nameA
	 *            the name for the left action
	 * @param nameB
	 *            the name for the right action
	 * @param currentA
	 *            true if the value A is to be selected
	 */
	protected final void onValuesChanged(String nameA, String nameB, boolean currentA) {
		/*
		 * Update the left and the right actions
		 */
		ToggleOwner.getLeftAction(owner).setName(nameA);
		ToggleOwner.getRightAction(owner).setName(nameB);
		/*
		 * Set the action to current value
		 */
		ToggleOwner.getValueHolder(owner).setValue(currentA ? ToggleOwner.valueA() : ToggleOwner.valueB());
	}
}
