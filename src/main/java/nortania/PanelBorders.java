package nortania;

import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * The border given to panels that have none.
 */
public final class PanelBorders {
  private static final Border DEFAULT;

  static {
    Insets insets = DialogSpaces.getCurrent().getFrameInsets();
    DEFAULT = new EmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
  }

  private PanelBorders() {
  }

  /**
   * Always the same instance, so it can be recognized again.
   */
  public static Border defaultBorder() {
    return DEFAULT;
  }
}
