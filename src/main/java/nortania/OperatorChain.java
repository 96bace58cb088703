package nortania;

/**
 * The filters a CompareEngine applies to the items it compares.
 */
public interface OperatorChain {
}
