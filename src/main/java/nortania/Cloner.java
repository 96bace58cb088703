package nortania;

/**
 * Copies settings objects by writing them into a settings document and reading that back, so the
 * copy owns copies of everything the original owns.
 */
public final class Cloner {

    private Cloner() {
    }

    /**
     * The codec names the classes of the objects in the document; every owned object must be
     * known to it.
     */
    public static Persistable copy(Copyable original, ReferenceCodec codec) {
        Preconditions.checkNotNull(original);
        Preconditions.checkNotNull(codec);
        try {
            final XmlSource document = XmlSerializer.toSource(original, "copy", codec);
            return XmlSerializer.read(document, codec, new FailOnError());
        } catch (PersistenceException e) {
            throw new DialogException(e);
        }
    }

    /**
     * A copy must read back everything that was written; any problem ends the copy.
     */
    private static final class FailOnError implements ErrorListener {
        public final void handleError(XmlError error) {
            throw new DialogException(error);
        }
    }
}
