/*
 * A Swing frame base class that runs the close, open and dispose steps through overridable hooks
 * and reports activation to a shared tracker. Frames can join a WindowPlacement group. While a
 * frame is not maximized, its moves, resizes and maximize state are copied into the group. A
 * static map from group to member frames lets attachGroup put a new frame in a free spot beside
 * the other frames. Construction must happen on the event thread.
 */
package nortania;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

public class BaseFrame extends JFrame {
	private static final Logger2 log = LoggerFactory.getLogger("q.frame");
	/**
	 * Maps each WindowPlacement to the set of frames attached to it. attachGroup adds a frame and
	 * onClosed removes it, dropping any set that becomes empty.
	 */
	private static final Map windowGroups = MapFactory.createMap();

	public static final ActionId closeAction = ActionId.of("file-close");
	/**
	 * Cmd+W on Mac; other platforms register the close action with no keystroke.
	 */
	private static KeyStroke closeKeyStroke = OsCheck.isMac() ?
		KeyStroke.getKeyStroke(KeyEvent.VK_W, Event.META_MASK) : null;

	private boolean initialized;
	/**
	 * Set once the window has opened, and cleared after closing goes through, so closeWindow runs
	 * at most once per opening.
	 */
	private boolean pendingHide;
	private WindowPlacement group;
	private boolean disposing;

	public static void addCloseAction(ActionRegistry map) {
		map.register(closeAction, closeKeyStroke, Names.closeLabel(),
			"Close this window.", null, new Object[0]);
	}

