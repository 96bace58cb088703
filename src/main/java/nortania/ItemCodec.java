package nortania;

/**
 * The kind of the items of a stored collection: plain values of a TypeKey, owned objects
 * (TypeConstants.OBJECT_REF_TYPE) or references (TypeConstants.REFERENCE_TYPE).
 */
public interface ItemCodec extends MatchKind {
}
