package nortania;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The inputs for the view options of the text editors: the whitespace and case options in the
 * header, the inner-line comparison in the body and the context lines on the general tab.
 */
final class PreferencesForm {
	private final CheckBoxOption ignoreWhitespaceOption = new CheckBoxOption("Ignore whitespace");
	private final CheckBoxOption ignoreCaseOption = new CheckBoxOption("Ignore case changes");
	private final CheckBoxOption trimInnerLineOption = new CheckBoxOption("Trim inner-line changes");
	private final ComboBoxField innerLineTypeField = new ComboBoxField("Inner-line comparison");
	private final NumberEntry contextLinesField = StreamFactory.createReader("Context lines", "lines", 0, 999);
	private final boolean defaults;

	/**
	 * @param defaults true when the form edits the defaults for new windows, which the header then
	 *                 says.
	 */
	PreferencesForm(boolean defaults) {
		this.defaults = defaults;
		final InnerLineComparisonType[] types = InnerLineComparisonType.values();
		for (int i = 0; i < types.length; i++) {
			innerLineTypeField.addItem(types[i]);
		}
	}

	/**
	 * Shows the settings in the inputs.
	 */
	public final void setSettings(TextViewSettings settings) {
		ignoreWhitespaceOption.setChecked(settings.isIgnoreWhitespaces());
		ignoreCaseOption.setChecked(settings.isIgnoreCaseChanges());
		trimInnerLineOption.setChecked(settings.isTrimInnerLineChanges());
		innerLineTypeField.setSelectedItem2(settings.getInnerLineComparisonType());
		contextLinesField.setValue(settings.getContextLines());
	}

	/**
	 * Takes the inputs over into the settings; the context lines are checked first, so invalid
	 * input leaves the settings unchanged.
	 */
	public final void applySettings(TextViewSettings settings) throws ParseFailure {
		final int contextLines = contextLinesField.getValue();
		settings.setContextLines(contextLines);
		settings.getIgnoreWhitespacesOption().setState(ignoreWhitespaceOption.isChecked());
		settings.getIgnoreCaseOption().setState(ignoreCaseOption.isChecked());
		settings.getTrimInnerLineOption().setState(trimInnerLineOption.isChecked());
		final InnerLineComparisonType type = (InnerLineComparisonType) innerLineTypeField.getSelectedItem();
		settings.setInnerLineComparisonType(type != null ? type : InnerLineComparisonType.DEFAULT);
	}

	public final void setButtons(ButtonBuilder builder) {
		ignoreWhitespaceOption.addTo(builder);
		ignoreCaseOption.addTo(builder);
	}

	public final void attachTo(ButtonBuilder builder) {
		trimInnerLineOption.addTo(builder);
		innerLineTypeField.addTo(builder);
	}

	public final void attachOther(ButtonBuilder builder) {
		contextLinesField.getField().addTo(builder);
	}

	public final JComponent getHeader() {
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		int row = 0;
		if (defaults) {
			builder.add(new JLabel("These options apply to new windows."), row, 0);
			row += 2;
		}
		builder.add(ignoreWhitespaceOption.getComponent(), row, 0);
		builder.add(ignoreCaseOption.getComponent(), row + 2, 0);
		return builder.build();
	}

	public final JComponent getBody() {
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.add(innerLineTypeField.getLabel(), 0, 0);
		builder.add(innerLineTypeField.getComponent(), 0, 2);
		builder.add(trimInnerLineOption.getComponent(), 2, 0, 1, 3);
		return builder.build();
	}

	public final JComponent getGeneral() {
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.add(contextLinesField.getField(), 0, 0);
		return builder.build();
	}
}
