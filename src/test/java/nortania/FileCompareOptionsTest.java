/*
 * Tests that drive an open compare window through its Edit, View and File menus and then check
 * what the window shows: line marks, inner-line change ranges, the encoding stored on a side's
 * model, or an exported HTML file. Each test writes two files into a temporary folder, opens them
 * with TestSupport.openCompare and waits for the first comparison before it acts. Menu clicks are
 * issued with clickMenuLater, and the dialogs they open are found and pressed through TestSupport.
 * Results are polled every 50 ms with a bounded number of tries rather than read once.
 */
package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file compare window, run from its menus: "Set Left Encoding", "Export as
 * HTML-File" and the compare options of the View menu.
 */
public final class FileCompareOptionsTest {

	@Rule
	public final TemporaryFolder tmp = new TemporaryFolder();

	private ComparisonController controller;
	private FileCompareFrame frame;

	@Before
	public void setUp() throws Exception {
		// A new controller is built over each test's temporary folder, so no window or recent-file
		// list carries over between tests.
		controller = TestSupport.newController(tmp);
	}

	@After
	public void tearDown() throws Exception {
		// Windows left open by a test are hidden here, and the home setting is cleared, so neither
		// reaches the next test.
		TestSupport.hideWindows();
		TestSupport.setHome(null);
	}

	@Test
	public void setLeftEncodingReadsTheFileAgain() throws Exception {
		// The left bytes are UTF-16BE but are first read without that encoding, so neither line
		// matches the ASCII right side and every line is marked "-".
		final File left = write("left.txt", "abc\nsame\n".getBytes(StandardCharsets.UTF_16BE));
		open(left, write("right.txt", "abc\nsame\n".getBytes(StandardCharsets.US_ASCII)));
		waitFor("compared", "--=|--=");

		TestSupport.clickMenuLater(frame, "Edit", "Set Left Encoding");
		final Container dialog = TestSupport.waitForDialog(null);
		TestSupport.press(dialog, "Use following encoding");
		// The combo's text is set only after "Use following encoding" is chosen in the dialog.
		setComboText(dialog, "UTF-16BE");
		TestSupport.press(dialog, "OK");

		// Once the left file is read again as UTF-16BE, both lines match the right side.
		waitFor("read again", "===|===");
		assertEquals("UTF-16BE", frame.getFileCompare().getLeftModel().getEncoding().getValue());
		// Entry 0 of the left source is named "abc", which shows the text was decoded correctly
		// and not only that the setting was stored.
		assertEquals("abc", new EntryList(frame.getFileCompare().getComparePanel().getCurrentDiff().getLeftSource()).getName(0));
	}

	@Test
	public void unsupportedEncodingIsRefusedAndKeepsTheEncoding() throws Exception {
		open(write("left.txt", "a\n".getBytes()), write("right.txt", "b\n".getBytes()));
		// "a" and "b" share nothing, so each line is marked as present only on its own side rather
		// than as modified.
		waitFor("compared", "-=|-=");
		TestSupport.clickMenuLater(frame, "Edit", "Set Right Encoding");
		final Container dialog = TestSupport.waitForDialog(null);
		TestSupport.press(dialog, "Use following encoding");
		setComboText(dialog, "NO-SUCH-ENCODING");
		TestSupport.press(dialog, "OK");
		// The error message is a second dialog opened over the encoding dialog; it is found by
		// passing that dialog and is dismissed with OK.
		TestSupport.press(TestSupport.waitForDialog(dialog), "OK");
		assertTrue("the encoding dialog stays open", dialog.isShowing());
		TestSupport.press(dialog, "Cancel");
		// After Cancel, both the right state and the right model's encoding are still null, as
		// they were before the dialog opened.
		assertNull(frame.getFileCompare().getRightState().getValue().getValue());
		assertNull(frame.getFileCompare().getRightModel().getEncoding().getValue());
	}

