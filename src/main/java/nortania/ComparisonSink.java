package nortania;

import java.util.List;
import java.util.Map;

/**
 * Takes the results of a three-way comparison (see FolderSync): first the blocks of the left and
 * right text against the merged one and of the report targets, then once more with the lines of
 * the changed blocks paired and the inner-line changes of the paired lines.
 */
public interface ComparisonSink {

	void onResults(List leftBlocks, List rightBlocks, List leftReportBlocks, List rightReportBlocks,
			CompareContext context);

	void onResultsWithMaps(List leftBlocks, List rightBlocks, List leftReportBlocks, List rightReportBlocks,
			Map leftMatches, Map rightMatches, CompareContext context);
}
