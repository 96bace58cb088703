/*
 * Swaps the texts of the owning page's left and right file fields, reading both before writing
 * either.
 */
package nortania;

final class SwapAction extends CommandAction {
	private FileComparePage owner;

	SwapAction(FileComparePage page) {
		super();
		this.owner = page;
	}

	public final void perform() {
		String left = FileComparePage.getLeftFileField(owner).getText();
		String right = FileComparePage.getRightFileField(owner).getText();

		FileComparePage.getLeftFileField(owner).setText(right);
		FileComparePage.getRightFileField(owner).setText(left);
	}
}
