package nortania;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The "User Interface" page of the preferences: the patterns for showing dates and times, with an
 * example of each. load takes the inputs over into the settings, save shows the settings.
 */
final class UserInterfaceOptions implements NamedPanel, Listener {
	private final TextEntryField datePatternField = new TextEntryField("Date format");
	private final TextEntryField timePatternField = new TextEntryField("Time format");
	private final JLabel example = new JLabel();

	UserInterfaceOptions() {
		datePatternField.addListener(this);
		timePatternField.addListener(this);
	}

	public final String getTitle() {
		return "User Interface";
	}

	public final JComponent buildComponent() {
		final ButtonBuilder buttons = ButtonBuilder.create();
		datePatternField.addTo(buttons);
		timePatternField.addTo(buttons);
		buttons.build();

		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.add(datePatternField.getLabel(), 0, 0);
		builder.add(datePatternField.getField(), 0, 2);
		builder.add(timePatternField.getLabel(), 2, 0);
		builder.add(timePatternField.getField(), 2, 2);
		builder.add(example, 4, 2);
		builder.add(TextAreas.createWrappedText("The formats use the letters of Java's SimpleDateFormat, e.g. 'yyyy-MM-dd' and 'HH:mm:ss'.",
			FileResolver.smallFont(), 400), 6, 0, 1, 3);
		return builder.build();
	}

	/**
	 * The example follows every change of the patterns.
	 */
	public final void handle(Command command) {
		final String date = datePatternField.getText();
		final String time = timePatternField.getText();
		if (DateFormats.create(date) == null || DateFormats.create(time) == null) {
			example.setText("Example: (invalid format)");
			return;
		}
		example.setText("Example: " + DateFormats.create(date + ' ' + time).format(new Date()));
	}

	/**
	 * @throws ParseFailure naming the field whose pattern is no valid date format.
	 */
	public final void load(DateTimeSettings settings) throws ParseFailure {
		final String date = datePatternField.getText();
		if (date.length() == 0 || DateFormats.create(date) == null) {
			throw new ParseFailure(datePatternField, "Please enter a valid date format.");
		}
		final String time = timePatternField.getText();
		if (time.length() == 0 || DateFormats.create(time) == null) {
			throw new ParseFailure(timePatternField, "Please enter a valid time format.");
		}
		settings.setDatePattern(date);
		settings.setTimePattern(time);
	}

	public final void save(DateTimeSettings settings) {
		datePatternField.setText(settings.getDatePattern());
		timePatternField.setText(settings.getTimePattern());
	}
}
