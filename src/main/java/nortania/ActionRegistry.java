package nortania;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * The actions of a kind of window, each defined once by its id with name, tool tip, icon and
 * default key stroke. Binding an action object to an id gives it these properties. The static
 * methods define, list and bind the actions every window has: New Window, Close and Exit.
 */
public class ActionRegistry implements ActionModel {

	public static final ActionId NEW_WINDOW = ActionId.of("file-new-window");
	public static final ActionId EXIT = ActionId.of("file-exit");
	public static final ActionId NEW_FILE_COMPARISON = ActionId.of("file-new-file-compare");
	public static final ActionId NEW_MERGE = ActionId.of("file-new-merge");

	private final Map definitions = new LinkedHashMap();

	public ActionRegistry() {
	}

	/**
	 * Defines an action. Non-empty args are filled into the name as MessageFormat arguments. An id
	 * can be defined only once.
	 */
	public final void register(ActionId id, KeyStroke keyStroke, String name, String description, Icon icon,
			Object[] args) {
		Preconditions.checkNotNull(id);
		Preconditions.checkNotNull(name);
		Preconditions.checkArgument(!definitions.containsKey(id), "action '" + id + "' is already defined");
		final String label = args != null && args.length > 0 ? MessageFormat.format(name, args) : name;
		definitions.put(id, new Definition(keyStroke, label, description, icon));
	}

	/**
	 * Starts a menu of this registry's actions.
	 */
	public MenuBuilder createMenu(String name) {
		return new MenuBuilder(name);
	}

	/**
	 * The default key stroke of each defined action, in definition order; actions without one map
	 * to null. Read-only.
	 */
	public final Map getKeyStrokes() {
		final Map keyStrokes = new LinkedHashMap();
		for (final Iterator it = definitions.entrySet().iterator(); it.hasNext();) {
			final Map.Entry entry = (Map.Entry) it.next();
			keyStrokes.put(entry.getKey(), ((Definition) entry.getValue()).keyStroke);
		}
		return Collections.unmodifiableMap(keyStrokes);
	}

	/**
	 * The defined name of the action, or null if the id is not defined.
	 */
	public final String getName(ActionId id) {
		final Definition definition = (Definition) definitions.get(id);
		return definition != null ? definition.name : null;
	}

	/**
	 * Only defined ids can be bound. Properties defined as null leave the action's own value.
	 */
	public void bind(CommandAction action, ActionId id) {
		Preconditions.checkNotNull(action);
		final Definition definition = (Definition) definitions.get(id);
		Preconditions.checkArgument(definition != null, "action '" + id + "' is not defined");
		action.setId(id);
		action.setName(definition.name);
		if (definition.description != null) {
			action.setShortDescription(definition.description);
		}
		if (definition.icon != null) {
			action.setSmallIcon(definition.icon);
		}
		if (definition.keyStroke != null) {
			action.setKeyStroke(definition.keyStroke);
		}
	}

	/**
	 * Defines New Window, Close and Exit.
	 */
	public static void registerCommonActions(ActionRegistry registry) {
		registry.register(NEW_WINDOW, null, "New Window", "Open a new directory compare window.", null, new Object[0]);
		registry.register(NEW_FILE_COMPARISON, null, "New File Comparison", "Compare two text files.", null,
				new Object[0]);
		registry.register(NEW_MERGE, null, "3-Way Merge", "Merge the changes of two files into their base file.", null,
				new Object[0]);
		BaseFrame.addCloseAction(registry);
		registry.register(EXIT, exitKeyStroke(), "Exit", "Close all windows and exit NortaNia.", null, new Object[0]);
	}

	public static void addAllActions(ActionRegistry registry) {
		registerCommonActions(registry);
	}

	/**
	 * The File menu starts with New Window.
	 */
	public static void addLeadingItems(ActionGroupBuilder group) {
		group.add(NEW_WINDOW);
		group.add(NEW_FILE_COMPARISON);
		group.add(NEW_MERGE);
	}

