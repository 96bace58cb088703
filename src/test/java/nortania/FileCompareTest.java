/*
 * Tests the compare window's core actions through its menus: starting a new comparison from a
 * dialog, stepping through differences, Find, Go to Line, typing with undo and redo, saving,
 * clipboard actions, taking or discarding blocks, reloading, and the geometry of connectors. Each
 * test opens two temporary files, then issues menu clicks with clickMenuLater and polls the result
 * every 50 ms with a bounded number of tries. marks() turns the current diff into a string such as
 * "=~=|=~=" by reading the left and right entry lists on the Swing thread, and waitFor polls that
 * string. Editing and navigation act on the pane that has the focus, so those tests call focusLeft
 * first. Text fields in dialogs are found by their depth-first index among text components.
 */
package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file compare window, run from its menus: "New File Comparison", the
 * difference navigation and search, editing, taking blocks, "Save" and "Reload Files".
 */
public final class FileCompareTest {

	@Rule
	public final TemporaryFolder tmp = new TemporaryFolder();

	private ComparisonController controller;
	private FileCompareFrame frame;

	@Before
	public void setUp() throws Exception {
		// A new controller is built over each test's temporary folder;
		// aMissingFileIsRefusedByTheDialog relies on its recent-file list holding only this test's
		// pairs.
		controller = TestSupport.newController(tmp);
	}

	@After
	public void tearDown() throws Exception {
		// Hides the windows a test opened, so the next test's dialog lookups do not find leftover
		// windows.
		TestSupport.hideWindows();
	}

	@Test
	public void newFileComparisonComparesThePairInTheCurrentWindow() throws Exception {
		open(write("a.txt", "x\n"), write("b.txt", "x\n"));
		waitFor("compared", "==|==");
		final File left = write("left.txt", "one\ntwo\nthree\n");
		final File right = write("right.txt", "one\ntwo!\nthree\nfour\n");
		TestSupport.clickMenuLater(frame, "File", "New File Comparison");
		final Container dialog = TestSupport.waitForDialog(null);
		// The paths are entered in reverse order and then swapped, which checks that Swap really
		// exchanges the two fields.
		setField(dialog, 0, right.getPath());
		setField(dialog, 1, left.getPath());
		TestSupport.press(dialog, "Swap");
		TestSupport.press(dialog, "Current window");
		TestSupport.press(dialog, "Compare");
		// "two!" is marked modified and "four" exists only on the right, so the right side reads
		// "=~=-=".
		waitFor("changed blocks", "=~==|=~=-=");
		assertEquals(left, frame.getLeftFile());
		// Left range 3..2 is empty at the end of "two", and right range 3..3 is the added "!".
		assertEquals("inner-line change of two/two!", "[3..2/3..3]", TestSupport.innerChanges(frame, 1));
		// The first recent entry is the pair as it stood after Swap, with left.txt on the left.
		final FilePair recent = (FilePair) controller.getRecentFiles().getEntries(true, false).get(0);
		assertEquals(left, recent.getLeft());
		assertEquals(right, recent.getRight());
	}

	@Test
	public void nextAndPreviousDifferenceVisitTheBlocks() throws Exception {
		open(write("left.txt", "one\ntwo\nthree\nfour\nfive\n"), write("right.txt", "one\ntwo!\nthree\nnew\nfour\n"));
		waitFor("compared", "=~==-=|=~=-==");
		final SyntaxEditor editor = focusLeft();
		// Left offsets, end exclusive: 4-7 selects "two", 14-14 is an empty selection before
		// "four" where the right-only "new" fits, and 19-23 selects "five".
		final String[] steps = { "4-7", "14-14", "19-23" };
		for (int i = 0; i < steps.length; i++) {
			TestSupport.clickMenuLater(frame, "Go To", "Next Difference");
			waitForSelection(editor, steps[i]);
		}
		// the lines only the right side has lie between "three" and "four"
		TestSupport.clickMenuLater(frame, "Go To", "Previous Difference");
		// Stepping backward to the right-only block puts the caret at offset 13, the end of
		// "three", rather than at 14, the start of "four".
		waitForSelection(editor, "13-13");
		TestSupport.clickMenuLater(frame, "Go To", "Previous Difference");
		waitForSelection(editor, "4-7");
	}

