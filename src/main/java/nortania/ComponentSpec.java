package nortania;

import java.awt.Insets;

/**
 * Padding that keeps no space around the components.
 */
public final class ComponentSpec implements Padding {
  public ComponentSpec() {
  }

  /**
   * A new Insets object on every call, so callers may change it.
   */
  public Insets getInsets() {
    return new Insets(0, 0, 0, 0);
  }
}
