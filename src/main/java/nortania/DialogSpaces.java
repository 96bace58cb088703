package nortania;

import java.awt.Insets;

/**
 * Sizes used for components in a dialog.
 */
public final class DialogSpaces {
  /** The current instance. */
  private static DialogSpaces current = new DialogSpaces(
      new Insets(4, 4, 3, 3), new Insets(10, 10, 9, 9), 10, 5, 4, 16, 8);

  //
  // Static methods
  //

  /**
   * Returns the current instance.
   * 
   * @return The current instance, never null.
   */
  public static DialogSpaces getCurrent() {
    // The shared default is frame insets 4,4,3,3 and dialog insets 10,10,9,9 in AWT top, left,
    // bottom, right order, with gaps of 10, 5 and 4.
    return current;
  }

  /**
   * Sets the current instance.
   * 
   * @param aDialogSpaces
   *                The current instance, not null.
   */
  public static void setCurrent(DialogSpaces aDialogSpaces) {
    // Null is rejected so that getCurrent never returns null.
    if (aDialogSpaces == null) {
      throw new NullPointerException("dialogSpaces must not be null");
    }
    current = aDialogSpaces;
  }

  //
  // Attributes
  //

  /** The insets of a frame. */
  private final Insets frameInsets;

  /** The insets of a dialog. */
  private final Insets dialogInsets;

  /** Gap between components. */
  private final int gap;

  /** Small gap between components. */
  private final int smallGap;

  /** Tiny gap between components. */
  private final int tinyGap;

  /** Width of a button. */
  private final int buttonWidth;

  /** Height of a button. */
  private final int buttonHeight;

  //
  // Construction
  //

  /**
   * Constructor.
   * 
   * @param aFrameInsets
   *                The insets of a frame, not null.
   * @param aDialogInsets
   *                The insets of a dialog, not null.
   * @param aGap
   *                Gap between components.
   * @param aSmallGap
   *                Small gap between components.
   * @param aTinyGap
   *                Tiny gap between components.
   * @param aButtonWidth
   *                Width of a button.
   * @param aButtonHeight
   *                Height of a button.
   */
  public DialogSpaces(Insets aFrameInsets, Insets aDialogInsets, int aGap,
      int aSmallGap, int aTinyGap, int aButtonWidth, int aButtonHeight) {
    // Both insets are required. The integer sizes are not range checked.
    if (aFrameInsets == null) {
      throw new NullPointerException("frameInsets must not be null");
    }
    if (aDialogInsets == null) {
      throw new NullPointerException("dialogInsets must not be null");
    }
    // The Insets objects are kept by reference, not copied.
    frameInsets = aFrameInsets;
    dialogInsets = aDialogInsets;
    gap = aGap;
    smallGap = aSmallGap;
    tinyGap = aTinyGap;
    buttonWidth = aButtonWidth;
    buttonHeight = aButtonHeight;
  }

  //
  // Instance methods
  //

  /**
   * Returns the insets of a frame.
   * 
   * @return The insets of a frame, never null.
   */
  public final Insets getFrameInsets() {
    // This is the held Insets object itself. A caller that modifies it changes the frame insets of
    // this instance for every later caller.
    return frameInsets;
  }

  /**
   * Returns the insets of a dialog.
   * 
   * @return The insets of a dialog, never null.
   */
  public final Insets getDialogInsets() {
    return dialogInsets;
  }

  /**
   * Returns the gap.
   * 
   * @return The gap.
   */
  public final int getGap() {
    return gap;
  }

  /**
   * Returns the small gap.
   * 
   * @return The small gap.
   */
  public final int getSmallGap() {
    return smallGap;
  }

  /**
   * Returns the tiny gap.
   * 
   * @return The tiny gap.
   */
  public final int getTinyGap() {
    return tinyGap;
  }

  /**
   * Returns the button-width.
   * 
   * @return The button-width.
   */
  public final int getButtonWidth() {
    return buttonWidth;
  }

  /**
   * Returns the button-height.
   * 
   * @return The button-height.
   */
  public final int getButtonHeight() {
    return buttonHeight;
  }
}
