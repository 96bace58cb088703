package nortania;

import java.io.File;

/**
 * One side of a text comparison as loaded: its file (null while none is chosen), the encoding it
 * is read and written in (empty for the system's default), whether it may be saved and whether
 * the file is a temporary copy (e.g. taken out of an archive).
 */
public final class DiffSide {

	private final File file;
	private final NullableString encoding;
	private final boolean writable;
	private final boolean temporary;

	/**
	 * A side of a real file: writable when the file is missing or may be written.
	 */
	public DiffSide(File file, NullableString encoding) {
		this(file, encoding, file != null && (!file.exists() || file.canWrite()), false);
	}

	public DiffSide(File file, NullableString encoding, boolean writable, boolean temporary) {
		this.file = file;
		this.encoding = (NullableString) Preconditions.checkNotNull(encoding);
		this.writable = writable;
		this.temporary = temporary;
	}

	public final File getFile() {
		return file;
	}

	public final NullableString getEncoding() {
		return encoding;
	}

	public final boolean isWritable() {
		return writable;
	}

	public final boolean isTemporary() {
		return temporary;
	}

	/**
	 * The factory of writers that encode the text of this side when it is saved.
	 */
	public final WriterFactory getWriterFactory() {
		return encoding.newFilter();
	}

	public final String toString() {
		return String.valueOf(file) + (encoding.getValue() != null ? " (" + encoding.getValue() + ")" : "");
	}
}
