package nortania;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuItem;

/**
 * Creates the components that show and trigger a command action.
 */
public interface ActionComponentFactory {

	JButton createButton(CommandAction action);

	/**
	 * A tool bar button shows the icon only, if the action has one.
	 */
	AbstractButton createToolBarButton(CommandAction action);

	/**
	 * A button that stays down while its action is selected.
	 */
	AbstractButton createMenuButton(CommandAction action);

	JMenuItem createMenuItem(CommandAction action);

	JMenuItem createCheckMenuItem(CommandAction action);
}
