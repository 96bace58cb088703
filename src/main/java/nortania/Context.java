package nortania;

/**
 * Decides which persisted objects a visit descends into: owned objects
 * (TypeConstants.OBJECT_REF_TYPE), references (TypeConstants.REFERENCE_TYPE) or both.
 */
public interface Context {

	boolean accepts(SortKey type);
}
