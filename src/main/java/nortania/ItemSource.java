package nortania;

/**
 * Resolves the sequence comparator of its two sides for a compare context and reports row and
 * column counts.
 */
public interface ItemSource extends LabelSource {

    public abstract SequenceComparator resolve(CompareContext context) throws ResolveFailure;

    public abstract int getRowCount();

    public abstract int getColumnCount();
}
