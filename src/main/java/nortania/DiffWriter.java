package nortania;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Writes the two sides of a merge session with their differences, as the comparison shown marks
 * them, to an HtmlExporter.
 */
final class DiffWriter {

	private DiffWriter() {
	}

	public static void write(MergeSession session, HtmlExporter exporter) throws IOException {
		EntryList left = new EntryList(session.getLeftEntries());
		EntryList right = new EntryList(session.getRightEntries());
		List blocks = shownBlocks(session, left, right);

		int leftIndex = 0;
		int rightIndex = 0;
		for (Iterator iterator = blocks.iterator(); iterator.hasNext();) {
			DiffRange block = (DiffRange) iterator.next();
			while (leftIndex < block.getLeftStart()) {
				exporter.addUnchanged(leftIndex, left.getName(leftIndex), rightIndex, right.getName(rightIndex));
				leftIndex++;
				rightIndex++;
			}
			int leftCount = block.getLeftEnd() - block.getLeftStart() + 1;
			int rightCount = block.getRightEnd() - block.getRightStart() + 1;
			for (int i = 0; i < Math.max(leftCount, rightCount); i++) {
				int l = i < leftCount ? block.getLeftStart() + i : -1;
				int r = i < rightCount ? block.getRightStart() + i : -1;
				List leftChanges = block.isModified() && l >= 0 ? left.getEntry(l).getChildren() : null;
				List rightChanges = block.isModified() && r >= 0 ? right.getEntry(r).getChildren() : null;
				exporter.addChanged(l, l >= 0 ? left.getName(l) : null, r, r >= 0 ? right.getName(r) : null, leftChanges,
				        rightChanges);
			}
			leftIndex = block.getLeftEnd() + 1;
			rightIndex = block.getRightEnd() + 1;
		}
		while (leftIndex < left.size()) {
			exporter.addUnchanged(leftIndex, left.getName(leftIndex), rightIndex, right.getName(rightIndex));
			leftIndex++;
			rightIndex++;
		}
	}

	/**
	 * The blocks the window shows, read from the nodes the comparison split the sides into, so the
	 * compare options in effect (ignored whitespace or case, trimmed or word-wide inner-line changes)
	 * apply to the export too. A node that is not one of equal lines, or whose lines do not pair up
	 * with those of its peer, makes a block with the lines of its peer; a modified node pairs its
	 * lines one to one.
	 */
	private static List shownBlocks(MergeSession session, EntryList left, EntryList right) {
		List blocks = new ArrayList();
		int leftIndex = 0;
		int rightIndex = 0;
		for (Iterator iterator = session.getLeftDocument().iterator(); iterator.hasNext();) {
			ContentNode node = (ContentNode) iterator.next();
			int leftStart = leftIndex;
			int rightStart = rightIndex;
			while (leftIndex < left.size() && left.getEntry(leftIndex).getNode() == node) {
				leftIndex++;
			}
			while (rightIndex < right.size() && right.getEntry(rightIndex).getNode() == node.getPeer()) {
				rightIndex++;
			}
			if (!LineDecorator.EQUALS_STYLE.equals(node.getContent()) || leftIndex - leftStart != rightIndex - rightStart) {
				blocks.add(new DiffRange(leftStart, leftIndex - 1, rightStart, rightIndex - 1,
				        LineDecorator.TILDE_STYLE.equals(node.getContent())));
			}
		}
		return blocks;
	}
}
