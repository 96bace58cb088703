package nortania;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Builds a menu of actions; its popup menu is what a menu button shows. Listeners follow the
 * opening and closing of that popup.
 */
public final class PopupBuilder {

	private final JMenu menu;
	private final boolean showDescriptions;
	private boolean built;

	/**
	 * With showDescriptions the items show their action's description as tool tip.
	 */
	public PopupBuilder(String name, boolean showDescriptions) {
		this.menu = new JMenu((String) Preconditions.checkNotNull(name));
		this.showDescriptions = showDescriptions;
	}

	public final void add(CommandAction action) {
		Preconditions.checkState(!built, "the menu is already built");
		final JMenuItem item = ButtonFactory.createMenuItem((CommandAction) Preconditions.checkNotNull(action));
		item.setToolTipText(showDescriptions ? action.getShortDescription() : null);
		menu.add(item);
	}

	/**
	 * Ends adding items.
	 */
	public final void build() {
		Preconditions.checkState(!built, "the menu is already built");
		built = true;
	}

	public final void addOpeningListener(PopupOpening listener) {
		menu.getPopupMenu().addPopupMenuListener((PopupOpening) Preconditions.checkNotNull(listener));
	}

	public final void addClosingListener(PopupClosing listener) {
		menu.getPopupMenu().addPopupMenuListener((PopupClosing) Preconditions.checkNotNull(listener));
	}

	public final JMenu getMenu() {
		return menu;
	}
}
