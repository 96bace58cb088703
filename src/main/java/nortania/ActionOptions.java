package nortania;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * What the menus of one window need besides the actions: it fills the placeholders of a menu
 * definition. The placeholder "window" becomes the list of open windows, rebuilt whenever the
 * menu opens.
 */
public final class ActionOptions {

	public static final String WINDOW_LIST = "window";

	private final WindowHolder window;

	public ActionOptions(WindowHolder window) {
		this.window = (WindowHolder) Preconditions.checkNotNull(window);
	}

	/**
	 * Adds the items of the named placeholder at the end of the menu. Unknown placeholders add
	 * nothing. Returns whether items were added.
	 */
	public boolean addPlaceholderItems(String name, JMenu menu) {
		if (!WINDOW_LIST.equals(name)) {
			return false;
		}
		final WindowMenuBuilder builder = new WindowMenuBuilder(menu, window);
		menu.addMenuListener(new WindowListRefresher(builder));
		return true;
	}

	private static final class WindowListRefresher implements MenuListener {
		private final WindowMenuBuilder builder;

		WindowListRefresher(WindowMenuBuilder builder) {
			this.builder = builder;
		}

		public final void menuSelected(MenuEvent e) {
			builder.rebuild();
		}

		public final void menuDeselected(MenuEvent e) {
		}

		public final void menuCanceled(MenuEvent e) {
		}
	}
}