	@Test
	public void exportWritesBothSidesWithTheShownMarks() throws Exception {
		open(write("left.txt", "one\nHello World\n  spaced   text\nonly left\n".getBytes()),
				write("right.txt", "one\nhello world\nspaced text\n".getBytes()));
		waitFor("compared", "=~~-=|=~~=");
		TestSupport.clickMenuLater(frame, "View", "Ignore Whitespace");
		// With whitespace ignored, "  spaced   text" matches "spaced text", and only the case
		// change is still marked.
		waitFor("whitespace ignored", "=~=-=|=~==");

		final File html = new File(tmp.getRoot(), "out.html");
		TestSupport.clickMenuLater(frame, "File", "Export as HTML-File");
		final JFileChooser chooser = (JFileChooser) TestSupport.find(TestSupport.waitForDialog(null), JFileChooser.class, null);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				chooser.setSelectedFile(html);
				chooser.approveSelection();
			}
		});
		String text = "";
		// The file is read again every 50 ms, for at most 100 tries (about 5 s), until it ends
		// with the closing tag, so the checks never run on a partly written file.
		for (int i = 0; i < 100 && !text.endsWith("</html>\n"); i++) {
			Thread.sleep(50);
			text = html.isFile() ? new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8) : "";
		}
		assertTrue(text, text.contains("<td class=\"modified\"><span class=\"inner\">H</span>ello <span class=\"inner\">W</span>orld</td>"));
		// A line that matches only because whitespace is ignored keeps each side's own text and
		// gets no class; 3 is the right side's line number.
		assertTrue(text, text.contains("<td>  spaced   text</td><td class=\"no\">3</td><td>spaced text</td>"));
		// A removed line has an empty number cell and an empty right cell.
		assertTrue(text, text.contains("<td class=\"removed\">only left</td><td class=\"no\"></td><td></td>"));
	}

	@Test
	public void ignoreOptionsChangeWhichLinesAreMarked() throws Exception {
		open(write("left.txt", "Hello World\n  int a;\nsame\n".getBytes()), write("right.txt", "hello world\nint a;\nsame\n".getBytes()));
		waitFor("compared", "~~==|~~==");
		TestSupport.clickMenuLater(frame, "View", "Ignore Whitespace");
		waitFor("whitespace ignored", "~===|~===");
		TestSupport.clickMenuLater(frame, "View", "Ignore Case");
		waitFor("case ignored too", "====|====");
		// Turning whitespace off again while case is still ignored leaves only "  int a;" against
		// "int a;" marked.
		TestSupport.clickMenuLater(frame, "View", "Ignore Whitespace");
		waitFor("whitespace counts again", "=~==|=~==");
	}

	@Test
	public void innerLineOptionsTrimAndWidenTheMarkedCharacters() throws Exception {
		open(write("left.txt", "x  foo bar\n".getBytes()), write("right.txt", "x foo baz\n".getBytes()));
		waitFor("compared", "~=|~=");
		// trimmed (the default): the blank is not marked, only "r" against "z"
		assertEquals("[9..9/8..8]", TestSupport.innerChanges(frame, 0));
		// This click turns trimming off, so the extra blank at left index 2 is also marked, with
		// the empty right range 2..1.
		TestSupport.clickMenuLater(frame, "View", "Trim Inner-Line Changes");
		waitForInner("[2..2/2..1][9..9/8..8]");
		TestSupport.clickMenuLater(frame, "View", "Compare Words Inside Lines");
		// With word comparison on, the left range widens from 9..9 to 7..9, which is the whole of
		// "bar", while the right range stays 8..8.
		waitForInner("[2..2/2..1][7..9/8..8]");
	}

	private void open(File left, File right) throws Exception {
		frame = TestSupport.openCompare(controller, left, right);
	}

	private File write(String name, byte[] content) throws IOException {
		return TestSupport.write(new File(tmp.getRoot(), name), content);
	}

	/**
	 * Waits until the left lines, "|" and the right lines are marked as given: "=" equal, "~"
	 * modified, "-" lines only this side has, "+" the empty side of the other's.
	 */
	private void waitFor(String what, String expected) throws Exception {
		TestSupport.waitForMarks(frame, what, expected);
	}

	private void waitForInner(String expected) throws Exception {
		String inner = null;
		for (int i = 0; i < 200 && !expected.equals(inner); i++) {
			Thread.sleep(50);
			inner = TestSupport.innerChanges(frame, 0);
		}
		assertEquals(expected, inner);
	}

	private static void setComboText(Container dialog, final String text) throws Exception {
		// The first combo box found in the dialog is used; its editor component is a text
		// component, so its text can be set directly on the Swing thread.
		final JComboBox combo = (JComboBox) TestSupport.find(dialog, JComboBox.class, null);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((JTextComponent) combo.getEditor().getEditorComponent()).setText(text);
			}
		});
	}
}
