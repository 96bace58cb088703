/*
 * Writes each updated pair of left and right names into the owning page's two file fields.
 */
package nortania;

class PairUpdater extends PairHandler {
	private FileComparePage owner;

	PairUpdater(FileComparePage page, boolean first, boolean second) {
		super(true, false);
		this.owner = page;
	}

	protected final void updatePair(String left, String right, boolean matched) {
		FileComparePage.getLeftFileField(owner).setText(left);
		FileComparePage.getRightFileField(owner).setText(right);
	}
}
