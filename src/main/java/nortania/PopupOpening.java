package nortania;

import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * When the popup of recent merges opens, the history commands are appended below the entries:
 * "Remove Obsolete Entries" (enabled while an entry names a missing file) and, for the history,
 * "Clear History". PopupClosing takes them away again.
 */
public final class PopupOpening implements PopupMenuListener {

	private final ContextMenuBuilder builder;
	private final List entries;
	private final MenuModel model;

	public PopupOpening(ContextMenuBuilder builder, List entries, MenuModel model) {
		this.builder = (ContextMenuBuilder) Preconditions.checkNotNull(builder);
		this.entries = (List) Preconditions.checkNotNull(entries);
		this.model = (MenuModel) Preconditions.checkNotNull(model);
	}

	public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		final JPopupMenu popup = (JPopupMenu) e.getSource();
		// Only the entries are in the menu when it opens.
		if (popup.getComponentCount() > entries.size()) {
			return;
		}
		popup.addSeparator();
		final RemoveObsoleteAction removeObsolete = new RemoveObsoleteAction(builder, entries, model);
		removeObsolete.setEnabled(hasObsolete());
		popup.add(ButtonFactory.createMenuItem(removeObsolete));
		if (model instanceof SyncHistory) {
			popup.add(ButtonFactory.createMenuItem(new ClearHistoryAction(builder, entries, (SyncHistory) model)));
		}
	}

	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	public final void popupMenuCanceled(PopupMenuEvent e) {
	}

	private boolean hasObsolete() {
		for (final Iterator it = entries.iterator(); it.hasNext();) {
			if (((FileTriple) it.next()).isObsolete()) {
				return true;
			}
		}
		return false;
	}
}
