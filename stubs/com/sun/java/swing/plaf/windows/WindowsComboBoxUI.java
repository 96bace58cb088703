package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Stand-in for the JDK's Windows-only combo box UI, which other platforms' JDKs lack; it paints
 * as the basic combo box UI.
 */
public class WindowsComboBoxUI extends BasicComboBoxUI {
}
