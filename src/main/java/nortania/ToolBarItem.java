package nortania;

import javax.swing.JComponent;

/**
 * Something that can be placed on a tool bar or status bar.
 */
public interface ToolBarItem {

	JComponent getComponent();
}
