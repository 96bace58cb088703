package nortania;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Builds the writer factory for an encoding.
 */
public final class FilterFactory {

    private FilterFactory() {
    }

    /**
     * Writers encode with the named encoding, or the default one when none is named. With
     * fallBack set, an encoding this Java does not support is replaced by the default one;
     * otherwise creating a writer fails with UnsupportedEncodingException. The path filter does
     * not take part in writing.
     */
    public static WriterFactory create(NameFilterSource names, PathFilter pathFilter,
            DefaultFilterChain defaults, boolean fallBack) {
        Preconditions.checkNotNull(names);
        Preconditions.checkNotNull(defaults);
        return new EncodingWriterFactory(names.getName(), defaults.getDefaultName(), fallBack);
    }

    private static final class EncodingWriterFactory implements WriterFactory {
        private final String name;
        private final String defaultName;
        private final boolean fallBack;

        EncodingWriterFactory(String name, String defaultName, boolean fallBack) {
            this.name = name;
            this.defaultName = defaultName;
            this.fallBack = fallBack;
        }

        public final Writer createWriter(OutputStream outputStream) throws IOException {
            String encoding = name != null ? name : defaultName;
            if (!isSupported(encoding)) {
                if (!fallBack) {
                    throw new UnsupportedEncodingException(encoding);
                }
                encoding = defaultName;
            }
            return new OutputStreamWriter(outputStream, encoding);
        }

        private static boolean isSupported(String encoding) {
            try {
                return Charset.isSupported(encoding);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
    }
}