	/** The Find dialog asks under "Find" and searches the text as typed, spaces included. */
	@Test
	public void findSelectsTheNextOccurrenceAndTellsWhenThereIsNone() throws Exception {
		open(write("left.txt", "b eta\nz eta\n"), write("right.txt", "b eta\n"));
		waitFor("compared", "=-=|==");
		focusLeft();
		TestSupport.clickMenuLater(frame, "Edit", "Find");
		final Container dialog = TestSupport.waitForDialog(null);
		assertTrue(TestSupport.text(dialog), TestSupport.text(dialog).startsWith("Find"));
		setField(dialog, 0, " eta");
		TestSupport.press(dialog, "OK");
		// The typed text starts with a blank, so " eta" is found at 1-5 in "b eta" and at 7-11 in
		// "z eta".
		waitForSelection(leftEditor(), "1-5");
		TestSupport.clickMenuLater(frame, "Edit", "Find Next");
		waitForSelection(leftEditor(), "7-11");
		TestSupport.clickMenuLater(frame, "Edit", "Find Previous");
		waitForSelection(leftEditor(), "1-5");
		TestSupport.clickMenuLater(frame, "Edit", "Find");
		final Container again = TestSupport.waitForDialog(null);
		setField(again, 0, "gamma");
		TestSupport.press(again, "OK");
		// The not-found message is opened over the Find dialog, so it is looked up by passing that
		// dialog as the owner.
		final Container message = TestSupport.waitForDialog(again);
		assertTrue(TestSupport.text(message), TestSupport.text(message).contains("'gamma' was not found."));
		TestSupport.press(message, "OK");
	}

	@Test
	public void goToLineOpensWithTheFocusInItsField() throws Exception {
		open(write("left.txt", "one\ntwo\n"), write("right.txt", "one\n"));
		waitFor("compared", "=-=|==");
		focusLeft();
		TestSupport.clickMenuLater(frame, "Go To", "Go to Line");
		final Window dialog = (Window) TestSupport.waitForDialog(null);
		final Component field = find(dialog, 0);
		// Focus arrives after the dialog shows, so the focus owner is polled for up to 100 tries
		// before it is asserted.
		for (int i = 0; i < 100 && dialog.getFocusOwner() != field; i++) {
			Thread.sleep(50);
		}
		assertSame(field, dialog.getFocusOwner());
		TestSupport.press(dialog, "Cancel");
	}

	@Test
	public void typedTextIsUndoneRedoneAndSaved() throws Exception {
		final File left = write("left.txt", "one\n");
		open(left, write("right.txt", "one\n"));
		waitFor("compared", "==|==");
		onEdt(new Runnable() {
			public void run() {
				// Offset 3 is the end of "one", so inserting "s" there gives "ones".
				leftEditor().setCaretPosition(3);
				leftEditor().replaceSelection("s");
			}
		});
		focusLeft();
		waitFor("typing compares again", "~=|~=");
		// A leading "*" in the title marks unsaved changes; after Save, the title no longer starts
		// with it.
		assertTrue(frame.getTitle(), frame.getTitle().startsWith("*["));
		TestSupport.clickMenuLater(frame, "Edit", "Undo");
		waitFor("undone", "==|==");
		TestSupport.clickMenuLater(frame, "Edit", "Redo");
		waitFor("redone", "~=|~=");
		TestSupport.clickMenuLater(frame, "File", "Save");
		// Save asks for confirmation in a dialog, answered with its "Save" button.
		TestSupport.press(TestSupport.waitForDialog(null), "Save");
		waitForTitle("[left.txt - right.txt]");
		assertEquals("ones\n", TestSupport.read(left));
	}

