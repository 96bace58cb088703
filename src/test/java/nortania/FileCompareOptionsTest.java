package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs 12-14 of the file compare window, run from its menus: "Set Left Encoding", "Export as
 * HTML-File" and the compare options of the View menu.
 */
public final class FileCompareOptionsTest {

	@Rule
	public final TemporaryFolder tmp = new TemporaryFolder();

	private ComparisonController controller;
	private FileCompareFrame frame;

	@Before
	public void setUp() throws Exception {
		controller = newController(tmp);
	}

	/**
	 * The controller of a program started with a home folder of its own, holding the empty license
	 * file of the free edition.
	 */
	static ComparisonController newController(TemporaryFolder tmp) throws Exception {
		final File home = tmp.newFolder("home");
		new File(home, "license").createNewFile();
		setHome(home);
		final ProductLicense license = new ProductLicense();
		license.setDirectory(home);
		return new ComparisonController(license, license.loadLicense());
	}

	@After
	public void tearDown() throws Exception {
		hideWindows();
		setHome(null);
	}

	/**
	 * The home folder is set once per program run, so it is cleared first: each test has one of its
	 * own, and none is left set for the next test class.
	 */
	static void setHome(File home) throws Exception {
		final Field base = TempFileManager.class.getDeclaredField("baseDirectory");
		base.setAccessible(true);
		base.set(null, null);
		if (home != null) {
			TempFileManager.setBaseDirectory(home);
		}
	}

