/*
 * Single-method source of a display size, given as an AWT Dimension.
 */
package nortania;

import java.awt.Dimension;

public interface DisplaySizeProvider {

    Dimension getDisplaySize();
}