	@Test
	public void cutCopyAndPasteGoThroughTheClipboard() throws Exception {
		open(write("left.txt", "one\ntwo\n"), write("right.txt", "one\ntwo\n"));
		waitFor("compared", "===|===");
		select(0, 3);
		TestSupport.clickMenuLater(frame, "Edit", "Copy");
		// Copy has no observable effect in the editor to wait for, so a fixed pause gives the
		// clipboard time before Paste.
		Thread.sleep(300);
		// Offset 8 is the end of "one\ntwo\n", so the pasted "one" is added as a third line.
		select(8, 8);
		TestSupport.clickMenuLater(frame, "Edit", "Paste");
		waitForText("one\ntwo\none");
		// without a selection Cut takes the whole line
		select(1, 1);
		TestSupport.clickMenuLater(frame, "Edit", "Cut");
		waitForText("two\none");
	}

	@Test
	public void takeAndDiscardBlockChangeTheTargetSide() throws Exception {
		// The two second lines share nothing, so each is marked as present only on its own side.
		open(write("left.txt", "one\nfive\n"), write("right.txt", "one\nsix\n"));
		waitFor("compared", "=-=|=-=");
		final SyncOptions panel = frame.getFileCompare().getComparePanel();
		// Taking "five" inserts it into the right side above "six", which then becomes the only
		// right-only line.
		perform(operation(panel.getLeftPane(), panel.getRightPane(), 1, "Take Block"));
		waitFor("five taken to the right", "===|==-=");
		assertEquals("one\nfive\nsix\n", panel.getRightPane().getEditor().getText());
		perform(operation(panel.getRightPane(), panel.getLeftPane(), 2, "Discard Block"));
		waitFor("six discarded", "===|===");
		assertTrue(frame.getTitle(), frame.getTitle().startsWith("*["));
	}

	@Test
	public void reloadReadsChangesMadeOutsideAndReportsAMissingFile() throws Exception {
		final File right = write("right.txt", "one\n");
		open(write("left.txt", "one\n"), right);
		waitFor("compared", "==|==");
		// The right file is rewritten on disk behind the window; the window picks up the new line
		// only after Reload Files.
		write("right.txt", "one\ntwo\n");
		TestSupport.clickMenuLater(frame, "File", "Reload Files");
		waitFor("read again", "==|=-=");
		assertTrue(right.delete());
		TestSupport.clickMenuLater(frame, "File", "Reload Files");
		final Container message = TestSupport.waitForDialog(null);
		assertTrue(TestSupport.text(message), TestSupport.text(message).contains("does not exist"));
		TestSupport.press(message, "OK");
		// A failed reload leaves the last comparison in place instead of clearing it.
		assertEquals("the panel keeps what it shows", "==|=-=", marks());
	}

	@Test
	public void connectorsAndArrowsFollowTheBlocks() throws Exception {
		open(write("left.txt", "one\ntwo\n"), write("right.txt", "one\nnew\ntwo\n"));
		waitFor("compared", "===|=-==");
		onEdt(new Runnable() {
			public void run() {
				final SyncOptions panel = frame.getFileCompare().getComparePanel();
				final ChildNode equal = node(panel.getLeftPane(), 0);
				final ChildNode added = node(panel.getRightPane(), 1);
				final ChildNode empty = added.getPeer();
				final SyntaxEditor left = panel.getLeftPane().getEditor();
				final TextLayoutHelper layout = left.createHighlighter();
				final ViewModel lines = left.getDocumentModel().getViewModel();
				// the empty side of the added line lies between the lines "one" and "two"
				assertEquals(layout.lineTopY(1), layout.findTopOffset(empty, lines));
				assertEquals(layout.lineBottomY(0), layout.findBottomOffset(empty, lines));
				assertEquals(layout.lineTopY(0), layout.findTopOffset(equal, lines));
				assertNull("no block for equal lines", BlockIndex.find(equal, panel.getLeftPane().getEntrySource().getKey()));
				assertNotNull(BlockIndex.find(added, panel.getRightPane().getEntrySource().getKey()));
			}
		});
	}

