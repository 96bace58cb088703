package nortania;

/**
 * A comparison of two files as its actions see it: the compare panel showing it and the two sides
 * (file and encoding) as last read.
 */
public interface ComparisonRequest {

	SyncOptions getComparePanel();

	DiffSide getLeftModel();

	DiffSide getRightModel();
}
