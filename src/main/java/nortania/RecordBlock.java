/*
 * Holds a fixed run of records, each a timestamp, a size and a flag, in parallel arrays, and moves
 * them to and from a RandomAccessFile index. The arrays exist from construction. save writes them
 * out and then drops them, and load reads them back, so isLoaded reports whether the arrays are
 * present.
 */
package nortania;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

final class RecordBlock {

  private final long startOffset;
  private final int count;
  private long[] timestamps;
  private int[] sizes;
  private int[] flags;

  public RecordBlock(final long startOffset, final int count) {
    this.startOffset = startOffset;
    this.count = count;
    timestamps = new long[count];
    sizes = new int[count];
    flags = new int[count];
  }

  public final boolean isLoaded() {
    return timestamps != null;
  }

  /**
   * The getters and set need the arrays, so after save they may be used only once load has run
   * again.
   */
  public final long getTimestamp(final int offsetInfile) {
    return timestamps[offsetInfile];
  }

  public final int getSize(final int offsetInfile) {
    return sizes[offsetInfile];
  }

  public final void set(final int offsetInfile, final long timestamp, final int size, final int flag) {
    timestamps[offsetInfile] = timestamp;
    sizes[offsetInfile] = size;
    flags[offsetInfile] = flag;
  }

  // Each record takes 16 bytes: one long followed by two ints.
  public final void load(final RandomAccessFile index) throws IOException {
    timestamps = new long[count];
    sizes = new int[count];
    flags = new int[count];
    final byte[] bytes = new byte[count << 4];
    // The product binds before the shift, so start 3 and count 8 seek to (3 * 8) << 4 = 384.
    index.seek(startOffset * count << 4);
    index.readFully(bytes);
    final ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
    final DataInputStream din = new DataInputStream(bis);
    for (int i = 0; i < count; i++) {
      timestamps[i] = din.readLong();
      sizes[i] = din.readInt();
      flags[i] = din.readInt();
    }
  }

  public final void save(final RandomAccessFile index) throws IOException {
    final ByteArrayOutputStream bos = new ByteArrayOutputStream(count << 4);
    final DataOutputStream dos = new DataOutputStream(bos);
    for (int i = 0; i < count; i++) {
      dos.writeLong(timestamps[i]);
      dos.writeInt(sizes[i]);
      dos.writeInt(flags[i]);
    }
    final byte[] bytes = bos.toByteArray();
    final int expected = count << 4;
    final int actual = bytes.length;
    // Confirms the stream produced exactly count << 4 bytes, for example 128 for 8 records, before
    // the file is touched.
    Checks.verify(expected == actual, new StringBuffer().append(expected).append(" != ").append(
        actual).toString());
    index.seek(startOffset * count << 4);
    index.write(bytes);
    // Dropping the arrays after the write releases their memory and makes isLoaded false.
    timestamps = null;
    sizes = null;
    flags = null;
  }
}
