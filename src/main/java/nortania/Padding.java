package nortania;

import java.awt.Insets;

/**
 * Space kept around the components of a grid row or column.
 */
public interface Padding {
  /**
   * Returns the space around each component, never null.
   */
  Insets getInsets();
}
