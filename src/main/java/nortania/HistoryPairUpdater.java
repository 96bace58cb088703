package nortania;

/**
 * The recent file pairs of a "New File Comparison" page: choosing a pair fills the page's left
 * and right file fields with it.
 */
final class HistoryPairUpdater extends PairUpdater {

	HistoryPairUpdater(FileComparePage page, boolean files, boolean directories) {
		super(page, files, directories);
	}
}