	public BaseFrame() {
		if (!ObjectDescriber.isActive()) {
			EdtUtils.assertEdt();
		}

		// Without these masks, processComponentEvent and processWindowStateEvent would not receive
		// the events that keep the group in sync.
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.WINDOW_STATE_EVENT_MASK);
		// Closing is handled in processWindowEvent so that closeWindow can veto it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	public String toString() {
		return getTitle() + " (" + getClass().getName() + ")";
	}

	protected JRootPane createRootPane() {
		return new FrameRootPane(this);
	}

	public final void show() {
		Assert.isTrue(!disposing, "");
		super.show();
	}

	public final void setDefaultCloseOperation(int operation) {
		super.setDefaultCloseOperation(operation);
	}

	protected void processComponentEvent(ComponentEvent e) {
		// Bounds are not recorded while maximized in either direction, so the group keeps the last
		// normal size.
		if (group != null && (getExtendedState() & (MAXIMIZED_HORIZ | MAXIMIZED_VERT)) == 0) {
			switch (e.getID()) {
				case ComponentEvent.COMPONENT_MOVED:
					group.setBounds(getBounds());
					break;
				case ComponentEvent.COMPONENT_RESIZED:
					if (OsCheck.isMac()) {
						group.setExtendedState(Frame.NORMAL);
					}

					group.setBounds(getBounds());
					break;
			}
		}

		super.processComponentEvent(e);
	}

	protected void processWindowStateEvent(WindowEvent e) {
		if (group != null) {
			switch (e.getID()) {
				case WindowEvent.WINDOW_STATE_CHANGED:
					// Only the maximize bits are kept; iconified and other states are not copied
					// to the group.
					group.setExtendedState(getExtendedState() & (MAXIMIZED_HORIZ | MAXIMIZED_VERT));
					break;
			}
		}

		super.processWindowStateEvent(e);
	}

	protected void processWindowEvent(WindowEvent e) {
		switch (e.getID()) {
			case WindowEvent.WINDOW_OPENED:
				onOpened();
				pendingHide = true;
				break;
			case WindowEvent.WINDOW_CLOSING:
				// A VetoException returns before super.processWindowEvent, so the window's
				// listeners never see the veto'd closing event, and pendingHide stays true for the
				// next attempt.
				try {
					if (pendingHide) {
						closeWindow();
					}

					pendingHide = false;
				} catch (VetoException ex) {
					// ignore
					return;
				}
				break;
			case WindowEvent.WINDOW_CLOSED:
				onClosed();
				break;
			case WindowEvent.WINDOW_ACTIVATED:
				WindowActivationTracker.getInstance().windowActivated(this);
				log.debug("activated " + this);
				break;
			case WindowEvent.WINDOW_DEACTIVATED:
				WindowActivationTracker.getInstance().windowDeactivated(this);
				break;
		}

		super.processWindowEvent(e);
	}

	/**
	 * An IllegalStateException from the superclass is ignored. The synchronized flag means
	 * onDisposed runs only on the first call, and show asserts against use after that.
	 */
	public void dispose() {
		try {
			super.dispose();
		} catch (IllegalStateException e) {
			// ignore
		}

		synchronized (this) {
			if (disposing) {
				return;
			}

			disposing = true;
		}

		onDisposed();
	}

	public final void setModified(boolean modified) {
		getRootPane().putClientProperty("windowModified", modified ? Boolean.TRUE : Boolean.FALSE);
	}

	public final CommandAction createHandle() {
		return new ActionTask(this);
	}

	public final void initialize() {
		if (initialized) {
			return;
		}

		// initialized is set only after onInit returns, so if onInit throws, the next call runs it
		// again.
		onInit();
		initialized = true;
	}

	/**
	 * Goes through the same path as a user close, including closeWindow and its veto.
	 */
	public final void requestHide() {
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	protected void onDisposed() {
	}

	protected void onInit() {
	}

	protected void onOpened() {
		log.debug("opening " + this);
	}

	protected void closeWindow() throws VetoException {
		dispose();
	}

	/**
	 * Asserts that an attached frame is still in its group's set before removing it.
	 */
	protected void onClosed() {
		log.debug("closed " + this);

		if (group != null) {
			Set windows = (Set) windowGroups.get(group);
			Assert.notNull(windows);

			boolean removed = windows.remove(this);
			Assert.isTrue(removed, "");

			if (windows.isEmpty()) {
				windowGroups.remove(group);
			}

			group = null;
		}
	}

	private static Class dimensionComponentType;

	/**
	 * Does nothing unless JavaVersion.isJava5 is true. Otherwise it looks up setMinimumSize and
	 * setPreferredSize by reflection with a Dimension parameter and calls both with the same size.
	 * Any reflective failure is wrapped in a DialogException.
	 */
	protected final void applySize(Dimension size) {
		if (!JavaVersion.isJava5()) {
			return;
		}

		try {
			Method minSize = getClass().getMethod("setMinimumSize",
				new Class[] {dimensionComponentType != null
					? dimensionComponentType
					: (dimensionComponentType = new Dimension[0].getClass().getComponentType())});
			minSize.invoke(this, new Object[] { size });

			Method prefSize = getClass().getMethod("setPreferredSize",
				new Class[] { dimensionComponentType != null
					? dimensionComponentType
					: (dimensionComponentType = new Dimension[0].getClass().getComponentType()) });
			prefSize.invoke(this, new Object[] { size });
		} catch (NoSuchMethodException e) {
			throw new DialogException(e);
		} catch (IllegalAccessException e) {
			throw new DialogException(e);
		} catch (InvocationTargetException e) {
			throw new DialogException(e);
		}
	}

	/**
	 * The frame must not already be in a group. A group with no saved bounds takes defaultSize.
	 * The first member uses the group bounds as given. Later members keep that size but move to a
	 * free position that LayoutPacker finds among every other non-maximized frame in all groups.
	 */
	public final void attachGroup(WindowPlacement g, Rectangle defaultSize) {
		Assert.notNull(g);
		Assert.notNull(defaultSize);

		Assert.isTrue(group == null, "");
		group = g;

		Set windows = (Set) windowGroups.get(g);
		if (windows == null) {
			windows = new ComparerSet(EqualityComparer.DEFAULT);
			windowGroups.put(g, windows);
		}

		windows.add(this);

		boolean placeAlone = windows.size() == 1;

		Rectangle groupSize = g.getBounds();
		if (groupSize == null) {
			groupSize = defaultSize;
			g.setBounds(defaultSize);
		}

		groupSize = UiUtils.maxBounds(groupSize);
		if (!placeAlone) {
			Rectangle workspace = UiUtils.screenBoundsAt(groupSize.getLocation());

			// find a free spot beside all other non-maximized frames
			LayoutPacker packer = new LayoutPacker(workspace);
			for (Iterator i = windowGroups.keySet().iterator(); i.hasNext();) {
				Set groupMembers = (Set) windowGroups.get(i.next());
				for (Iterator i2 = groupMembers.iterator(); i2.hasNext();) {
					BaseFrame other = (BaseFrame) i2.next();
					if (other == this) {
						continue;
					}

					if ((other.getExtendedState() & (MAXIMIZED_HORIZ | MAXIMIZED_VERT)) != 0) {
						continue;
					}

					packer.place(other.getBounds());
				}
			}

			groupSize.setLocation(packer.findPosition(groupSize.getSize()));
		}

		setBounds(groupSize);

		int extendedState = g.getExtendedState();
		// A saved maximize state is applied after setBounds, so the normal bounds stay as they are
		// under it.
		if (extendedState != 0) {
			setExtendedState(extendedState);
		}
	}
}
