package nortania;

/**
 * A text entry control whose text is a path, as a file chooser edits it.
 */
public interface TextInput extends TextModel {
}
