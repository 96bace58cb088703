/*
 * Splits a byte stream into Line objects, each holding its bytes including the terminator and the
 * offset where it starts. A line ends at \n, at \r (taking a directly following \n with it), or at
 * end of stream; bytes gather in a buffer that starts at 8192 and doubles as needed.
 */
package nortania;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

final class LineReader3 {
	
	/**
	 * Dynamic byte array for buffering read long lines
	 */
	private byte[] buffer;

	public LineReader3() {
		this(8192);
	}

	private LineReader3(final int bufferSizeAtIni) {
		this.buffer = new byte[bufferSizeAtIni];
	}
	
    public final void readLines(final InputStream stream, final ItemList lines) throws IOException {
        final BufferedInputStream bis = new BufferedInputStream(stream);
        try {
			// Holds a byte read ahead after a lone \r, processed next instead of a fresh read; -1
			// means none is pending.
			int nreadWithoutLastRead = -1;
        	int offset = 0;
        	int length = 0;
			while(true) {
				int nread = nreadWithoutLastRead != -1 ? nreadWithoutLastRead : bis.read();
				nreadWithoutLastRead = -1;
            	final boolean isEof = nread == -1;
				if(!isEof) {
                    append(length, (byte)nread);
                    ++length;
				}


                switch(nread) {
					case '\r':
						int nextNext = bis.read();
						if(nextNext == '\n') {
                            append(length, (byte)nextNext);
                            ++length;
                             // already consumed, don't process it again
							nextNext = -1;
						}

						nreadWithoutLastRead = nextNext;
						// falls through to end the line
					case '\n':
					case -1:
	                	if(length > 0) {
	                		final byte[] bytes = new byte[length];
	                		System.arraycopy(this.buffer, 0, bytes, 0, length);
	                		lines.add(new Line(offset, bytes));
	                	}
	                	// Offsets count every byte, terminators included, e.g. "ab\r\ncd" yields
	                	// Line(0, "ab\r\n") and Line(4, "cd").
	                	offset += length;
	                	length = 0;
		            break;
		            
					default:
		            	break;
				}
				
				if(isEof)
					break;
			}
		} finally {
			// Closing the buffered wrapper also closes the caller's stream.
			bis.close();
		}
    }
    
    private void append(final int offset, final byte b) {
        if (offset >= buffer.length) {
        	// append is always called with offset equal to the current length, so one doubling
        	// always makes room.
        	final byte[] newBuf = new byte[buffer.length << 1];
        	System.arraycopy(buffer, 0, newBuf, 0, buffer.length);
        	buffer = newBuf;
        }
    	buffer[offset] = b;
	}
}
