package nortania;

public final class CheckpointOption extends RadioChoiceField {

    /**
     * Horizontal layout with no component spec.
     */
    public static CheckpointOption create(final String key, final String trueLabel, final String falseLabel) {
		return createWithFlag(key, trueLabel, falseLabel, false);
	}

    public static CheckpointOption createWithFlag(final String key, final String trueLabel, final String falseLabel, final boolean flag) {
		return new CheckpointOption(key, trueLabel, falseLabel, HORIZONTAL, null, flag);
	}

	/**
	 * Create field with given key and two radio button labels.
	 * 
	 * @param key the field's key
	 * @param trueLabel label of the first button, which stands for <code>flag</code>
	 * @param falseLabel label of the second button, which stands for <code>!flag</code>
	 */
	private CheckpointOption(final String key, final String trueLabel, final String falseLabel, final Orientation direction, final ComponentSpec spec, final boolean flag) {
		super(key, direction, EqualityComparer.ALTERNATE, null);
		// The first button carries flag and the second !flag. With flag false, the first button
		// therefore stands for false.
		addButton(trueLabel, Boolean.valueOf(flag));
		addButton(falseLabel, Boolean.valueOf(!flag));
	}

	/**
	 * Selects the radio button whose value is the given state
	 * 
	 * @param selected selection state to set
	 */
	public final void setChecked(final boolean selected) {
		// The value is matched against the Boolean values given to the buttons.
		setSelectedValue(Boolean.valueOf(selected));
	}

	/**
	 * Returns the value of the selected radio button
	 * 
	 * @return the selected value
	 */
	public final boolean isChecked() {
		// A button must be selected. With none selected, the cast value is null and unboxing
		// throws.
		return ((Boolean)getSelectedValue()).booleanValue();
	}


}
