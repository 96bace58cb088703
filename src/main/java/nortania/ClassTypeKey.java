/*
 * Named type filter that stores itself in the TypeConstants registry under its name as soon as it
 * is constructed.
 */
package nortania;

final class ClassTypeKey implements ObjectFilter {

    private final String name;
    private final Class type;

    ClassTypeKey(String name, Class type) {
        this.name = name;
        this.type = type;
        TypeConstants.getRegistry().put(name, this);
    }

    public final boolean accepts(Object f) {
        // Null passes; otherwise the runtime class must equal type exactly, so instances of
        // subclasses are rejected.
        return f == null || f.getClass() == type;
    }

    public final String toString() {
        return name;
    }
}
