package nortania;

/**
 * Sink that accepts strings under a comparable key.
 */
public interface StringSink extends ToolBarItem {
  /**
   * @param o  the key.
   * @param id the string.
   */
  void put(final Comparable o, final String id);

  /**
   * @param o  the key.
   * @param id the string.
   */
  void replace(final Comparable o, final String id);
}
