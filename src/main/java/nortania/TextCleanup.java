package nortania;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Lines of one side kept in a temporary file instead of memory, as char arrays. dispose deletes
 * the file; the lines can't be read afterwards.
 */
public final class TextCleanup implements CharLineSource {

	private final File file;
	private RandomAccessFile data;
	private long[] offsets = new long[64];
	private int[] lengths = new int[64];
	private int count;

	public TextCleanup(File file) {
		this.file = (File) Preconditions.checkNotNull(file);
	}

	/**
	 * Appends a new line of length characters (all zero) at the end, like CharArrayList: numLines
	 * must be the current number of lines.
	 */
	public final synchronized void deleteLines(int numLines, int length) {
		Preconditions.checkArgument(numLines == count, "");
		Preconditions.checkArgument(length >= 0, "");
		try {
			final RandomAccessFile out = open();
			final long offset = out.length();
			out.seek(offset);
			out.write(new byte[length * 2]);
			if (count == offsets.length) {
				offsets = grow(offsets);
				lengths = grow(lengths);
			}
			offsets[count] = offset;
			lengths[count] = length;
			count++;
		} catch (IOException e) {
			throw new DialogException(e);
		}
	}

	public final synchronized char[] getLine(int lineNum) {
		Preconditions.checkArgument(lineNum >= 0 && lineNum < count, "");
		try {
			final RandomAccessFile in = open();
			in.seek(offsets[lineNum]);
			final char[] line = new char[lengths[lineNum]];
			for (int i = 0; i < line.length; i++) {
				line[i] = in.readChar();
			}
			return line;
		} catch (IOException e) {
			throw new DialogException(e);
		}
	}

	/**
	 * Closes and deletes the file.
	 */
	public final synchronized void dispose() {
		try {
			if (data != null) {
				data.close();
			}
		} catch (IOException e) {
			// the file is deleted anyway
		}
		data = null;
		count = 0;
		file.delete();
	}

	private RandomAccessFile open() throws IOException {
		if (data == null) {
			data = new RandomAccessFile(file, "rw");
		}
		return data;
	}

	private static long[] grow(long[] array) {
		final long[] bigger = new long[array.length * 2];
		System.arraycopy(array, 0, bigger, 0, array.length);
		return bigger;
	}

	private static int[] grow(int[] array) {
		final int[] bigger = new int[array.length * 2];
		System.arraycopy(array, 0, bigger, 0, array.length);
		return bigger;
	}
}
