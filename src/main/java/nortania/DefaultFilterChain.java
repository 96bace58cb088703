package nortania;

import java.nio.charset.Charset;

/**
 * Supplies the encoding used when no other is named: the platform default.
 */
public final class DefaultFilterChain {

    public DefaultFilterChain() {
    }

    public final String getDefaultName() {
        return Charset.defaultCharset().name();
    }
}
