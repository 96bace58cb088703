package nortania;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * A "Recent" button that shows a popup menu below itself. It is enabled while it has a menu and
 * the menu is enabled.
 */
public final class MenuHolder {

	private final CommandAction showAction;
	private JButton button;
	private JPopupMenu popupMenu;
	private boolean menuEnabled = true;

	public MenuHolder() {
		showAction = new ShowAction(this);
		showAction.setName("Recent");
		showAction.setShortDescription("Choose a recently merged set of files.");
		updateEnabled();
	}

	public final JComponent getComponent() {
		if (button == null) {
			button = ButtonFactory.createButton(showAction);
		}
		return button;
	}

	/**
	 * Null removes the menu.
	 */
	public final void setPopupMenu(JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
		updateEnabled();
	}

	public final void setMenuEnabled(boolean enabled) {
		menuEnabled = enabled;
		updateEnabled();
	}

	/**
	 * Registers the button for a mnemonic.
	 */
	public final void addTo(ActionObserver observer) {
		observer.add(getComponent());
	}

	private void updateEnabled() {
		showAction.setEnabled(menuEnabled && popupMenu != null);
	}

	final void showMenu() {
		if (popupMenu == null) {
			return;
		}
		final Component invoker = getComponent();
		popupMenu.show(invoker, 0, invoker.getHeight());
	}

	private static final class ShowAction extends CommandAction {
		private final MenuHolder holder;

		ShowAction(MenuHolder holder) {
			this.holder = holder;
		}

		public final void perform() {
			holder.showMenu();
		}
	}
}
