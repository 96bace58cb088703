package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Which rows the file table of a directory comparison shows ("Unchanged Files", "Left-Only Files",
 * "Right-Only Files", "Files With Different Line Separators"), kept in the directory view settings.
 * The attached views show their rows again when a choice changes.
 */
public final class SettingsStore {

	private final DirectoryViewSettings settings;
	private final List views = new ArrayList();

	public SettingsStore(DirectoryViewSettings settings) {
		this.settings = (DirectoryViewSettings) Preconditions.checkNotNull(settings);
	}

	public final void attach(TreeTableView view) {
		Preconditions.checkNotNull(view);
		if (!views.contains(view)) {
			views.add(view);
		}
	}

	public final boolean isShowUnchangedFiles() {
		return settings.isShowUnchangedFiles();
	}

	public final void setShowUnchangedFiles(boolean show) {
		settings.setShowUnchangedFiles(show);
		refreshViews();
	}

	public final boolean isShowLeftOnlyFiles() {
		return settings.isShowLeftOnlyFiles();
	}

	public final void setShowLeftOnlyFiles(boolean show) {
		settings.setShowLeftOnlyFiles(show);
		refreshViews();
	}

	public final boolean isShowRightOnlyFiles() {
		return settings.isShowRightOnlyFiles();
	}

	public final void setShowRightOnlyFiles(boolean show) {
		settings.setShowRightOnlyFiles(show);
		refreshViews();
	}

	public final boolean isShowEolChangedFiles() {
		return settings.isShowEolChangedFiles();
	}

	public final void setShowEolChangedFiles(boolean show) {
		settings.setShowEolChangedFiles(show);
		refreshViews();
	}

	/**
	 * Whether the row is shown with the current choices; rows that are not compared files are.
	 */
	public final boolean isVisible(Object row) {
		if (!(row instanceof ChangeEvent2)) {
			return true;
		}
		final ChangeEvent2 file = (ChangeEvent2) row;
		final CompareStatus status = file.getStatus();
		if (status == CompareStatus.UNCHANGED) {
			return isShowUnchangedFiles();
		}
		if (status == CompareStatus.ONLY_LEFT) {
			return isShowLeftOnlyFiles();
		}
		if (status == CompareStatus.ONLY_RIGHT) {
			return isShowRightOnlyFiles();
		}
		return !file.isHidden() || isShowEolChangedFiles();
	}

	private void refreshViews() {
		for (final Iterator it = views.iterator(); it.hasNext();) {
			((TreeTableView) it.next()).setEnabledState(true);
		}
	}
}
