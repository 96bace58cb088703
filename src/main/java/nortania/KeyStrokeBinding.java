package nortania;

import javax.swing.KeyStroke;

/**
 * Binds an action-ID to a keystroke.
 */
public final class KeyStrokeBinding implements Persistable {
  /** The identifier of an application-action. */
  private ActionId actionId;

  /** The keystroke for triggering the action. */
  private KeyStroke keyStroke;

  /**
   * Default-constructor.
   */
  public KeyStrokeBinding() {
  }

  /**
   * Constructor.
   * 
   * @param anActionId
   *                The identifier of an application-action, not null.
   * @param aKeyStroke
   *                The keystroke for triggering the action.
   */
  public KeyStrokeBinding(ActionId anActionId, KeyStroke aKeyStroke) {
    // The action id is required. The keystroke may be null.
    Preconditions.checkNotNull(anActionId);

    actionId = anActionId;
    keyStroke = aKeyStroke;
  }

  /**
   * Returns the action-id.
   * 
   * @return The action-id, never null.
   */
  public final ActionId getActionId() {
    // The default constructor leaves actionId null until readFrom runs; this check fails fast in
    // that state.
    Preconditions.checkNotNull(actionId);
    return actionId;
  }

  /**
   * Returns the keystroke.
   * 
   * @return The keystroke, maybe null.
   */
  public final KeyStroke getKeyStroke() {
    return keyStroke;
  }

  /** {@inheritDoc} */
  public void writeTo(PreferenceSink aWriter) {
    // Write the action-id.
    actionId.bindTo("id", aWriter); //$NON-NLS-1$

    // Write the keystroke.
    String aKeyStrokeDescription = KeyStrokes2.describeKeyStroke(keyStroke);
    // The keystroke is written under "keystroke" as its text description.
    aWriter.putString("keystroke", aKeyStrokeDescription); //$NON-NLS-1$
  }

  /** {@inheritDoc} */
  public void readFrom(PatternReader aReader) throws PersistenceException {
    // Read the action-id.
    actionId = ActionId.parse("id", aReader); //$NON-NLS-1$

    // Read the keystroke.
    String aKeyStrokeDescription = aReader.getString("keystroke", null); //$NON-NLS-1$
    // A missing entry yields a null keystroke. KeyStroke.getKeyStroke(String) also returns null
    // for text it cannot parse, so a bad description ends up as null too.
    keyStroke = (aKeyStrokeDescription != null) ? KeyStroke
        .getKeyStroke(aKeyStrokeDescription) : null;
  }
}
