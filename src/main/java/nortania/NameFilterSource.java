package nortania;

/**
 * The name of the encoding to write with; null for the default encoding.
 */
public final class NameFilterSource {

    private final String name;

    public NameFilterSource(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
