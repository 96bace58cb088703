package nortania;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Edits the comparison options of a compare view: how lines are compared (ignore whitespace,
 * ignore case), shown only when asked for, and how the changes inside modified lines are found
 * (by characters or words, trimmed or not). addItem shows the options of an item, removeItem
 * stores the edited options into it.
 */
public final class InnerLineOptionsPanel {

	private final boolean lineOptions;
	private final CheckBoxOption ignoreWhitespace = new CheckBoxOption("Ignore whitespace");
	private final CheckBoxOption ignoreCase = new CheckBoxOption("Ignore case");
	private final RadioOption characters;
	private final RadioOption words;
	private final CheckBoxOption trim = new CheckBoxOption("Trim inner-line changes");

	/**
	 * @param lineOptions whether the line comparison options are shown too
	 */
	public InnerLineOptionsPanel(boolean lineOptions) {
		this.lineOptions = lineOptions;
		final ButtonGroup group = new ButtonGroup();
		characters = new RadioOption("Characters", group);
		words = new RadioOption("Words", group);
	}

	/**
	 * "Settings" of the preview: edits the options in a dialog and refreshes the target when they
	 * were confirmed.
	 */
	public static CommandAction createSettingsAction(Refreshable4 target, CompareEditorSettings settings,
			ContextProvider provider, AppContext context) {
		return new SettingsAction(target, settings, provider, context);
	}

	/**
	 * Gives the line comparison options their mnemonics.
	 */
	public final void addButtons(ButtonBuilder builder) {
		if (lineOptions) {
			ignoreWhitespace.addTo(builder);
			ignoreCase.addTo(builder);
		}
	}

	/**
	 * Gives the inner-line options their mnemonics.
	 */
	public final void addListeners(ButtonBuilder builder) {
		characters.addTo(builder);
		words.addTo(builder);
		trim.addTo(builder);
	}

	/**
	 * The line comparison options; empty when they are not shown.
	 */
	public final JComponent buildOptionsPanel() {
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		if (lineOptions) {
			builder.addFillColumn(0);
			builder.addRow(0);
			builder.addRowGap();
			builder.addRow(0);
			builder.add(ignoreWhitespace.getComponent(), 0, 0);
			builder.add(ignoreCase.getComponent(), 2, 0);
		}
		final JComponent panel = builder.getPanel();
		panel.setBorder(BorderFactory.createTitledBorder("Line Comparison"));
		return panel;
	}

	public final JComponent buildPanel() {
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.addFillColumn(0);
		builder.addRow(0);
		builder.addRowGap();
		builder.addRow(0);
		builder.addRowGap();
		builder.addRow(0);
		builder.add(characters.getComponent(), 0, 0);
		builder.add(words.getComponent(), 2, 0);
		builder.add(trim.getComponent(), 4, 0);
		final JComponent panel = builder.getPanel();
		panel.setBorder(BorderFactory.createTitledBorder("Inner-Line Comparison"));
		return panel;
	}

	public final void addItem(SettingsItem item) {
		load(item);
	}

	public final void removeItem(SettingsItem item) throws ParseFailure {
		store(item);
	}

	final void load(CompareEditorSettings settings) {
		ignoreWhitespace.setChecked(settings.isIgnoreWhitespaces());
		ignoreCase.setChecked(settings.isIgnoreCaseChanges());
		if (settings.getInnerLineComparisonType() == InnerLineComparisonType.WORDS) {
			words.select();
		} else {
			characters.select();
		}
		trim.setChecked(settings.isTrimInnerLineChanges());
	}

	final void store(CompareEditorSettings settings) {
		if (lineOptions) {
			settings.getIgnoreWhitespacesOption().setState(ignoreWhitespace.isChecked());
			settings.getIgnoreCaseOption().setState(ignoreCase.isChecked());
		}
		settings.setInnerLineComparisonType(words.isChosen() ? InnerLineComparisonType.WORDS
				: InnerLineComparisonType.CHARACTERS);
		settings.getTrimInnerLineOption().setState(trim.isChecked());
	}

	private static final class SettingsAction extends CommandAction {
		private final Refreshable4 target;
		private final CompareEditorSettings settings;
		private final ContextProvider provider;
		private final AppContext context;

		SettingsAction(Refreshable4 target, CompareEditorSettings settings, ContextProvider provider,
				AppContext context) {
			this.target = (Refreshable4) Preconditions.checkNotNull(target);
			this.settings = (CompareEditorSettings) Preconditions.checkNotNull(settings);
			this.provider = provider;
			this.context = (AppContext) Preconditions.checkNotNull(context);
		}

		/**
		 * The dialog is shown in the window the provider gives, if any.
		 */
		public final void perform() {
			final AppContext parent = provider != null ? provider.getContext() : context;
			final SettingsDialog dialog = new SettingsDialog(settings, parent);
			if (Dialogs.confirm(dialog, parent)) {
				target.refresh();
			}
		}
	}

	/**
	 * Shows the options of the settings and stores them when confirmed.
	 */
	private static final class SettingsDialog extends RefreshActionBase {
		private final InnerLineOptionsPanel panel = new InnerLineOptionsPanel(true);
		private final CompareEditorSettings settings;

		SettingsDialog(CompareEditorSettings settings, AppContext context) {
			super(new ErrorReporter2(context));
			this.settings = settings;
			setTitle("Settings");
			panel.load(settings);
		}

		protected final JComponent createComponent() {
			final ButtonBuilder buttons = ButtonBuilder.create();
			panel.addButtons(buttons);
			panel.addListeners(buttons);
			buttons.finish();
			final GridLayoutBuilder builder = new GridLayoutBuilder();
			builder.addFillColumn(0);
			builder.addRow(0);
			builder.addRowGap();
			builder.addRow(0);
			builder.add(panel.buildOptionsPanel(), 0, 0);
			builder.add(panel.buildPanel(), 2, 0);
			return builder.getPanel();
		}

		protected final void performRefresh() {
			panel.store(settings);
		}
	}
}
