/*
 * Writes small texts to a temporary folder and opens them in the two-way compare and the three-way
 * merge windows. It checks the marks of each line and the merge window's summary label. Each test
 * gets a fresh controller, and the windows it opened are hidden afterwards. The default ignore
 * options belong to that controller, so they hold for every later window of the same test.
 */
package nortania;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The diff engine as the file compare and the three-way merge windows use it. Marks: left lines,
 * "|", right lines; "=" equal, "~" modified, "-" lines only this side has.
 */
public final class DiffEngineTest {

	@Rule
	public final TemporaryFolder tmp = new TemporaryFolder();

	private ComparisonController controller;

	@Before
	public void setUp() throws Exception {
		controller = TestSupport.newController(tmp);
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.hideWindows();
		TestSupport.setHome(null);
	}

	@Test
	public void twoWayDiffGivesInsertedDeletedAndModifiedBlocksWithInnerLineChanges() throws Exception {
		final FileCompareFrame frame = compare("same1\nHello World\nsame2\ngone\nsame3\nalpha\n",
				"same1\ninserted\nHello Wxrld\nsame2\nsame3\nomega\n");
		// a dissimilar changed line (alpha/omega) is a removed and an added line, not a modified pair
		TestSupport.waitForMarks(frame, "blocks", "=~=-=-=|=-~==-=");
		// In "Hello World" against "Hello Wxrld" only index 7 differs (H=0 … W=6, o/x=7), so both
		// sides' ranges are 7..7.
		assertEquals("[7..7/7..7]", TestSupport.innerChanges(frame, 1));
	}

	@Test
	public void similarLinesArePairedOnlyInBlocksOfAtMostFiftyLinePairs() throws Exception {
		final StringBuffer left = new StringBuffer();
		final StringBuffer right = new StringBuffer();
		for (int i = 0; i < 7; i++) {
			left.append("value number ").append(i).append('\n');
			right.append("value number ").append(i).append("!\n");
		}
		// 7 lines against 7 give 49 possible pairs, at most fifty, so each line pairs with its "!"
		// twin as modified.
		TestSupport.waitForMarks(compare(left.toString(), right.toString()), "7 x 7", "~~~~~~~=|~~~~~~~=");
		left.append("value number 7\n");
		// With 8 lines against 7 there are 56 possible pairs, more than fifty, so nothing is
		// paired: all 8 lines are removed and all 7 added.
		TestSupport.waitForMarks(compare(left.toString(), right.toString()), "8 x 7",
				"--------=|-------=");
	}

	@Test
	public void threeWayComparisonTellsChangesFromConflicts() throws Exception {
		// left changes b, both change d alike, both change f differently, right changes i
		final MainFrame merge = merge("a\nB\nc\nD\ne\nF-left\ng\nh\ni\n", "a\nb\nc\nd\ne\nf\ng\nh\ni\n",
				"a\nb\nc\nD\ne\nF-right\ng\nh\nI\n");
		// b, the like change of d and i count as the 3 changes; f, changed two ways, is the
		// conflict.
		assertEquals("3 changes to merge, 1 conflict", summary(merge, "to merge"));
	}

	@Test
	public void defaultIgnoreOptionsApplyToTwoWayAndThreeWayComparisons() throws Exception {
		final TextViewSettings defaults = controller.getSettings().getDefaultTextView();
		defaults.getIgnoreCaseOption().setState(true);
		defaults.getIgnoreWhitespacesOption().setState(true);
		// all whitespace is dropped, so "a b" equals " ab"
		TestSupport.waitForMarks(compare("Hello  World\n ab\n", "hello world\na b\n"), "ignored", "===|===");
		// With case ignored, X in the left file equals the x of base and right.
		assertEquals("No differences", summary(merge("X\n", "x\n", "x\n"), "differences"));
		defaults.getIgnoreCaseOption().setState(false);
		// Only the left side differs from the base now, which makes a change, not a conflict.
		assertEquals("1 change to merge, 0 conflicts", summary(merge("X\n", "x\n", "x\n"), "to merge"));
	}

	private FileCompareFrame compare(String leftText, String rightText) throws Exception {
		// Fixed file names mean a second call within one test overwrites the first call's files.
		final File left = TestSupport.write(new File(tmp.getRoot(), "left.txt"), leftText.getBytes("UTF-8"));
		final File right = TestSupport.write(new File(tmp.getRoot(), "right.txt"), rightText.getBytes("UTF-8"));
		return TestSupport.openCompare(controller, left, right);
	}

	private MainFrame merge(String leftText, String baseText, String rightText) throws Exception {
		final File left = TestSupport.write(new File(tmp.getRoot(), "mleft.txt"), leftText.getBytes("UTF-8"));
		final File base = TestSupport.write(new File(tmp.getRoot(), "mbase.txt"), baseText.getBytes("UTF-8"));
		final File right = TestSupport.write(new File(tmp.getRoot(), "mright.txt"), rightText.getBytes("UTF-8"));
		return TestSupport.openMerge(controller, left, right, base);
	}

	/**
	 * The summary line of the merge window once it contains the text.
	 */
	private static String summary(MainFrame frame, String part) throws Exception {
		// Polls up to 200 times at 50 ms, about 10 seconds. On timeout it returns null or the last
		// text without the part, and the caller's assertion then fails.
		String text = null;
		for (int i = 0; i < 200 && (text == null || text.indexOf(part) < 0); i++) {
			Thread.sleep(50);
			text = find(frame, part);
		}
		return text;
	}

	/**
	 * Depth-first search for the first label whose text contains the part; a component that is no
	 * Container has no children to search.
	 */
	private static String find(Component root, String part) {
		if (root instanceof JLabel && ((JLabel) root).getText() != null && ((JLabel) root).getText().indexOf(part) >= 0) {
			return ((JLabel) root).getText();
		}
		final Component[] children = root instanceof Container ? ((Container) root).getComponents() : new Component[0];
		for (int i = 0; i < children.length; i++) {
			final String found = find(children[i], part);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
