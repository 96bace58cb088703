/*
 * Compares two named inputs: StringPairComparator takes the contents, DiffSelectionMarker computes
 * change blocks over both lengths, and ChangeBlockMerger merges that list, which is returned.
 * getRoot creates a new SimilarityChecker on each call.
 */
package nortania;

import java.util.List;

public final class FileCompareService implements FileSource {
	public final FileEqualityChecker getRoot() {
		return new SimilarityChecker();
	}

	public final List compareFiles(String leftName, String rightName,
	        CompareContext ctx) throws CompareException {
		StringPairComparator cmp;
		ChangeBlockMerger merger;
		List blocks;
		DiffSelectionMarker marker;
		cmp = new StringPairComparator();
		cmp.setContent(leftName, rightName, ctx);

		marker = new DiffSelectionMarker(cmp, new LengthPair(cmp
		        .getLeftLength(), cmp.getRightLength()));
		blocks = marker.compute();
		merger = new ChangeBlockMerger(cmp, cmp);
		merger.merge(blocks);
		return blocks;
	}
}
