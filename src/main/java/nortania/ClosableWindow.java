package nortania;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Main window of the program, a member of a window group. Its menu bar, tool bar area and content
 * are built on initialization, after which the window joins the group; it leaves the group when it
 * is disposed. The group ends the program once its last window is gone.
 */
public abstract class ClosableWindow extends BaseFrame implements BoundedWindow, WindowHolder {

	private final WindowGroup group;
	private boolean registered;
	private boolean closed;

	protected ClosableWindow(WindowGroup group) {
		this.group = (WindowGroup) Preconditions.checkNotNull(group);
	}

	protected abstract JMenuBar createMenuBar();

	protected abstract JComponent createContentPane();

	/**
	 * The tool bar shown above the content, or null for none.
	 */
	protected JComponent createToolbarArea() {
		return null;
	}

	/**
	 * The size of a window without stored bounds.
	 */
	protected abstract Dimension computePreferredSize();

	public abstract void refresh();

	public final WindowGroup getWindowList() {
		return group;
	}

	/**
	 * What this window's menus need besides the actions, e.g. for its Window menu.
	 */
	public final ActionOptions getMenuContext() {
		return new ActionOptions(this);
	}

	public final ActionOptions getMenuModel() {
		return getMenuContext();
	}

	protected void onInit() {
		setJMenuBar(createMenuBar());
		final JPanel contentPane = new JPanel(new BorderLayout());
		final JComponent toolbar = createToolbarArea();
		if (toolbar != null) {
			contentPane.add(toolbar, BorderLayout.NORTH);
		}
		contentPane.add(createContentPane(), BorderLayout.CENTER);
		setContentPane(contentPane);
		registerWindow();
	}

	/**
	 * Joins the group; subclasses extend it to register elsewhere too.
	 */
	protected void registerWindow() {
		Preconditions.checkState(!registered, "");
		registered = true;
		getWindowList().addWindow(this);
	}

	/**
	 * Leaves the group; subclasses extend it to unregister elsewhere too.
	 */
	protected void disposeWindow() {
		if (!registered) {
			return;
		}
		registered = false;
		getWindowList().removeWindow(this);
	}

	/**
	 * Initializes the window and attaches it to the placement: the first window of the placement
	 * takes its stored bounds, or its preferred size in the middle of the screen when none are
	 * stored; further windows go beside the others. The window then writes its moves back.
	 */
	public final void restoreBounds(WindowPlacement placement) {
		initialize();
		final Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		final Dimension size = computePreferredSize();
		final Rectangle defaultBounds = new Rectangle(screen.x + (screen.width - size.width) / 2,
				screen.y + (screen.height - size.height) / 2, size.width, size.height);
		attachGroup(placement, defaultBounds);
	}

	public final void applyBounds(WindowPlacement placement) {
		restoreBounds(placement);
	}

	public final void refreshWindow() {
		refresh();
	}

	/**
	 * Called when this window became the active one.
	 */
	protected void onActivate() {
	}

	/**
	 * Called once when the window is about to close.
	 */
	protected void onClose() {
	}

	/**
	 * Called once when the window is disposed, before its resources are released.
	 */
	protected void onDispose() {
	}

	/**
	 * Releases what the window holds; called once after onDispose.
	 */
	protected void disposeResources() {
	}

	/**
	 * Closes the window; subclasses may refuse by returning false. When all windows of the group
	 * are closed at once, closingAll is true; the window closes the same way.
	 */
	public boolean closeWindow(boolean closingAll) {
		if (!closed) {
			closed = true;
			onClose();
		}
		dispose();
		return true;
	}

	/**
	 * The user's close request; a refusal keeps the window open.
	 */
	protected final void closeWindow() throws VetoException {
		if (!closeWindow(false)) {
			throw new VetoException();
		}
	}

	protected final void onDisposed() {
		onDispose();
		disposeResources();
		disposeWindow();
	}
}
