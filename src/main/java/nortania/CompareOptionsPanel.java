/*
 * Edits the directory compare options. One radio pair chooses full content compare or quick
 * compare by size and time. An age filter, a checkbox plus a 1 to 365 day spinner, is only enabled
 * in quick mode. loadOptions and saveOptions copy the values to and from FilterSettings. Each
 * control reports changes to this object so that updateEnabled runs again.
 */
package nortania;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public final class CompareOptionsPanel implements Listener {
	private final RadioOption compareContentsButton;
	private final RadioOption quickCompareButton;
	private final CheckOption skipOlderField;
	private final SpinnerField daysSpinner;

	public CompareOptionsPanel() {
		final ButtonGroup group = new ButtonGroup();

		compareContentsButton = new RadioOption("Compare file contents", group);
		quickCompareButton = new RadioOption("Quick compare (by size and time only)", group);
		skipOlderField = new CheckOption("Skip files older than");
		daysSpinner = StreamFactory.createReader("", "days", 1, 365);

		compareContentsButton.addListener(this);
		quickCompareButton.addListener(this);
		skipOlderField.addListener(this);

		updateEnabled();
	}

	/**
	 * Every command from the three controls re-evaluates which controls are enabled.
	 */
	public final void handle(Command command) {
		updateEnabled();
	}

	public final void loadOptions(FilterSettings source) {
		skipOlderField.setChecked(source.isUseFileAgeThreshold());
		daysSpinner.setValue(source.getFileAgeThreshold());

		if (source.isQuickCompare()) {
			quickCompareButton.select();
		} else {
			compareContentsButton.select();
		}
	}

	public final JComponent buildPanel() {
		// columns: indent, checkbox, gap, spinner, filler; rows: two radios and the age filter
		GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.addIndentColumn();
		builder.addColumn(0);
		builder.addGapColumn();
		builder.addColumn(0);
		builder.addFillColumn(0);
		builder.addRow(0);
		builder.addGapRow();
		builder.addRow(0);
		builder.addGapRow();
		builder.addRow(0);

		// The radios sit in rows 0 and 2, starting at column 0 and spanning all five columns. The
		// checkbox and spinner share row 4 in columns 1 and 3.
		builder.add(compareContentsButton.getComponent(), 0, 0, 1, 5, true, true, true, false);
		builder.add(quickCompareButton.getComponent(), 2, 0, 1, 5, true, true, true, false);
		builder.add(skipOlderField.getComponent(), 4, 1);
		builder.add(daysSpinner.getField().getComponent(), 4, 3);

		return builder.getPanel();
	}

	public final void saveOptions(FilterSettings target) throws ParseFailure {
		target.setQuickCompare(quickCompareButton.isChosen());
		target.setUseFileAgeThreshold(skipOlderField.isChecked());
		target.setFileAgeThreshold(daysSpinner.getValue());
	}

	public final void setOptionsHandler(ButtonBuilder builder) {
		compareContentsButton.addTo(builder);
		quickCompareButton.addTo(builder);
		skipOlderField.applyTo(builder);
		daysSpinner.getField().addTo(builder);
	}

	/**
	 * The checkbox needs quick mode, and the spinner needs quick mode and the box checked.
	 * Example: in quick mode with the box unchecked, the checkbox is enabled and the spinner is
	 * disabled.
	 */
	private void updateEnabled() {
		skipOlderField.setEnabled(quickCompareButton.isChosen());
		daysSpinner.getField().setEnabled(quickCompareButton.isChosen() && skipOlderField.isChecked());
	}
}