	static void hideWindows() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The compare window is only hidden: closing the last window ends the program.
				final Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					if (windows[i] instanceof ManagedWindow) {
						windows[i].setVisible(false);
					} else if (windows[i].isShowing()) {
						windows[i].dispose();
					}
				}
			}
		});
	}

	@Test
	public void setLeftEncodingReadsTheFileAgain() throws Exception {
		final File left = write("left.txt", "abc\nsame\n".getBytes(StandardCharsets.UTF_16BE));
		open(left, write("right.txt", "abc\nsame\n".getBytes(StandardCharsets.US_ASCII)));
		waitFor("compared", "--=|--=");

		clickMenu("Edit", "Set Left Encoding");
		final Container dialog = waitForDialog(null);
		press(dialog, "Use following encoding");
		setComboText(dialog, "UTF-16BE");
		press(dialog, "OK");

		waitFor("read again", "===|===");
		assertEquals("UTF-16BE", frame.getFileCompare().getLeftModel().getEncoding().getValue());
		assertEquals("abc", new EntryList(frame.getFileCompare().getComparePanel().getCurrentDiff().getLeftSource()).getName(0));
	}

	@Test
	public void unsupportedEncodingIsRefusedAndKeepsTheEncoding() throws Exception {
		open(write("left.txt", "a\n".getBytes()), write("right.txt", "b\n".getBytes()));
		waitFor("compared", "-=|-=");
		clickMenu("Edit", "Set Right Encoding");
		final Container dialog = waitForDialog(null);
		press(dialog, "Use following encoding");
		setComboText(dialog, "NO-SUCH-ENCODING");
		press(dialog, "OK");
		press(waitForDialog(dialog), "OK");
		assertTrue("the encoding dialog stays open", dialog.isShowing());
		press(dialog, "Cancel");
		assertNull(frame.getFileCompare().getRightState().getValue().getValue());
		assertNull(frame.getFileCompare().getRightModel().getEncoding().getValue());
	}

	@Test
	public void exportWritesBothSidesWithTheShownMarks() throws Exception {
		open(write("left.txt", "one\nHello World\n  spaced   text\nonly left\n".getBytes()),
				write("right.txt", "one\nhello world\nspaced text\n".getBytes()));
		waitFor("compared", "=~~-=|=~~=");
		clickMenu("View", "Ignore Whitespace");
		waitFor("whitespace ignored", "=~=-=|=~==");

		final File html = new File(tmp.getRoot(), "out.html");
		clickMenu("File", "Export as HTML-File");
		final JFileChooser chooser = (JFileChooser) find(waitForDialog(null), JFileChooser.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				chooser.setSelectedFile(html);
				chooser.approveSelection();
			}
		});
		String text = "";
		for (int i = 0; i < 100 && !text.endsWith("</html>\n"); i++) {
			Thread.sleep(50);
			text = html.isFile() ? new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8) : "";
		}
		assertTrue(text, text.contains("<td class=\"modified\"><span class=\"inner\">H</span>ello <span class=\"inner\">W</span>orld</td>"));
		assertTrue(text, text.contains("<td>  spaced   text</td><td class=\"no\">3</td><td>spaced text</td>"));
		assertTrue(text, text.contains("<td class=\"removed\">only left</td><td class=\"no\"></td><td></td>"));
	}

	@Test
	public void ignoreOptionsChangeWhichLinesAreMarked() throws Exception {
		open(write("left.txt", "Hello World\n  int a;\nsame\n".getBytes()), write("right.txt", "hello world\nint a;\nsame\n".getBytes()));
		waitFor("compared", "~~==|~~==");
		clickMenu("View", "Ignore Whitespace");
		waitFor("whitespace ignored", "~===|~===");
		clickMenu("View", "Ignore Case");
		waitFor("case ignored too", "====|====");
		clickMenu("View", "Ignore Whitespace");
		waitFor("whitespace counts again", "=~==|=~==");
	}

	@Test
	public void innerLineOptionsTrimAndWidenTheMarkedCharacters() throws Exception {
		open(write("left.txt", "x  foo bar\n".getBytes()), write("right.txt", "x foo baz\n".getBytes()));
		waitFor("compared", "~=|~=");
		// trimmed (the default): the blank is not marked, only "r" against "z"
		assertEquals("[9..9/8..8]", innerChanges(frame, 0));
		clickMenu("View", "Trim Inner-Line Changes");
		waitForInner("[2..2/2..1][9..9/8..8]");
		clickMenu("View", "Compare Words Inside Lines");
		waitForInner("[2..2/2..1][7..9/8..8]");
	}

	private void open(final File left, final File right) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = controller.openCompare(left, right);
			}
		});
	}

	private File write(String name, byte[] content) throws IOException {
		return write(tmp, name, content);
	}

	static File write(TemporaryFolder tmp, String name, byte[] content) throws IOException {
		final File file = new File(tmp.getRoot(), name);
		final FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(content);
		} finally {
			out.close();
		}
		return file;
	}

	/**
	 * Waits until the left lines, "|" and the right lines are marked as given: "=" equal, "~"
	 * modified, "-" lines only this side has, "+" the empty side of the other's.
	 */
	private void waitFor(String what, String expected) throws Exception {
		waitForMarks(frame, what, expected);
	}

	static void waitForMarks(FileCompareFrame frame, String what, String expected) throws Exception {
		String marks = null;
		for (int i = 0; i < 200 && !expected.equals(marks); i++) {
			Thread.sleep(50);
			marks = onEdt(new Marks(frame));
		}
		assertEquals(what, expected, marks);
	}

	private void waitForInner(String expected) throws Exception {
		String inner = null;
		for (int i = 0; i < 200 && !expected.equals(inner); i++) {
			Thread.sleep(50);
			inner = innerChanges(frame, 0);
		}
		assertEquals(expected, inner);
	}

	/**
	 * The marked character ranges of a left line.
	 */
	static String innerChanges(FileCompareFrame frame, int line) {
		final List changes = ((Entry) new EntryList(frame.getFileCompare().getComparePanel().getCurrentDiff()
				.getLeftSource()).getEntry(line)).getChildren();
		final StringBuffer text = new StringBuffer();
		for (int i = 0; changes != null && i < changes.size(); i++) {
			final LineRange range = (LineRange) changes.get(i);
			text.append('[').append(range.getLeftStart()).append("..").append(range.getLeftEnd()).append('/')
					.append(range.getRightStart()).append("..").append(range.getRightEnd()).append(']');
		}
		return text.toString();
	}

	private static String onEdt(final Marks marks) throws Exception {
		SwingUtilities.invokeAndWait(marks);
		return marks.result;
	}

	/**
	 * Clicks the menu item later on the event thread, since it may open a modal dialog.
	 */
	private void clickMenu(final String menu, final String item) {
		final JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			final JMenu candidate = bar.getMenu(i);
			for (int j = 0; candidate.getText().equals(menu) && j < candidate.getItemCount(); j++) {
				if (candidate.getItem(j) != null && item.equals(candidate.getItem(j).getText())) {
					SwingUtilities.invokeLater(new Click(candidate.getItem(j)));
					return;
				}
			}
		}
		throw new AssertionError("no menu item " + menu + " > " + item);
	}

	/**
	 * A showing dialog other than the given one.
	 */
	private Container waitForDialog(Container other) throws Exception {
		for (int i = 0; i < 200; i++) {
			final Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) {
				if (windows[j] != frame && windows[j] != other && windows[j].isShowing()) {
					return windows[j];
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}

	private static void press(Container dialog, String text) throws Exception {
		final AbstractButton button = findButton(dialog, text);
		assertNotNull(text, button);
		SwingUtilities.invokeLater(new Click(button));
		Thread.sleep(300);
	}

	private static void setComboText(Container dialog, final String text) throws Exception {
		final JComboBox combo = (JComboBox) find(dialog, JComboBox.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((JTextComponent) combo.getEditor().getEditorComponent()).setText(text);
			}
		});
	}

	private static AbstractButton findButton(Component root, String text) {
		if (root instanceof AbstractButton && text.equals(((AbstractButton) root).getText())) {
			return (AbstractButton) root;
		}
		final Component[] children = root instanceof Container ? ((Container) root).getComponents() : new Component[0];
		for (int i = 0; i < children.length; i++) {
			final AbstractButton found = findButton(children[i], text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Component find(Component root, Class type) {
		if (type.isInstance(root)) {
			return root;
		}
		final Component[] children = root instanceof Container ? ((Container) root).getComponents() : new Component[0];
		for (int i = 0; i < children.length; i++) {
			final Component found = find(children[i], type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static final class Click implements Runnable {
		private final AbstractButton button;

		Click(AbstractButton button) {
			this.button = button;
		}

		public void run() {
			button.doClick();
		}
	}

	/**
	 * The marks of the lines of both sides as the window shows them.
	 */
	private static final class Marks implements Runnable {
		private final FileCompareFrame frame;
		String result;

		Marks(FileCompareFrame frame) {
			this.frame = frame;
		}

		public void run() {
			final NodeValue diff = frame.getFileCompare().getComparePanel().getCurrentDiff();
			if (diff == null) {
				return;
			}
			final StringBuffer text = new StringBuffer();
			append(text, new EntryList(diff.getLeftSource()));
			append(text.append('|'), new EntryList(diff.getRightSource()));
			result = text.toString();
		}

		private static void append(StringBuffer text, EntryList lines) {
			for (int i = 0; i < lines.size(); i++) {
				text.append(((ContentNode) lines.getEntry(i).getNode()).getContent().getId().substring(1));
			}
		}
	}
}
