package nortania;

/**
 * Text value that listeners can follow.
 */
public interface TextModel {
  /**
   * The text without surrounding blanks, never null.
   */
  String getText();

  /**
   * The text as entered, never null.
   */
  String getRawText();

  /**
   * Null clears the text.
   */
  void setText(String text);

  void addListener(Listener listener);
}
