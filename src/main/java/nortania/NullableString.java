/*
 * Value wrapper around a string that may be absent: of rejects null, and empty holds null.
 */
package nortania;

public final class NullableString {
    public static NullableString of(String s) {
        Preconditions.checkNotNull(s);
        return new NullableString(s);
    }

    public static NullableString empty() {
        return new NullableString((String) null);
    }

    private final String value;

    private NullableString(String s) {
        this.value = s;
    }

    public final boolean equals(Object obj) {
        // Only exact NullableString instances compare equal, by their values; two empty ones are
        // equal and both hash to 0.
        return obj == null ? false : obj.getClass() == NullableString.class ? KeyStrokes.same(this.value, ((NullableString) obj).value) : false;
    }

    public final int hashCode() {
        return this.value != null ? this.value.hashCode() : 0;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Builds a filter from the held value, using name and path filter parts.
     */
    public final WriterFactory newFilter() {
        return FilterFactory.create(new NameFilterSource(value), new PathFilter(value), new DefaultFilterChain(), true);
    }
}
