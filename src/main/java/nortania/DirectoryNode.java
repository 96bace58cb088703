package nortania;

import java.util.List;

/**
 * A compared folder seen as the directory holding its compared files.
 */
public final class DirectoryNode {

	private final Comparison folder;

	public DirectoryNode(Comparison folder) {
		this.folder = (Comparison) Preconditions.checkNotNull(folder);
	}

	/**
	 * The compared files (FileEntry) of the folder; read-only.
	 */
	public final List getChildren() {
		return folder.getFiles();
	}
}