	public static void addNewMenuItems(MenuBuilder menu) {
		menu.addAction(NEW_WINDOW);
		menu.addAction(NEW_FILE_COMPARISON);
		menu.addAction(NEW_MERGE);
	}

	/**
	 * The File menu ends with Close and, after a separator, Exit.
	 */
	public static void addTrailingItems(ActionGroupBuilder group) {
		group.add(BaseFrame.closeAction);
		group.addSeparator();
		group.add(EXIT);
	}

	public static void addMenuItems(MenuBuilder menu) {
		menu.addAction(BaseFrame.closeAction);
		menu.addSeparator();
		menu.addAction(EXIT);
	}

	/**
	 * Binds New Window to the controller, Close to the window and Exit to the window's group. The
	 * view is the codec in the role of the window's view; it adds nothing here.
	 */
	public static void bindCommonActions(PropertyCodec codec, Object view, ClosableWindow window,
			ComparisonController controller, AppContext context) {
		Preconditions.checkNotNull(codec);
		Preconditions.checkNotNull(window);
		Preconditions.checkNotNull(controller);
		codec.addItem(NEW_WINDOW, new NewWindowAction(controller));
		codec.addItem(NEW_FILE_COMPARISON, new NewFileComparisonAction(controller, window, context));
		codec.addItem(NEW_MERGE, new NewMergeAction(controller, window, context));
		codec.addItem(BaseFrame.closeAction, window.createHandle());
		codec.addItem(EXIT, new ExitAction(window.getWindowList()));
	}

	public static void bindAllActions(PropertyCodec codec, Object view, ClosableWindow window,
			ComparisonController controller, AppContext context) {
		bindCommonActions(codec, view, window, controller, context);
	}

	/**
	 * Command+Q on macOS; elsewhere Exit has no key stroke.
	 */
	private static KeyStroke exitKeyStroke() {
		return Platform.hasApplicationMenu()
				? KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Q, AcceleratorModifiers.acceleratorModifier)
				: null;
	}

	/**
	 * Opens a new, empty directory compare window.
	 */
	private static final class NewWindowAction extends CommandAction {
		private final ComparisonController controller;

		NewWindowAction(ComparisonController controller) {
			this.controller = controller;
		}

		public final void perform() {
			controller.openDirectoryCompare(null, null);
		}
	}

	/**
	 * Asks for two files and compares them; from a file compare window the comparison may also
	 * replace the one it shows.
	 */
	private static final class NewFileComparisonAction extends CommandAction {
		private final ComparisonController controller;
		private final ClosableWindow window;
		private final AppContext context;

		NewFileComparisonAction(ComparisonController controller, ClosableWindow window, AppContext context) {
			this.controller = controller;
			this.window = window;
			this.context = context;
		}

		public final void perform() {
			FileCompareFrame.showNewComparison(controller, context,
					window instanceof FileCompareFrame ? (FileCompareFrame) window : null);
		}
	}

	/**
	 * Asks for three files and merges them; from a merge window the merge may also replace the one
	 * it shows.
	 */
	private static final class NewMergeAction extends CommandAction {
		private final ComparisonController controller;
		private final ClosableWindow window;
		private final AppContext context;

		NewMergeAction(ComparisonController controller, ClosableWindow window, AppContext context) {
			this.controller = controller;
			this.window = window;
			this.context = context;
		}

		public final void perform() {
			FileMergeWindow.showNewMerge(controller, context, window instanceof MainFrame ? (MainFrame) window : null);
		}
	}

	private static final class Definition {
		final KeyStroke keyStroke;
		final String name;
		final String description;
		final Icon icon;

		Definition(KeyStroke keyStroke, String name, String description, Icon icon) {
			this.keyStroke = keyStroke;
			this.name = name;
			this.description = description;
			this.icon = icon;
		}
	}
}
