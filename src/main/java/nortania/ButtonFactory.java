/*
 * Static entry points that build buttons and menu items for a CommandAction by handing each
 * request to one shared component factory, which is created on first use and reused afterwards.
 */
package nortania;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuItem;

/**
 * Creates the buttons used in the application through a shared strategy.
 */
public final class ButtonFactory {	

	/**
	 * The strategy used for creating the buttons, created lazily.
	 */
	private static ActionComponentFactory factory;

	private static ActionComponentFactory getFactory() {
		// The factory is made on the first call of any create method, and that same instance
		// serves every later call.
		if (factory == null)
			factory = new SwingActionComponentFactory();
		return factory;
	}

	public static JButton createButton(CommandAction dataSource) {
		return getFactory().createButton(dataSource);
	}

	public static AbstractButton createIconButton(CommandAction dataSource) {
		// Icon buttons are built as the factory's toolbar buttons.
		return getFactory().createToolBarButton(dataSource);
	}

	public static AbstractButton createToggle(CommandAction dataSource) {
		return getFactory().createMenuButton(dataSource);
	}

	public static JMenuItem createMenuItem(CommandAction dataSource) {
		return getFactory().createMenuItem(dataSource);
	}

	public static JMenuItem createCheckMenuItem(CommandAction dataSource) {
		return getFactory().createCheckMenuItem(dataSource);
	}

}