	@Test
	public void aMissingFileIsRefusedByTheDialog() throws Exception {
		open(write("a.txt", "x\n"), write("b.txt", "x\n"));
		waitFor("compared", "==|==");
		TestSupport.clickMenuLater(frame, "File", "New File Comparison");
		final Container dialog = TestSupport.waitForDialog(null);
		setField(dialog, 0, new File(tmp.getRoot(), "missing.txt").getPath());
		TestSupport.press(dialog, "Compare");
		final Container message = TestSupport.waitForDialog(dialog);
		assertTrue(TestSupport.text(message), TestSupport.text(message).contains("Please choose an existing left file."));
		TestSupport.press(message, "OK");
		TestSupport.press(dialog, "Cancel");
		// The refused comparison adds nothing to the recent files, so only the pair opened at the
		// start of the test is listed.
		assertEquals(1, controller.getRecentFiles().getEntries(true, false).size());
	}

	private void open(File left, File right) throws Exception {
		frame = TestSupport.openCompare(controller, left, right);
	}

	/**
	 * The menu's editing and navigation act in the pane with the focus.
	 */
	private SyntaxEditor focusLeft() throws Exception {
		// The focus is requested on the Swing thread, and the test then polls for up to 100 tries
		// until the panel's focus group reports the left pane.
		final SyncOptions panel = frame.getFileCompare().getComparePanel();
		onEdt(new Runnable() {
			public void run() {
				frame.toFront();
				panel.getLeftPane().getEditor().requestFocus();
			}
		});
		for (int i = 0; i < 100 && panel.getFocusGroup().getFocused() != panel.getLeftPane(); i++) {
			Thread.sleep(50);
		}
		assertSame(panel.getLeftPane(), panel.getFocusGroup().getFocused());
		return leftEditor();
	}

	private SyntaxEditor leftEditor() {
		return frame.getFileCompare().getComparePanel().getLeftPane().getEditor();
	}

	private static ChildNode node(DiffItem pane, int line) {
		// Maps a line index in the pane's entry source to that entry's node; the cast assumes
		// every entry's node is a ChildNode.
		return (ChildNode) new EntryList(pane.getEntrySource()).getEntry(line).getNode();
	}

	private static CommandAction operation(DiffItem source, DiffItem target, int line, String name) {
		final ChildNode node = node(source, line);
		// Builds the connector operations between the node and its peer on the other side, then
		// picks the one with the given name; if none matches, the AssertionError lists those that
		// were offered.
		final List operations = DiffConnectorPanel.createOperations(source, target, node, node.getPeer(), true, true);
		for (int i = 0; i < operations.size(); i++) {
			if (name.equals(((CommandAction) operations.get(i)).getName())) {
				return (CommandAction) operations.get(i);
			}
		}
		throw new AssertionError("no " + name + " in " + operations);
	}

