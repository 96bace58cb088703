package nortania;

/**
 * A value type that tells which values belong to it; collections of its values are matched by
 * it.
 */
public interface ObjectFilter extends TypeKey, MatchKind {

    boolean accepts(Object value);
}
