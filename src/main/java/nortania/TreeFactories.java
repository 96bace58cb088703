package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Makes the tree factory of a directory comparison: its rows are the compared files of the
 * selected folder (and of the folders below it, when recursive) that the view settings show, and
 * its extra column tells each file's folder.
 */
public final class TreeFactories {

	private TreeFactories() {
	}

	public static TreeFactory create(SettingsStore store) {
		return new FolderTreeFactory((SettingsStore) Preconditions.checkNotNull(store));
	}

	private static final class FolderTreeFactory implements TreeFactory {
		private final SettingsStore store;

		FolderTreeFactory(SettingsStore store) {
			this.store = store;
		}

		public final Object createColumn() {
			return new FolderColumn();
		}

		public final ItemsProvider createModel() {
			return new FolderRows(store);
		}
	}

	private static final class FolderRows implements ItemsProvider {
		private final SettingsStore store;

		FolderRows(SettingsStore store) {
			this.store = store;
		}

		public final List findAll(Object value, boolean recursive) {
			if (!(value instanceof Comparison)) {
				return Collections.EMPTY_LIST;
			}
			final List rows = new ArrayList();
			collect((Comparison) value, recursive, rows);
			return rows;
		}

		private void collect(Comparison folder, boolean recursive, List rows) {
			for (final Iterator it = folder.getFiles().iterator(); it.hasNext();) {
				final Object row = it.next();
				if (store.isVisible(row)) {
					rows.add(row);
				}
			}
			if (recursive) {
				for (final Iterator it = folder.getChildren().iterator(); it.hasNext();) {
					collect((Comparison) it.next(), true, rows);
				}
			}
		}
	}

	/**
	 * The "Folder" column: the folder of a compared file below the roots, "." for the roots.
	 */
	private static final class FolderColumn extends AbstractObjectModel {
		FolderColumn() {
			super("Folder");
		}

		protected final String formatValue(Object value) {
			final RelativePath path = ((ChangeEvent2) value).getFolder().getPath();
			return path.isRoot() ? "." : path.toString();
		}
	}
}
