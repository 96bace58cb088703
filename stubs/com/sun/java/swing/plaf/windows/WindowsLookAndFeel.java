package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Stand-in for the JDK's Windows-only look and feel, which other platforms' JDKs lack. The code
 * reaches it only on Windows; here it is the Metal look and feel.
 */
public class WindowsLookAndFeel extends MetalLookAndFeel {
}
