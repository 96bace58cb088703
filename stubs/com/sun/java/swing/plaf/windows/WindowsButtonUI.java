package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Stand-in for the JDK's Windows-only button UI, which other platforms' JDKs lack; it paints as
 * the basic button UI.
 */
public class WindowsButtonUI extends BasicButtonUI {
}
