package nortania;

/**
 * The "Text Editors" preferences as the editors of a window use them: editing behaviour, font and
 * colours.
 */
public interface TextComponent extends EditorPreferences, FileSettings {

	EditorColors getEditorColors();

	BackgroundColors getBackgroundColors();
}
