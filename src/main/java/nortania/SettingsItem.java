package nortania;

/**
 * Compare editor options that the settings panels show and edit as one item, such as the view
 * defaults of the text editors.
 */
public class SettingsItem extends CompareEditorSettings {

	public SettingsItem() {
	}
}
