package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A compared file of a directory comparison: a row of the file table. It knows both files of the
 * pair, its state (modified, left only, right only, unchanged), its content type and, once the
 * background thread built them, the counts of changed lines. The name is the left spelling; when
 * the right file is spelled differently, that spelling is the sub-name.
 */
public final class ChangeEvent2 extends AbstractSourceItem implements FileEntry {

	/**
	 * Bytes read from the start of each file to tell text from binary content.
	 */
	private static final int SNIFF_SIZE = 8192;

	private final Comparison folder;
	private final String path;
	private final String rightName;
	private final FileName sortKey;

	private CompareStatus status = CompareStatus.UNCHANGED;
	private ContentType contentType = ContentType.NONE;
	private ChangeCounts result;
	private boolean lineSeparatorsOnly;
	private boolean pending;
	private Owner owner;

	/**
	 * @param folder    the compared folder containing the file
	 * @param path      the '/'-separated path of the file below the compared roots
	 * @param rightName the name of the right file if it is spelled differently, otherwise null
	 */
	public ChangeEvent2(Comparison folder, String path, String rightName) {
		super(folder, new PathName((String) Preconditions.checkNotNull(path)), rightName);
		this.folder = (Comparison) Preconditions.checkNotNull(folder);
		this.path = path;
		this.rightName = rightName;
		this.sortKey = new FileName(path);
	}

	// ---- names and files

	public final String getName() {
		return getDisplayName();
	}

	/**
	 * The spelling of the right file when it differs from the name, otherwise null.
	 */
	public final String getSubName() {
		return rightName;
	}

	public final String getPath() {
		return path;
	}

	public final FileEntry getFile() {
		return this;
	}

	public final Comparison getFolder() {
		return folder;
	}

	public final File getLeftFile() {
		return new File(folder.getLeftFile(), getName());
	}

	public final File getRightFile() {
		return new File(folder.getRightFile(), rightName != null ? rightName : getName());
	}

	public final File getPrimaryFile() {
		return getLeftFile();
	}

	public final File getSecondaryFile() {
		return getRightFile();
	}

	public final FileName getSortKey() {
		return sortKey;
	}

	// ---- state

	public final synchronized CompareStatus getStatus() {
		return status;
	}

	public final synchronized ContentType getContentType() {
		return contentType;
	}

	/**
	 * The type shown in the file table: text or binary, or none while neither file exists.
	 */
	public final ContentType getType() {
		return getContentType();
	}

	/**
	 * The counts of changed lines, or null while they are not built (or when only the line
	 * separators differ).
	 */
	public final synchronized ChangeCounts getResult() {
		return result;
	}

	/**
	 * True when the files differ only in their line separators, so there is no line difference to
	 * show.
	 */
	public final synchronized boolean isHidden() {
		return lineSeparatorsOnly;
	}

	public final synchronized boolean isPending() {
		return pending;
	}

	/**
	 * The one loading the file right now, or null.
	 */
	public final synchronized Owner getOwner() {
		return owner;
	}

	/**
	 * The changed lines are (re)built soon.
	 */
	public final synchronized void markPending() {
		pending = true;
	}

	/**
	 * Takes the changed line counts built for the pair; identical tells that only the line
	 * separators differ (the counts are then null).
	 */
	public final synchronized void report(ChangeCounts counts, boolean identical) {
		this.result = counts;
		this.lineSeparatorsOnly = identical;
		this.pending = false;
	}

	// ---- loading

	/**
	 * Compares the files with the owner, which owns the file meanwhile. A file missing on one
	 * side is left-only or right-only without comparing.
	 */
	public final void load(ProgressListener listener, Owner loader) throws IOException {
		Preconditions.checkNotNull(loader);
		synchronized (this) {
			this.owner = loader;
		}
		try {
			final File left = getLeftFile();
			final File right = getRightFile();
			final boolean leftExists = left.isFile();
			final boolean rightExists = right.isFile();
			final CompareStatus newStatus;
			if (leftExists && rightExists) {
				newStatus = (CompareStatus) Preconditions.checkNotNull(loader.compare(left, right, listener));
			} else if (leftExists) {
				newStatus = CompareStatus.ONLY_LEFT;
			} else if (rightExists) {
				newStatus = CompareStatus.ONLY_RIGHT;
			} else {
				newStatus = CompareStatus.UNCHANGED;
			}
			final ContentType newType = !leftExists && !rightExists
					? ContentType.NONE
					: ContentType.combine(leftExists ? loader.getContentType(left) : ContentType.NONE,
							rightExists ? loader.getContentType(right) : ContentType.NONE);
			synchronized (this) {
				if (newStatus != status) {
					result = null;
					lineSeparatorsOnly = false;
				}
				status = newStatus;
				contentType = newType;
			}
		} finally {
			release();
		}
	}

	/**
	 * After a reload the built line counts no longer fit the files; they are built again.
	 */
	public final synchronized void update() {
		result = null;
		lineSeparatorsOnly = false;
		pending = status != CompareStatus.UNCHANGED;
	}

	/**
	 * Ends the ownership of the loading one.
	 */
	public final synchronized void release() {
		owner = null;
	}

	/**
	 * Looks into the start of both files, as far as the budget allows, and takes the pair for
	 * binary if either contains a NUL byte (not for UTF-16 or UTF-32 environments, where NUL bytes
	 * belong to text).
	 */
	public final void prepare(Environment environment, Budget budget) throws IOException {
		if (getContentType() != ContentType.TEXT) {
			return;
		}
		final String encoding = environment.getEncoding().toUpperCase();
		if (encoding.startsWith("UTF-16") || encoding.startsWith("UTF-32")) {
			return;
		}
		if (isBinary(getLeftFile(), budget) || isBinary(getRightFile(), budget)) {
			synchronized (this) {
				contentType = ContentType.BINARY;
			}
		}
	}

	private static boolean isBinary(File file, Budget budget) throws IOException {
		if (!file.isFile()) {
			return false;
		}
		final int size = budget.take((int) Math.min(SNIFF_SIZE, file.length()));
		if (size == 0) {
			return false;
		}
		final byte[] bytes = new byte[size];
		final InputStream in = new FileInputStream(file);
		try {
			int read = 0;
			while (read < size) {
				final int n = in.read(bytes, read, size - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			for (int i = 0; i < read; i++) {
				if (bytes[i] == 0) {
					return true;
				}
			}
			return false;
		} finally {
			in.close();
		}
	}

	public final String toString() {
		return path;
	}
}
