package nortania;

import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * When the popup of recent merges closes, everything PopupOpening appended below the entries is
 * removed, so the next opening shows the commands for the entries as they are then.
 */
public final class PopupClosing implements PopupMenuListener {

	private final List entries;

	/**
	 * The builder and model are those that built the menu; only the number of entries matters
	 * here.
	 */
	public PopupClosing(ContextMenuBuilder builder, List entries, MenuModel model) {
		Preconditions.checkNotNull(builder);
		Preconditions.checkNotNull(model);
		this.entries = (List) Preconditions.checkNotNull(entries);
	}

	public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	/**
	 * A chosen command still runs: its item is only taken out of the menu.
	 */
	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		final JPopupMenu popup = (JPopupMenu) e.getSource();
		while (popup.getComponentCount() > entries.size()) {
			popup.remove(popup.getComponentCount() - 1);
		}
	}

	public final void popupMenuCanceled(PopupMenuEvent e) {
		popupMenuWillBecomeInvisible(e);
	}
}
