package nortania;

/**
 * Text entry whose value is handed on by commit.
 */
public interface TextEntry {
  String getText();

  /**
   * Hands the current text on to the listeners.
   */
  void commit();
}
