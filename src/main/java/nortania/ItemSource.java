package nortania;

/**
 * Resolves locators to sequence comparators and reports row and column counts.
 */
public interface ItemSource extends LabelSource {

    public abstract SequenceComparator resolve(Locator locator) throws ResolveFailure;

    public abstract int getRowCount();

    public abstract int getColumnCount();
}
