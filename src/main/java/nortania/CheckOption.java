package nortania;

/**
 * A check box option of a form (see CheckBoxOption) that registers itself with a builder.
 */
public final class CheckOption extends CheckBoxOption {

	public CheckOption(String text) {
		super(text);
	}

	/**
	 * Registers the check box with the builder, which gives it its mnemonic.
	 */
	public final void applyTo(ButtonBuilder builder) {
		addTo(builder);
	}
}
