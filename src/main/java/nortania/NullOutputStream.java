package nortania;

import java.io.OutputStream;

/**
 * Output stream that discards everything written to it.
 */
public final class NullOutputStream extends OutputStream {

    public NullOutputStream() {
    }

    public final void write(int b) {
    }

    public final void write(byte[] bytes, int offset, int length) {
    }
}
