/*
 * Panel for managing the profile list: a table backed by an ObservableList inside a
 * SelectionController, with new, copy, rename and remove buttons. onInit loads the initial store
 * through setModel. onModelChanged then fills the list and selects the last used project, and
 * applyModel writes the list back into the store that was loaded last.
 */
package nortania;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;

final class ProfileManagerPanel extends ConfigurableModelPanel implements SelectionSource {

	private final SelectionController profiles;

	private final ActionBinder selector;

	private final ProjectStore initialProfile;

	private final WindowGroup profileStore;

	private final CompareOptions frame;

	private ProjectStore currentProfile;

	/**
	 * All three arguments are null-checked. build runs last, after profiles and selector have been
	 * assigned.
	 */
	public ProfileManagerPanel(ProjectStore initialProfile, WindowGroup preferences, CompareOptions frame) {
		super(new ErrorReporter2(frame));

		this.initialProfile = (ProjectStore) Preconditions.checkNotNull(initialProfile);
		this.profileStore = (WindowGroup) Preconditions.checkNotNull(preferences);
		this.frame = (CompareOptions) Preconditions.checkNotNull(frame);

		this.setTitle("Profile Manager");

		ArrayList columns = new ArrayList();
		columns.add(new ProfileColumn());
		AcceleratorTable t = AcceleratorTable.create(columns, true);
		profiles = new SelectionController(t);
		profiles.setSelection(new ObservableList());

		ComparisonTable table = profiles.getHostModel();
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.setPreferredWidth(10);
		selector = new ActionBinder(table);
		selector.setEnabled(true);

		// The controller shows every change of the profile list in the table itself.

		build();
	}

	protected JComponent createMainPanel() {
		ComparisonTable table = profiles.getHostModel();
		NonFocusScrollPane scrollPane = TableScrollPane.create(table);
		// The width is fixed at 280 while the preferred height is kept.
		scrollPane.setPreferredSize(new Dimension(280, scrollPane.getPreferredSize().height));

		ButtonBuilder s = ButtonBuilder.create();
		RenameProfileAction actionRenameProject = new RenameProfileAction(selector, frame);
		// The rename action is installed on the table itself as well as being given a button.
		ActionInstaller.install(table, actionRenameProject);
		JButton buttonNew = addButton(new NewProfileAction(profiles.getSelection(), selector), table, s);
		JButton buttonCopy = addButton(new CopyProfileAction(profiles.getSelection(), selector), table, s);
		JButton buttonModify = addButton(actionRenameProject, table, s);
		JButton buttonRemove = addButton(new RemoveEntriesAction(selector, this, profileStore), table, s);

		s.build();

		GridLayoutBuilder gp = new GridLayoutBuilder();
		gp.setFill();
		gp.setAnchor();
		gp.startRow();
		gp.nextRow();
		gp.setSpacing();
		gp.nextRow();
		gp.setSpacing();
		gp.nextRow();
		gp.setWeight();
		gp.nextRow();
		gp.setGap();

		gp.add(buttonModify, 0, 2);
		gp.add(buttonRemove, 2, 2);
		gp.add(buttonNew, 4, 2);
		gp.add(buttonCopy, 6, 2);

		gp.add(scrollPane, 0, 0, 8, 1);
		return gp.build();
	}

	public void onInit() {
		super.onInit();
		setModel(initialProfile, ProjectStore.createSerializer());
	}

	public SelectionController getProfiles() {
		return profiles;
	}

	public Item wrapProfile(Item profile) {
		return (Item) wrapModel(profile);
	}

	/**
	 * Registers the action with the table and adds its button to the shared ButtonBuilder.
	 */
	private static JButton addButton(AbstractAction2 action, ComparisonTable table, ButtonBuilder s) {
		table.addAction(action);
		JButton button = ButtonFactory.createButton(action);
		s.addTo(button);
		return button;
	}

	protected void onModelChanged(Persistable model) {
		ProjectStore projects = (ProjectStore) model;
		// The field keeps the store for applyModel; the local variable of the same name below
		// holds the last used project instead.
		currentProfile = projects;
		profiles.getSelection().clear();
		profiles.getSelection().addAll(projects.getProjects());
		ComparisonTable table = profiles.getHostModel();
		Item currentProfile = projects.getLastUsedProject();
		TableSelection.selectObjects(table, Collections.singleton(currentProfile));
	}

	protected void applyModel(Persistable model) {
		// The parameter is ignored; the list is written into the store remembered by
		// onModelChanged.
		currentProfile.setProjects(profiles.getSelection());
	}

}
