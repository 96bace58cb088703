package nortania;

/**
 * The type of the elements of a collection value, by which the elements are matched. All the
 * value types of TypeConstants are match kinds.
 */
public interface MatchKind extends ValueType {
}
