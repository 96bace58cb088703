package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Action enabling, key strokes, layout rows and message dialogs.
 */
public final class UiKitTest {

	/** The Stop action of a directory compare window is enabled only while a task runs. */
	@Test
	public void actionFollowsItsSource() throws Exception {
		final StateStore store = new StateStore();
		final CommandAction stop = new StateAdapter(store).getStopAction();
		final JButton button = ButtonFactory.createButton(stop);
		assertFalse(stop.isEnabled());
		store.start();
		flushEvents();
		assertTrue(stop.isEnabled());
		assertTrue(button.isEnabled());
		stop.actionPerformed(null);
		flushEvents();
		assertTrue(store.isSelected());
		assertFalse(stop.isEnabled());
		store.finish();
		flushEvents();
		assertFalse(button.isEnabled());
	}

	/** A window's action takes its key stroke from the accelerators, also after rebinding. */
	@Test
	public void acceleratorRebinding() {
		final ActionTable table = FileCompareActions.getActionMap();
		final Map defaults = table.bindings();
		ActionId id = null;
		for (Iterator it = defaults.keySet().iterator(); id == null && it.hasNext();) {
			final ActionId next = (ActionId) it.next();
			id = defaults.get(next) != null ? next : null;
		}
		final AcceleratorTarget target = new AcceleratorTarget(defaults);
		final ItemRegistry windows = new ItemRegistry();
		final PropertyCodec codec = new PropertyCodec(table, windows, target);
		final CommandAction action = codec.addItem(id, new Noop());
		codec.register();
		final JMenuItem item = ButtonFactory.createMenuItem(action);
		assertEquals(defaults.get(id), item.getAccelerator());

		final KeyStroke chosen = KeyStroke.getKeyStroke(KeyEvent.VK_F11, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		target.setKeyStroke(id, chosen);
		windows.fireAll();
		assertEquals(chosen, action.getKeyStroke());
		assertEquals(chosen, item.getAccelerator());

		// The choice is what accelerators.xml keeps; applied to fresh defaults it comes back.
		final AcceleratorTarget loaded = new AcceleratorTarget(defaults);
		new AcceleratorList(target, table).applyTo(table, loaded);
		assertEquals(chosen, loaded.getKeyStroke(id));

		target.setKeyStroke(id, null);
		windows.fireAll();
		assertNull(item.getAccelerator());
		target.setKeyStroke(id, (KeyStroke) defaults.get(id));
		windows.fireAll();
		assertEquals(defaults.get(id), action.getKeyStroke());
	}

	@Test
	public void layoutPutsComponentsInTheirRowsAndColumns() {
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		final JLabel label = new JLabel("Name:");
		final JTextField field = new JTextField(20);
		final JButton below = new JButton("Below");
		builder.add(label, 0, 0);
		builder.add(field, 0, 2);
		builder.add(below, 2, 0, 1, 3);
		layOut(builder.build(), 0);
		assertTrue(field.getX() > label.getX() + label.getWidth());
		assertEquals(label.getY() + label.getHeight() / 2, field.getY() + field.getHeight() / 2, 1);
		assertTrue(below.getY() >= field.getY() + field.getHeight());
		assertEquals(field.getX() + field.getWidth(), below.getX() + below.getWidth());

		// A dialog's button row: help at the left, then action and cancel of one width at the right.
		final Layout row = new Layout();
		final JButton help = row.addButton(new Noop(), ButtonImages.HELP);
		final JButton ok = row.addButton(new Noop(), ButtonImages.ACTION);
		final JButton cancel = row.addButton(new Noop(), ButtonImages.CANCEL);
		help.setText("Help");
		ok.setText("OK");
		cancel.setText("Cancel");
		layOut(row.build(), 600);
		assertEquals(0, help.getX());
		assertTrue(ok.getX() > help.getX() + help.getWidth() && cancel.getX() > ok.getX() + ok.getWidth());
		assertEquals(ok.getWidth(), cancel.getWidth());
		assertEquals(600, cancel.getX() + cancel.getWidth());
	}

	/** Dialogs.execute waits for the modal dialog; a button pressed by another thread closes it. */
	@Test(timeout = 30000)
	public void messageDialogAnswersItsButtons() throws Exception {
		final DialogContent message = Dialogs.createMessage("Question", "Keep the file?", null, null,
				new String[] { "Keep", "Ask Later", "Discard" });
		final Presser presser = new Presser("Ask Later");
		final Thread thread = new Thread(presser);
		thread.start();
		assertEquals(3, Dialogs.execute(message, null));
		thread.join();
		assertTrue(presser.pressed);
		assertFalse(message.getWindow().isDisplayable());
	}

	private static void layOut(JComponent panel, int width) {
		panel.setSize(Math.max(width, panel.getPreferredSize().width), panel.getPreferredSize().height);
		panel.doLayout();
	}

	private static void flushEvents() throws Exception {
		SwingUtilities.invokeAndWait(new Noop());
	}

	private static final class Noop extends CommandAction implements Runnable {
		public void perform() {
		}

		public void run() {
		}
	}

	/**
	 * Presses the button with the given text in the first shown dialog window.
	 */
	private static final class Presser implements Runnable {
		private final String text;
		volatile boolean pressed;

		Presser(String text) {
			this.text = text;
		}

		public void run() {
			for (int i = 0; i < 200 && !pressed; i++) {
				try {
					Thread.sleep(50);
					SwingUtilities.invokeAndWait(new Press(this));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}

		final void pressIn(Container container) {
			final Component[] children = container.getComponents();
			for (int i = 0; i < children.length && !pressed; i++) {
				if (children[i] instanceof AbstractButton && text.equals(((AbstractButton) children[i]).getText())) {
					pressed = true;
					((AbstractButton) children[i]).doClick();
				} else if (children[i] instanceof Container) {
					pressIn((Container) children[i]);
				}
			}
		}
	}

	private static final class Press implements Runnable {
		private final Presser presser;

		Press(Presser presser) {
			this.presser = presser;
		}

		public void run() {
			final Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length && !presser.pressed; i++) {
				if (windows[i] instanceof DialogWindow && windows[i].isShowing()) {
					presser.pressIn(windows[i]);
				}
			}
		}
	}
}
