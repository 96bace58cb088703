/*
 * Drives Edit > Preferences... of a directory compare window and checks each page's values in
 * three places: after OK in a newly built controller that reads the settings files again, in the
 * open window's controller and menus, and, for bad input or Cancel, in the dialog staying open or
 * in nothing being stored. openPage clicks the menu item later on the EDT, because the modal
 * dialog blocks that click, and then polls for a showing dialog that holds a JTree. page selects a
 * tree node and returns its panel, and the helpers change components through invokeAndWait
 * runnables. The dialog and preferences fields carry state between openPage, ok, closeMessage and
 * tearDown. A one-shot socket thread checks that the URL reader sends its request through a proxy.
 */
package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * "Preferences" from the Edit menu of a directory compare window: each page's values are
 * written to settings.xml / accelerators.xml on OK, read back by a new start and applied to the
 * open window; wrong input keeps the dialog open and Cancel stores nothing.
 */
public final class PreferencesTest {
	@ClassRule
	public static final TemporaryFolder HOME = new TemporaryFolder();

	/**
	 * rebindSelectAll matches table rows against this key with ==, so it relies on the rows
	 * holding this same instance.
	 */
	private static final ActionId SELECT_ALL = ActionId.of("edit-select-all");
	private static final KeyStroke CTRL_SHIFT_L =
			KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);

	/**
	 * Taken by reflection from a static field of CompareSettings, so the test looks at the exact
	 * file the program writes.
	 */
	private File settingsFile;
	private ComparisonController controller;
	private DirectoryCompareFrame frame;
	/**
	 * The click that opened the latest dialog. Its done flag tells ok and the Cancel test when the
	 * modal dialog has returned.
	 */
	private MenuClick preferences;
	/**
	 * Set by openPage to the showing dialog that holds a JTree. It keeps its old value after
	 * closing until openPage looks again.
	 */
	private Window dialog;

	@BeforeClass
	public static void setHome() throws IOException {
		TestSupport.setHomeOnce(HOME);
	}

	@Before
	public void setUp() throws Exception {
		// The files the program reads; other test classes may move the home folder, not them.
		settingsFile = fileOf(CompareSettings.class, "settingsFile");
		settingsFile.getParentFile().mkdirs();
		// Deleting both files makes each test start from defaults. It also lets the Cancel test
		// prove that nothing was written by checking that the file does not exist.
		settingsFile.delete();
		fileOf(AcceleratorSettings.class, "file").delete();
		controller = load();
		frame = TestSupport.openWindow(controller);
	}

	@After
	public void tearDown() throws Exception {
		// A dialog left open by a failed assertion is cancelled here, so that the modal dialog
		// does not block the window being hidden.
		if (dialog != null && dialog.isShowing()) {
			press(dialog, "Cancel");
		}
		// Hidden, not closed: closing the last window of a group ends the program.
		TestSupport.hide(frame);
	}

	@Test
	public void displayPageIsStoredAndReadBack() throws Exception {
		final Container page = openPage("Display");
		// Each press toggles a box. The assertions below show that Show Settings ends unticked and
		// detailed state ends ticked.
		press(page, "Show Settings before Refresh");
		press(page, "Display detailed state based on the file time");
		ok();
		// load builds a new controller, so the values come from the files written on OK and not
		// from memory.
		final ProfileSettings read = load().getSettings().getDirectoryCompare().getDefaultProfileSettings();
		assertFalse(read.getShowSettingsOption());
		assertTrue(read.getDetailedStateOption());
	}

	@Test
	public void excludePatternsAreStoredAndReadBack() throws Exception {
		final Container page = openPage("File Filters");
		// Each line of the area becomes one pattern, so this text reads back as the list ["*.bak",
		// "tmp/"].
		setText((JTextComponent) TestSupport.find(page, JTextArea.class, null), "*.bak\ntmp/");
		ok();
		assertEquals(Arrays.asList(new String[] { "*.bak", "tmp/" }),
				load().getSettings().getDirectoryCompare().getDefaultProfileSettings().getFilter().getExcludePatterns());
	}

	@Test
	public void fileEncodingIsStoredAndReadBack() throws Exception {
		final Container page = openPage("File Encoding");
		press(page, "Use following encoding");
		// The encoding is typed into the editable combo box's editor. Only the left encoding is
		// set, and the right one reads back as null.
		setText((JTextComponent) ((JComboBox) TestSupport.find(page, JComboBox.class, null)).getEditor().getEditorComponent(), "UTF-16BE");
		ok();
		final EncodingSettings read = load().getSettings().getDirectoryCompare().getDefaultProfileSettings().getEncodingSettings();
		assertEquals("UTF-16BE", read.getLeftEncoding());
		assertEquals(null, read.getRightEncoding());
	}

	@Test
	public void textEditorOptionsAndFontAreStoredAndApplied() throws Exception {
		final Container page = openPage("Text Editors");
		press(page, "Trim whitespace");
		final JComboBox sizes = (JComboBox) labeled(page, "Size");
		// Picks the last size in the list, whatever it holds. Sizes are compared as strings
		// because the combo items and the stored size are different types.
		SwingUtilities.invokeAndWait(new Select(sizes, sizes.getItemCount() - 1));
		final String size = String.valueOf(sizes.getSelectedItem());
		ok();
		// The running controller already has the new size, so the change applies without a
		// restart.
		assertEquals(size, String.valueOf(controller.getSettings().getGlobalTextComponent().getFontSize()));
		final TextComponentSettings read = load().getSettings().getGlobalTextComponent();
		assertTrue(read.getTrimWhitespace());
		assertEquals(size, String.valueOf(read.getFontSize()));
	}

	@Test
	public void changedDateFormatIsShownAtOnceAndReadBack() throws Exception {
		final Date date = new Date(0L);
		// The window's date columns have already formatted with the old pattern.
		controller.getSettings().getDateFormat().getDateTimeFormat().format(date);
		setText((JTextComponent) labeled(openPage("User Interface"), "Date format"), "yyyy/MM/dd");
		ok();
		// Both formatters format the same instant (epoch 0) in the same zone, so the expected text
		// is the date in the new pattern followed by a space, whatever the zone.
		final String expected = new SimpleDateFormat("yyyy/MM/dd").format(date) + " ";
		assertTrue(controller.getSettings().getDateFormat().getDateTimeFormat().format(date).startsWith(expected));
		assertEquals("yyyy/MM/dd", load().getSettings().getDateFormat().getDatePattern());
	}

	/** A rebound key is applied and read back; a cleared one leaves no key, not the default. */
	@Test
	public void reboundKeyIsAppliedToTheWindowAndReadBack() throws Exception {
		rebindSelectAll(openPage("Accelerators"), InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_L);
		ok();
		assertEquals(CTRL_SHIFT_L, menuItem("Edit", "Select All Files").getAccelerator());
		assertEquals(CTRL_SHIFT_L, load().getCompareOptions().getDirectoryCompareAccelerators().getKeyStroke(SELECT_ALL));
		// Modifiers 0 with VK_UNDEFINED make rebindSelectAll press "Clear" instead of typing a
		// key.
		rebindSelectAll(openPage("Accelerators"), 0, KeyEvent.VK_UNDEFINED);
		ok();
		// After clearing, the item has no accelerator at all and does not fall back to the default
		// Ctrl+A shown in the next test.
		assertNull(menuItem("Edit", "Select All Files").getAccelerator());
		assertNull(load().getCompareOptions().getDirectoryCompareAccelerators().getKeyStroke(SELECT_ALL));
	}

	@Test
	public void keyOfAnotherActionIsRefused() throws Exception {
		final Container page = openPage("Accelerators");
		// Ctrl+S is "Synchronize..." of the directory compare window.
		rebindSelectAll(page, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_S);
		// The refusal message must be closed before OK can be pressed. After OK, Select All keeps
		// its default Ctrl+A.
		assertTrue(closeMessage().indexOf("is already used by 'Synchronize...'") >= 0);
		ok();
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK),
				menuItem("Edit", "Select All Files").getAccelerator());
	}

	@Test
	public void proxyAndCheckFrequencyAreStoredAndReadBack() throws Exception {
		final Container page = openPage("Check for New Version");
		final JComboBox frequency = (JComboBox) TestSupport.find(page, JComboBox.class, null);
		// The combo box is assumed to list Dates.values() in the same order, so the index of DAILY
		// in that list selects DAILY.
		SwingUtilities.invokeAndWait(new Select(frequency, Dates.values().indexOf(Dates.DAILY)));
		press(page, "Use proxy server to connect to the internet");
		setText((JTextComponent) labeled(page, "Host"), "proxy.localhost");
		setText((JTextComponent) labeled(page, "Port"), "8080");
		ok();
		final UpdateContext read = load().getSettings().getUpdateCheck();
		assertEquals(Dates.DAILY, read.getFrequency());
		assertEquals("proxy.localhost", read.getProxyHost());
		assertEquals(8080, read.getProxyPort());
		// The user was never entered and stays null after the round trip.
		assertEquals(null, read.getProxyUser());
	}

	@Test
	public void wrongInputKeepsTheDialogOpenAndCancelStoresNothing() throws Exception {
		final Container proxy = openPage("Check for New Version");
		press(proxy, "Use proxy server to connect to the internet");
		setText((JTextComponent) labeled(proxy, "Host"), "  ");
		// press is used and not ok(), because the dialog stays open here and ok would wait in vain
		// for it to close.
		press(dialog, "OK");
		assertTrue(closeMessage().indexOf("Please enter a valid host.") >= 0);
		setText((JTextComponent) labeled(proxy, "Host"), "proxy.localhost");
		// Switches pages inside the same open dialog without opening it again.
		final Container encoding = page("File Encoding");
		press(encoding, "Use following encoding");
		setText((JTextComponent) ((JComboBox) TestSupport.find(encoding, JComboBox.class, null)).getEditor().getEditorComponent(), "no-such-encoding");
		press(dialog, "OK");
		assertTrue(closeMessage().indexOf("Please enter a valid encoding.") >= 0);
		assertTrue(dialog.isShowing());
		press(dialog, "Cancel");
		waitFor(preferences);
		// Cancel wrote no file, and the proxy host entered before Cancel did not reach the running
		// settings either.
		assertFalse(settingsFile.exists());
		assertEquals(null, controller.getSettings().getUpdateCheck().getProxyHost());
	}

	@Test
	public void updateCheckConnectsThroughTheProxy() throws Exception {
		// Port 0 lets the system pick a free port. The socket is bound to localhost with a backlog
		// of one, since only one request is expected.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
		final ProxyServer proxy = new ProxyServer(server);
		proxy.start();
		final ByteArrayOutputStream response = new ByteArrayOutputStream();
		// The host does not resolve: only the proxy can answer.
		DocumentCharacterIterator.readUrl(new URL("http://updates.invalid/versions.properties"),
				new UrlResponseReader(response), 1000, new ProxySettings("localhost", server.getLocalPort(), null, null));
		// The join is bounded, so a request that never arrives cannot hang the test.
		proxy.join(5000);
		server.close();
		// A request line with the full absolute URL shows that the request was sent in proxy form
		// to this socket.
		assertEquals("GET http://updates.invalid/versions.properties HTTP/1.1", proxy.requestLine);
		assertEquals("ok", response.toString("UTF-8"));
	}

	/**
	 * field.get(null) works only for a static field, which is what both settings classes are read
	 * from.
	 */
	private static File fileOf(Class type, String name) throws Exception {
		final Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return (File) field.get(null);
	}

	private ComparisonController load() throws IOException {
		// Each call makes a new controller, so the settings and accelerator files are read again.
		return TestSupport.controller(new File(HOME.getRoot(), "license"));
	}

	/**
	 * Chooses Edit > Preferences... of the window and shows the page of the tree node.
	 */
	private Container openPage(String node) throws Exception {
		preferences = new MenuClick(menuItem("Edit", "Preferences..."));
		// invokeLater rather than invokeAndWait, because the click opens a modal dialog and does
		// not return until that dialog closes.
		SwingUtilities.invokeLater(preferences);
		final long end = System.currentTimeMillis() + 10000;
		// Polls for up to 10 seconds. It sleeps before each search, and after an earlier dialog
		// has closed the old reference no longer counts because it is not showing.
		while (dialog == null || !dialog.isShowing()) {
			assertTrue("no preferences dialog", System.currentTimeMillis() < end);
			Thread.sleep(50);
			dialog = findWindow(JTree.class);
		}
		return page(node);
	}

	private Container page(String node) throws Exception {
		final JTree tree = (JTree) TestSupport.find(dialog, JTree.class, null);
		// Only rows currently shown in the tree are scanned. A node is matched by its toString
		// text, and its page is the component held by its LabeledComponent.
		for (int row = 0; row < tree.getRowCount(); row++) {
			final TreePath path = tree.getPathForRow(row);
			if (node.equals(path.getLastPathComponent().toString())) {
				SwingUtilities.invokeAndWait(new SelectPath(tree, path));
				return LabeledComponent.getComponent((LabeledComponent) path.getLastPathComponent());
			}
		}
		throw new AssertionError("no page " + node);
	}

	private void ok() throws Exception {
		press(dialog, "OK");
		waitFor(preferences);
	}

	/** Types the key into the field of "Select All Files", or presses "Clear" for VK_UNDEFINED. */
	private void rebindSelectAll(Container page, int modifiers, int keyCode) throws Exception {
		final JComboBox windows = (JComboBox) TestSupport.find(page, JComboBox.class, null);
		// Index 2 of the window list is expected to be "Directory Compare", and the assertion
		// fails at once if the order differs.
		SwingUtilities.invokeAndWait(new Select(windows, 2));
		assertEquals("Directory Compare", String.valueOf(windows.getSelectedItem()));
		final JTable table = (JTable) TestSupport.find(page, JTable.class, null);
		for (int row = 0; row < table.getRowCount(); row++) {
			// If several rows held the key, the last one would stay selected.
			if (((AcceleratorEntry) table.getValueAt(row, 0)).getKey() == SELECT_ALL) {
				SwingUtilities.invokeAndWait(new SelectRow(table, row));
			}
		}
		final JTextField field = (JTextField) TestSupport.find(page, JTextField.class, null);
		// The last key listener must be the KeyStrokeForwarder, which is what receives the
		// dispatched key.
		assertTrue(field.getKeyListeners()[field.getKeyListeners().length - 1] instanceof KeyStrokeForwarder);
		if (keyCode == KeyEvent.VK_UNDEFINED) {
			press(page, "Clear");
		} else {
			// The key is queued rather than waited for, because a key already in use brings up a
			// modal message that would block the wait.
			SwingUtilities.invokeLater(new Key(field, modifiers, keyCode));
		}
	}

	private JMenuItem menuItem(String menuName, String itemName) {
		final JMenu menu = (JMenu) TestSupport.find(frame.getJMenuBar(), JMenu.class, menuName);
		// The items are searched in the popup menu, which is where a JMenu keeps its entries.
		return (JMenuItem) TestSupport.find(menu.getPopupMenu(), JMenuItem.class, itemName);
	}

	/**
	 * Closes the message shown over the preferences and gives its text.
	 */
	private String closeMessage() throws Exception {
		final long end = System.currentTimeMillis() + 10000;
		Window message = null;
		while (message == null) {
			assertTrue("no message", System.currentTimeMillis() < end);
			Thread.sleep(50);
			final Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++) {
				// Any showing dialog other than the preferences counts as the message. If several
				// match, the last one wins.
				if (windows[i].isShowing() && windows[i] instanceof Dialog && windows[i] != dialog) {
					message = windows[i];
				}
			}
		}
		final String text = TestSupport.text(message);
		press(message, "OK");
		return text;
	}

	private static void waitFor(MenuClick click) throws InterruptedException {
		final long end = System.currentTimeMillis() + 10000;
		while (!click.done) {
			assertTrue("dialog not closed", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
		Thread.sleep(100);
	}

	private static Window findWindow(Class content) {
		final Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			// Returns the first showing dialog that contains a component of the given type, or
			// null if there is none.
			if (windows[i].isShowing() && windows[i] instanceof Dialog && TestSupport.find(windows[i], content, null) != null) {
				return windows[i];
			}
		}
		return null;
	}

	private static void press(Container container, String text) throws Exception {
		// The Press runnable only queues the click, so this call returns before the click has run.
		SwingUtilities.invokeAndWait(new Press((AbstractButton) TestSupport.find(container, AbstractButton.class, text)));
	}

	private static void setText(JTextComponent field, String text) throws Exception {
		// Fails here with a clear message instead of with a NullPointerException on the EDT.
		assertNotNull(field);
		SwingUtilities.invokeAndWait(new SetText(field, text));
	}

	/**
	 * The input a label names, e.g. "Host" for "Host:".
	 */
	private static Component labeled(Container container, String label) {
		final Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			// A label matches by text prefix, for example "Host" matches "Host:", and only if it
			// names its input. The search goes depth first and returns the first match.
			if (children[i] instanceof JLabel && ((JLabel) children[i]).getText() != null
					&& ((JLabel) children[i]).getText().startsWith(label) && ((JLabel) children[i]).getLabelFor() != null) {
				return ((JLabel) children[i]).getLabelFor();
			}
			if (children[i] instanceof Container) {
				final Component found = labeled((Container) children[i], label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Chooses the menu item; returns once the modal preferences dialog is closed and its result
	 * applied.
	 */
	private static final class MenuClick implements Runnable {
		private final JMenuItem item;
		/**
		 * volatile because the EDT writes it and the test thread polls it.
		 */
		volatile boolean done;

		MenuClick(JMenuItem item) {
			this.item = item;
		}

		public void run() {
			// With 0 the press is not held. The call returns only once the modal dialog shown by
			// the item has closed.
			item.doClick(0);
			done = true;
		}
	}

	private static final class Press implements Runnable {
		private final AbstractButton button;

		Press(AbstractButton button) {
			this.button = button;
		}

		public void run() {
			// Later, as a modal dialog (e.g. a message on OK) blocks the click until closed.
			SwingUtilities.invokeLater(new TestSupport.Click(button, 0));
		}
	}

	private static final class SetText implements Runnable {
		private final JTextComponent field;
		private final String text;

		SetText(JTextComponent field, String text) {
			this.field = field;
			this.text = text;
		}

		public void run() {
			field.setText(text);
		}
	}

	private static final class Select implements Runnable {
		private final JComboBox comboBox;
		private final int index;

		Select(JComboBox comboBox, int index) {
			this.comboBox = comboBox;
			this.index = index;
		}

		public void run() {
			comboBox.setSelectedIndex(index);
		}
	}

	private static final class SelectPath implements Runnable {
		private final JTree tree;
		private final TreePath path;

		SelectPath(JTree tree, TreePath path) {
			this.tree = tree;
			this.path = path;
		}

		public void run() {
			tree.setSelectionPath(path);
		}
	}

	private static final class SelectRow implements Runnable {
		private final JTable table;
		private final int row;

		SelectRow(JTable table, int row) {
			this.table = table;
			this.row = row;
		}

		public void run() {
			table.setRowSelectionInterval(row, row);
		}
	}

	private static final class Key implements Runnable {
		private final Component field;
		private final int modifiers;
		private final int keyCode;

		Key(Component field, int modifiers, int keyCode) {
			this.field = field;
			this.modifiers = modifiers;
			this.keyCode = keyCode;
		}

		public void run() {
			// Sends only a KEY_PRESSED event with no character, straight to the field, which is
			// enough for the forwarder to see the key.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode,
					KeyEvent.CHAR_UNDEFINED));
		}
	}

	/**
	 * Answers one request with "ok" and keeps its first line.
	 */
	private static final class ProxyServer extends Thread {
		private final ServerSocket server;
		volatile String requestLine;

		ProxyServer(ServerSocket server) {
			this.server = server;
		}

		public void run() {
			try {
				// Accepts exactly one connection and keeps only the first line of the request.
				final Socket socket = server.accept();
				requestLine = new BufferedReader(new InputStreamReader(socket.getInputStream(), "US-ASCII")).readLine();
				final OutputStream out = socket.getOutputStream();
				// A fixed response whose Content-Length of 2 matches the body "ok".
				out.write("HTTP/1.0 200 OK\r\nContent-Length: 2\r\n\r\nok".getBytes("US-ASCII"));
				out.flush();
				socket.close();
			} catch (IOException e) {
				// On failure the exception text takes the request line's place, so the later
				// assertion shows the error.
				requestLine = e.toString();
			}
		}
	}
}
