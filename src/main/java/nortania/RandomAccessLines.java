package nortania;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The lines of a file read through a RandomAccessFile. The line starts are found once, when the
 * list is created; each line is read from the file when asked for. A line ends after "\n", "\r\n"
 * or a lone "\r", and keeps that separator. Lines added are appended to the file, which therefore
 * must be open for writing.
 */
final class RandomAccessLines implements ItemList {

	private static final int CHUNK = 65536;

	private final RandomAccessFile file;
	/**
	 * starts[i] is the offset of line i; starts[count] is the end of the last line.
	 */
	private long[] starts = new long[1024];
	private int count;
	private boolean written;

	RandomAccessLines(RandomAccessFile file) throws IOException {
		this.file = (RandomAccessFile) Preconditions.checkNotNull(file);
		index();
	}

	private void index() throws IOException {
		final long length = file.length();
		final byte[] buffer = new byte[CHUNK];
		long offset = 0;
		long lineStart = 0;
		boolean afterCr = false;
		count = 0;
		file.seek(0);
		while (offset < length) {
			final int n = file.read(buffer, 0, (int) Math.min(CHUNK, length - offset));
			if (n < 0) {
				break;
			}
			for (int i = 0; i < n; i++) {
				final long position = offset + i;
				final byte b = buffer[i];
				if (afterCr) {
					afterCr = false;
					if (b != '\n') {
						// a lone CR ended the previous line before this byte
						addStart(lineStart);
						lineStart = position;
					}
				}
				if (b == '\n') {
					addStart(lineStart);
					lineStart = position + 1;
				} else if (b == '\r') {
					afterCr = true;
				}
			}
			offset += n;
		}
		if (afterCr) {
			addStart(lineStart);
			lineStart = offset;
		}
		if (lineStart < offset) {
			addStart(lineStart);
		}
		setEnd(offset);
	}

	private void addStart(long start) {
		if (count + 1 >= starts.length) {
			final long[] bigger = new long[starts.length * 2];
			System.arraycopy(starts, 0, bigger, 0, starts.length);
			starts = bigger;
		}
		starts[count++] = start;
	}

	private void setEnd(long end) {
		if (count >= starts.length) {
			addStart(end);
			count--;
		} else {
			starts[count] = end;
		}
	}

	public final int size() {
		return count;
	}

	public final ItemLine get(int i) throws IOException {
		Preconditions.checkArgument(i >= 0 && i < count, "line " + i + " of " + count);
		final byte[] bytes = new byte[(int) (starts[i + 1] - starts[i])];
		file.seek(starts[i]);
		file.readFully(bytes);
		return new Line((int) starts[i], bytes);
	}

	/**
	 * Appends the line at the end of the file.
	 */
	public final void add(ItemLine item) throws IOException {
		Preconditions.checkNotNull(item);
		final long end = starts[count];
		file.seek(end);
		file.write(item.getBytes());
		written = true;
		addStart(end);
		setEnd(end + item.getBytes().length);
	}

	/**
	 * The file offset at which the line starts; size() gives the end of the last line.
	 */
	public final int indexOf(int index) throws IOException {
		Preconditions.checkArgument(index >= 0 && index <= count, "line " + index + " of " + count);
		return (int) starts[index];
	}

	/**
	 * Writes added lines through to the storage device.
	 */
	public final void flush() throws IOException {
		if (written) {
			file.getFD().sync();
			written = false;
		}
	}
}
