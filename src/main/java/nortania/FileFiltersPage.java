/*
 * Settings page for the exclude patterns of the file filter. The pattern editor is initialized
 * when the page is created, laid out in buildComponent next to wrapped help text, and kept in step
 * with a SettingsHolder: loadSettings copies the holder's patterns into the editor and
 * saveSettings writes them back.
 */
package nortania;

import javax.swing.JComponent;

public final class FileFiltersPage implements NamedPanel {

	private final PatternEditor patterns = new PatternEditor("Exclude Patterns");

	public FileFiltersPage() {
		patterns.initialize();
	}

	public JComponent buildComponent() {
		ButtonBuilder s = ButtonBuilder.create();

		patterns.layout(s);
		s.build();

		GridLayoutBuilder gp = new GridLayoutBuilder();
		gp.startRow();
		gp.setInsets();
		gp.setFill();
		gp.nextRow();
		gp.setGap();
		gp.setWeight();
		gp.nextRow();
		gp.add(patterns, 0, 0, 2, 1);
		// The help text is wrapped at a width of 400 and drawn in the small font from
		// FileResolver.
		gp.add(TextAreas.createWrappedText("Each line defines a pattern which causes the matching file to be ignored. You can use the wildcard symbols '*' and '?'. If the pattern contains at least one (back-) slash, the file path will be tried to match, otherwise the file name.", FileResolver.smallFont(), 400), 3, 2);

		return gp.build();
	}

	public String getTitle() {
		return "File Filters";
	}

	public void loadSettings(SettingsHolder source) {
		patterns.setPatterns(source.getFilter().getExcludePatterns());
	}

	public void saveSettings(SettingsHolder target) {
		target.getFilter().setExcludePatterns(patterns.getPatterns());
	}

}
