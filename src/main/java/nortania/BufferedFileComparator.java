package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Compares the content of two files byte by byte, reading both through buffers of the given size.
 * Files of different length are modified without reading them.
 */
final class BufferedFileComparator implements FileComparator {

	private static final Logger2 LOG = LoggerFactory.getLogger("nortania.directory.compare");

	private final int bufferSize;

	BufferedFileComparator(int bufferSize) {
		Preconditions.checkArgument(bufferSize > 0, "");
		this.bufferSize = bufferSize;
	}

	public final CompareStatus compare(File left, File right, ProgressListener listener) throws IOException {
		if (left.length() != right.length()) {
			return CompareStatus.MODIFIED;
		}
		final InputStream leftIn = new FileInputStream(left);
		try {
			final InputStream rightIn = new FileInputStream(right);
			try {
				final byte[] leftBuffer = new byte[bufferSize];
				final byte[] rightBuffer = new byte[bufferSize];
				final long total = left.length();
				long done = 0;
				while (true) {
					final int leftCount = fill(leftIn, leftBuffer);
					final int rightCount = fill(rightIn, rightBuffer);
					if (leftCount != rightCount) {
						return CompareStatus.MODIFIED;
					}
					if (leftCount == 0) {
						return CompareStatus.UNCHANGED;
					}
					for (int i = 0; i < leftCount; i++) {
						if (leftBuffer[i] != rightBuffer[i]) {
							return CompareStatus.MODIFIED;
						}
					}
					done += leftCount;
					if (listener != null && total > 0) {
						listener.setProgress(done / (double) total);
					}
				}
			} finally {
				rightIn.close();
			}
		} finally {
			leftIn.close();
		}
	}

	public final CompareStatus compareFiles(File left, File right, ProgressListener listener) {
		try {
			return compare(left, right, listener);
		} catch (IOException e) {
			LOG.warn("Can't compare " + left + " and " + right + ": " + e.getMessage());
			return CompareStatus.MODIFIED;
		}
	}

	/**
	 * Text unless the first buffer of the file holds a NUL byte.
	 */
	public final ContentType getContentType(File file) throws IOException {
		final InputStream in = new FileInputStream(file);
		try {
			final byte[] buffer = new byte[bufferSize];
			final int count = fill(in, buffer);
			for (int i = 0; i < count; i++) {
				if (buffer[i] == 0) {
					return ContentType.BINARY;
				}
			}
			return ContentType.TEXT;
		} finally {
			in.close();
		}
	}

	/**
	 * Reads until the buffer is full or the stream ends; returns the number of bytes read.
	 */
	private static int fill(InputStream in, byte[] buffer) throws IOException {
		int count = 0;
		while (count < buffer.length) {
			final int n = in.read(buffer, count, buffer.length - count);
			if (n < 0) {
				break;
			}
			count += n;
		}
		return count;
	}
}
