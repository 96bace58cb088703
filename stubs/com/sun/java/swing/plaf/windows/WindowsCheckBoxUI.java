package com.sun.java.swing.plaf.windows;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicCheckBoxUI;

/**
 * Stand-in for the JDK's Windows-only check box UI, which other platforms' JDKs lack; it paints
 * as the basic check box UI and takes its focus colour from the defaults.
 */
public class WindowsCheckBoxUI extends BasicCheckBoxUI {
    protected Color getFocusColor() {
        return UIManager.getColor("CheckBox.focus");
    }
}
