/*
 * Shows a project store's profiles in a four-column table (profile, left directory, right
 * directory, state) with Open, Directories and Remove buttons, all registered on one ActionBinder
 * over the table. Viewer.refresh refills the table's row list from the store. It runs once in the
 * constructor and after each removal, and the constructor also adds a FocusRefreshListener to the
 * table. isValid is computed from the file system each time it is called: by the state column and
 * by Remove, both when Remove checks whether it is enabled and when it runs. The store is saved
 * after a removal and again when the window is closed.
 */
package nortania;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Window listing the stored profiles with their directories. A profile whose directories are
 * missing is shown as "Invalid Profile"; its directories can be changed or the profile removed.
 * The list is checked again whenever it gets the focus, and the profiles are saved to
 * projects.xml after each change. "Open" compares the selected profile in the window of the opener.
 */
public final class SyncFrame extends JFrame {

	private final ProjectStore store;
	private final AppContext window;
	private final SelectionController profiles;
	private final ActionBinder binder;
	private final Viewer viewer;
	private final OpenProfileAction.Opener opener;

	public SyncFrame(ProjectStore store, AppContext window, OpenProfileAction.Opener opener) {
		super("Profiles");
		this.store = (ProjectStore) Preconditions.checkNotNull(store);
		this.window = (AppContext) Preconditions.checkNotNull(window);
		this.opener = (OpenProfileAction.Opener) Preconditions.checkNotNull(opener);
		final List columns = new ArrayList();
		columns.add(new ProfileColumn());
		columns.add(new DirectoryColumn("Left Directory", true));
		columns.add(new DirectoryColumn("Right Directory", false));
		columns.add(new StatusColumn());
		// The ObservableList set here is the list the table shows. Viewer.refresh clears and
		// refills this same instance, so it must not be replaced.
		profiles = new SelectionController(AcceleratorTable.create(columns, true));
		profiles.setSelection(new ObservableList());
		final ComparisonTable table = profiles.getHostModel();
		binder = new ActionBinder(table);
		binder.setEnabled(true);
		viewer = new Viewer(this);
		table.addFocusListener(new FocusRefreshListener(this));

		final NodeSyncAction directoriesAction = new NodeSyncAction(this, binder);
		directoriesAction.setName("Directories");
		binder.register(directoriesAction);
		final RemoveInvalidAction removeAction = new RemoveInvalidAction(this, binder);
		binder.register(removeAction);
		final OpenAction openAction = new OpenAction(this, binder);
		binder.register(openAction);
		ActionInstaller.install(table, openAction);

		getContentPane().add(createContent(table, openAction, directoriesAction, removeAction), BorderLayout.CENTER);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new SaveOnClose(this));
		// The rows are filled before pack, so the window lists the stored profiles as soon as it
		// is first shown.
		viewer.refresh();
		pack();
	}

	static Viewer getViewer(SyncFrame frame) {
		return frame.viewer;
	}

	static AppContext getWindow(SyncFrame frame) {
		return frame.window;
	}

	private static JComponent createContent(ComparisonTable table, CommandAction openAction,
			CommandAction directoriesAction, CommandAction removeAction) {
		final JScrollPane scrollPane = new JScrollPane(table);
		// pack takes its size from this preferred size, so the window opens at about 640 by 240
		// pixels for the table plus the button row.
		scrollPane.setPreferredSize(new Dimension(640, 240));
		final JButton directoriesButton = ButtonFactory.createButton(directoriesAction);
		final JButton removeButton = ButtonFactory.createButton(removeAction);
		final JButton openButton = ButtonFactory.createButton(openAction);
		final ButtonBuilder buttons = ButtonBuilder.create();
		buttons.addTo(openButton);
		buttons.addTo(directoriesButton);
		buttons.addTo(removeButton);
		buttons.build();
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.setMargin(DialogSpaces.getCurrent().getGap());
		// The scroll pane spans columns 0 to 6 of row 0. The buttons sit in columns 0, 2 and 4 of
		// row 2, and no component is placed in row 1 or in columns 1 and 3 of row 2.
		builder.add(scrollPane, 0, 0, 7, 1);
		builder.add(openButton, 0, 2, 1, 1, true, true, true, false);
		builder.add(directoriesButton, 2, 2, 1, 1, true, true, true, false);
		builder.add(removeButton, 4, 2, 1, 1, true, true, true, false);
		return builder.build();
	}

	/**
	 * A profile is valid while both its directories exist.
	 */
	static boolean isValid(SyncProfile profile) {
		final File left = profile.getLeftFile();
		final File right = profile.getRightFile();
		// The null checks come first, so a profile with no path stored is invalid without the file
		// system being asked. For example, if the left directory exists but the right one was
		// deleted, the result is false: the row shows "Invalid Profile" and Remove becomes
		// enabled.
		return left != null && right != null && left.isDirectory() && right.isDirectory();
	}

	private void save() {
		store.save();
	}

	/**
	 * Shows the stored profiles again, keeping the selected one.
	 */
	static final class Viewer {
		private final SyncFrame frame;

		Viewer(SyncFrame frame) {
			this.frame = frame;
		}

		public final void refresh() {
			final ComparisonTable table = frame.profiles.getHostModel();
			// The selected object is read before the list is cleared. It is selected again only if
			// the store still holds an equal profile, so a profile that was just removed leaves no
			// selection.
			final Object selected = SelectionUtil.singleSelectedObject(table);
			final List list = frame.profiles.getSelection();
			list.clear();
			list.addAll(frame.store.getProjects());
			if (selected != null && list.contains(selected)) {
				SelectionUtil.selectObjects(table, Collections.singleton(selected));
			}
			table.repaint();
		}
	}

	/**
	 * "Remove" of an invalid profile: removes it from the stored profiles after asking.
	 */
	private static final class RemoveInvalidAction extends AbstractSessionAction {
		private final SyncFrame frame;

		RemoveInvalidAction(SyncFrame frame, ActionBinder binder) {
			super(binder);
			this.frame = frame;
			setName("Remove");
		}

		protected final void performAction(ObservableBase source) {
			final SyncProfile profile = (SyncProfile) ((ActionBinder) source).getSelectedItem();
			// The check is repeated at run time. If the profile's directories have come back since
			// the button was enabled, nothing is removed.
			if (profile == null || isValid(profile)) {
				return;
			}
			if (!Dialogs.confirm("Invalid Profile", "The directories of the profile '" + profile.getName()
				+ "' do not exist. Remove the profile?", null, "Remove", true, frame.window)) {
				return;
			}
			// The profile is removed, then the store is saved, then the list is refreshed, so the
			// table stops showing the profile only after the change has been written.
			frame.store.removeProject(profile);
			frame.save();
			frame.viewer.refresh();
		}

		protected final boolean isActionEnabled(ObservableBase source) {
			final Object item = ((ActionBinder) source).getSelectedItem();
			// Remove is enabled only while the selected item is a profile that is currently
			// invalid.
			return item instanceof SyncProfile && !isValid((SyncProfile) item);
		}
	}

	/**
	 * "Open": closes the list and compares the selected profile; a profile whose directories are
	 * missing shows "Invalid Profile" instead.
	 */
	private static final class OpenAction extends AbstractSessionAction {
		private final SyncFrame frame;

		OpenAction(SyncFrame frame, ActionBinder binder) {
			super(binder);
			this.frame = frame;
			setName("Open");
		}

		protected final void performAction(ObservableBase source) {
			final SyncProfile profile = (SyncProfile) ((ActionBinder) source).getSelectedItem();
			// Disposing the frame also fires windowClosed, so SaveOnClose saves the store.
			frame.dispose();
			frame.opener.open(profile);
		}

		protected final boolean isActionEnabled(ObservableBase source) {
			// isValid is not checked here, so Open is enabled for valid and invalid profiles
			// alike.
			return ((ActionBinder) source).getSelectedItem() instanceof SyncProfile;
		}
	}

	private static final class DirectoryColumn extends StringComparator {
		private final boolean left;

		DirectoryColumn(String title, boolean left) {
			super(title);
			this.left = left;
		}

		protected final String formatValue(Object value) {
			final SyncProfile profile = (SyncProfile) value;
			final File directory = left ? profile.getLeftFile() : profile.getRightFile();
			// A directory that is not set is shown as an empty cell.
			return directory != null ? directory.getAbsolutePath() : "";
		}
	}

	private static final class StatusColumn extends StringComparator {
		StatusColumn() {
			super("State");
		}

		protected final String formatValue(Object value) {
			// Valid profiles leave the state cell empty.
			return isValid((SyncProfile) value) ? "" : "Invalid Profile";
		}
	}

	/**
	 * Saves the profiles, whose directories may have been changed, when the window closes.
	 */
	private static final class SaveOnClose extends WindowAdapter {
		private final SyncFrame frame;

		SaveOnClose(SyncFrame frame) {
			this.frame = frame;
		}

		public final void windowClosed(WindowEvent e) {
			// This runs on every way the window closes, including the dispose that Open performs.
			frame.save();
		}
	}
}
