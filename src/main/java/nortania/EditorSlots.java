package nortania;

/**
 * Keeps the first three panels added.
 */
public final class EditorSlots {
  /**The first editor.*/
  private LabeledPanel2 first;

  /**The second editor.*/
  private LabeledPanel2 second;

  /**The third editor.*/
  private LabeledPanel2 third;

  /**
   * Retrieves the first visual element.
   * 
   * @return The first visual element, maybe null.
   */
  public LabeledPanel2 first() {
    return first;
  }

  /**
   * Retrieves the second visual element.
   * 
   * @return The second visual element, maybe null.
   */
  public LabeledPanel2 second() {
    return second;
  }

  /**
   * Retrieves the third visual element.
   * 
   * @return The third visual element, maybe null.
   */
  public LabeledPanel2 third() {
    return third;
  }

  /**
   * Adds an editor.
   * 
   * @param anEditor
   *                The editor to add, not null.
   */
  private void add(LabeledPanel2 anEditor) {
    // First one?
    if (first == null) {
      // Slots fill in order, first to third. A fourth distinct editor throws DialogException.
      first = anEditor;
      return;
    }

    // Second one?
    if (second == null) {
      second = anEditor;
      return;
    }

    // Third one?
    if (third == null) {
      third = anEditor;
      return;
    }

    // Failed!
    throw new DialogException("too much editors added"); //$NON-NLS-1$
  }

  /**
   * Adds an editor unless it is already held.
   * 
   * @param aSlots
   *                The slots to add to, not null.
   * @param anEditor
   *                The editor to add.
   */
  static void addField(EditorSlots aSlots, LabeledPanel2 anEditor) {
    // Comparison is by identity. A null editor matches a free slot and is therefore not added
    // while any slot is empty.
    if (aSlots.first != anEditor && aSlots.second != anEditor
        && aSlots.third != anEditor) {
      aSlots.add(anEditor);
    }
  }

  /**
   * Adds an editor.
   * 
   * @param aSlots
   *                The slots to add to, not null.
   * @param anEditor
   *                The editor to add.
   */
  static void appendField(EditorSlots aSlots, LabeledPanel2 anEditor) {
    // There is no duplicate check, so the same editor can take more than one slot.
    aSlots.add(anEditor);
  }

}