	private static void perform(final CommandAction action) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				action.perform();
			}
		});
	}

	private void select(final int start, final int end) throws Exception {
		// Focuses the left pane first, because Edit menu actions such as Copy and Cut act on the
		// focused pane.
		focusLeft();
		onEdt(new Runnable() {
			public void run() {
				leftEditor().select(start, end);
			}
		});
	}

	private File write(String name, String content) throws IOException {
		return TestSupport.write(new File(tmp.getRoot(), name), content);
	}

	/**
	 * Waits until the left lines, "|" and the right lines are marked as given: "=" equal, "~"
	 * modified, "-" lines only this side has.
	 */
	private void waitFor(String what, String expected) throws Exception {
		String marks = null;
		// Polls up to 200 tries (about 10 s) and passes the label to assertEquals, so a failure
		// names the step that did not finish.
		for (int i = 0; i < 200 && !expected.equals(marks); i++) {
			Thread.sleep(50);
			marks = marks();
		}
		assertEquals(what, expected, marks);
	}

	private String marks() throws Exception {
		// A StringBuffer lets the Runnable fill the result on the Swing thread; it stays empty
		// while the panel has no current diff.
		final StringBuffer text = new StringBuffer();
		onEdt(new Runnable() {
			public void run() {
				final NodeValue diff = frame.getFileCompare().getComparePanel().getCurrentDiff();
				if (diff != null) {
					append(text, new EntryList(diff.getLeftSource()));
					append(text.append('|'), new EntryList(diff.getRightSource()));
				}
			}
		});
		return text.toString();
	}

	private static void append(StringBuffer text, EntryList lines) {
		for (int i = 0; i < lines.size(); i++) {
			final NodeKind kind = ((ContentNode) lines.getEntry(i).getNode()).getKind();
			// MODIFIED maps to "~", DELETED to "-" on either side, and any other kind to "=", so
			// right-only lines are read as DELETED in the right source.
			text.append(kind == NodeKind.MODIFIED ? '~' : kind == NodeKind.DELETED ? '-' : '=');
		}
	}

	private static void waitForSelection(final SyntaxEditor editor, String expected) throws Exception {
		final String[] selection = new String[1];
		for (int i = 0; i < 100 && !expected.equals(selection[0]); i++) {
			Thread.sleep(50);
			onEdt(new Runnable() {
				public void run() {
					// The selection is read on the Swing thread each round and formatted as
					// "start-end".
					selection[0] = editor.getSelectionStart() + "-" + editor.getSelectionEnd();
				}
			});
		}
		assertEquals(expected, selection[0]);
	}

	private void waitForText(String expected) throws Exception {
		for (int i = 0; i < 100 && !leftEditor().getText().startsWith(expected); i++) {
			Thread.sleep(50);
		}
		// Only as many leading characters as expected are compared; the length is clamped so a
		// shorter text fails the assertion instead of throwing from substring.
		assertEquals(expected, leftEditor().getText().substring(0, Math.min(expected.length(), leftEditor().getText().length())));
	}

	private void waitForTitle(String prefix) throws Exception {
		for (int i = 0; i < 100 && !frame.getTitle().startsWith(prefix); i++) {
			Thread.sleep(50);
		}
		assertTrue(frame.getTitle(), frame.getTitle().startsWith(prefix));
	}

	private static void onEdt(Runnable runnable) throws Exception {
		// invokeAndWait blocks until the Runnable has run on the Swing thread, so what it sets or
		// asserts is complete when this returns.
		SwingUtilities.invokeAndWait(runnable);
	}

	private static void setField(Container dialog, int index, final String text) throws Exception {
		final JTextComponent field = (JTextComponent) find(dialog, index);
		// Fails with a clear assertion when the dialog has fewer text components than the index
		// requires, instead of a NullPointerException later.
		assertNotNull(field);
		onEdt(new Runnable() {
			public void run() {
				field.setText(text);
			}
		});
	}

	/**
	 * The index-th text component in the tree, depth first.
	 */
	private static Component find(Component root, int index) {
		final List found = new java.util.ArrayList();
		collect(root, found);
		// Returns null when fewer text components than index + 1 exist.
		return index < found.size() ? (Component) found.get(index) : null;
	}

	private static void collect(Component root, List found) {
		// A matched text component is still descended into, so any text components nested inside
		// it are counted after it.
		if (root instanceof JTextComponent) {
			found.add(root);
		}
		final Component[] children = root instanceof Container ? ((Container) root).getComponents() : new Component[0];
		for (int i = 0; i < children.length; i++) {
			collect(children[i], found);
		}
	}
}
