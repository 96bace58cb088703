package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

/**
 * Provides component implementations to visualize directory comparison.
 *
 */
public final class DirectoryCompareView extends PropertyCodec implements CompareView {

    /**
     * Identifies the synchronize action of this view.
     */
    private static final ActionId synchronizeId = ActionId.of("file-synchronize");

    /**
     * Identifies the save profile action of this view.
     */
    private static final ActionId saveProfileId = ActionId.of("file-save-profile");

    /**
     * Identifies the profile manager action of this view.
     */
    private static final ActionId profileManagerId = ActionId.of("file-profile-manager");

    /**
     * Identifies the actions that choose the compared directories or a stored profile.
     */
    private static final ActionId openDirectoriesId = ActionId.of("file-open-directories");
    private static final ActionId openProfileId = ActionId.of("file-open-profile");

    /**
     * Identifies the profile settings action of this view.
     */
    private static final ActionId profileSettingsId = ActionId.of("file-profile-settings");

    /**
     * Identifies the stop action of this view.
     */
    private static final ActionId stopId = ActionId.of("edit-stop");

    /**
     * Identifies the action that makes the right side equal to the left; bound to Alt+Right.
     */
    private static final ActionId takeLeftId = ActionId.of("edit-take-left");

    /**
     * Identifies the action that makes the left side equal to the right; bound to Alt+Left.
     */
    private static final ActionId takeRightId = ActionId.of("edit-take-right");

    /**
     * Identifies the compare-file-pair action; its registered instance is kept in compareAction.
     */
    private static final ActionId compareId = ActionId.of("edit-compare");

    /**
     * Identifies the select-all action of this view.
     */
    private static final ActionId selectAllId = ActionId.of("edit-select-all");

    /**
     * Identifies the select-non-equal action of this view.
     */
    private static final ActionId selectNonEqualId = ActionId.of("edit-select-non-equal");

    /**
     * Identifies the copy-content action of this view.
     */
    private static final ActionId copyContentId = ActionId.of("edit-copy-content");

    /**
     * Identifies the copy-left-path action of this view.
     */
    private static final ActionId copyLeftPathId = ActionId.of("edit-copy-left-path");

    /**
     * Identifies the copy-right-path action of this view.
     */
    private static final ActionId copyRightPathId = ActionId.of("edit-copy-right-path");

    /**
     * Identifies the edit preferences action of this view.
     */
    private static final ActionId preferencesId = ActionId.of("edit-preferences");

    /**
     * Identifies the view recursive action of this view.
     */
    private static final ActionId recursiveId = ActionId.of("view-recursive");

    /**
     * Identifies the view unchanged files action of this view.
     */
    private static final ActionId unchangedId = ActionId.of("view-unchanged");

    /**
     * Identifies the view left only files action of this view.
     */
    private static final ActionId leftOnlyId = ActionId.of("view-left-only");

    /**
     * Identifies the view right only files action of this view.
     */
    private static final ActionId rightOnlyId = ActionId.of("view-right-only");

    /**
     * Identifies the view eol changed files action of this view.
     */
    private static final ActionId eolChangedId = ActionId.of("view-eol-changed");

    /**
     * Identifies the view preview action of this view.
     */
    private static final ActionId previewId = ActionId.of("view-preview");

    /**
     * Identifies the refresh files action of this view.
     */
    private static final ActionId refreshId = ActionId.of("view-refresh");

    /**
     * Identifies the preview previous change action of this view.
     */
    private static final ActionId previousChangeId = ActionId.of("preview-goto-previous-change");

    /**
     * Identifies the preview next change action of this view.
     */
    private static final ActionId nextChangeId = ActionId.of("preview-goto-next-change");

    /**
     * Identifies the preview ignore whitespace action of this view.
     */
    private static final ActionId ignoreWhitespaceId = ActionId.of("preview-ignore-changes-in-whitespace");

    /**
     * Identifies the preview settings action of this view.
     */
    private static final ActionId settingsId = ActionId.of("preview-settings");

    /**
     * Manages the actions of this view.
     */
    private static final ActionManager actionManager;

    /**
     * Stores the menu definition of this view.
     */
    private static final ActionBinding2 menuDefinition;

    static {
        // define actions
        actionManager = new ActionManager();
        // Common actions are registered before this view's own ids because the File menu below
        // pulls in common items through addLeadingItems and addTrailingItems.
        ActionRegistry.registerCommonActions(actionManager);
        // Each define takes id, accelerator, label, tooltip and icon; null means no shortcut or no
        // icon. Synchronize uses S with the modifier from AcceleratorModifiers.
        actionManager.define(synchronizeId, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                AcceleratorModifiers.acceleratorModifier), Names.dialogLabel("Synchronize"),
                "Synchronize left and right directory based on date check points.",
                FileCompareIcons.getSynchronizeIcon());
        // No accelerator and no icon, so this action is reached only through the menu.
        actionManager.define(saveProfileId, null, Names.dialogLabel("Save As New Profile"),
                "Save the current configuration as loadable profile.", null);
        actionManager.define(profileManagerId, null, "Profile Manager", "Add and remove profiles.", null);
        actionManager.define(openDirectoriesId, null, Names.dialogLabel("Compare Directories"),
                "Choose the left and right directory to compare.", null);
        actionManager.define(openProfileId, null, Names.dialogLabel("Open Profile"), "Compare the directories of a profile.",
                null);
        actionManager.define(profileSettingsId, null, Names.dialogLabel("Settings"), "Configure profile settings.",
                null);
        // toolbar and menu item
        actionManager.define(stopId, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "Stop", "Stop current action",
                FileCompareIcons.getStopIcon());
        // toolbar and menu item
        actionManager.define(takeLeftId, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.ALT_MASK),
                "Synchronize Left to Right", "Adds/updates/removes right files to make equal to left files.",
                DirectionIcons.getLeftToRightIcon());
        // The arrow key points toward the side that receives changes: Alt+Left writes the left
        // side, Alt+Right writes the right.
        actionManager.define(takeRightId, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.ALT_MASK),
                "Synchronize Right to Left", "Adds/updates/removes left files to make equal to right files.",
                DirectionIcons.getRightToLeftIcon());
        // toolbar and menu item
        actionManager.define(compareId, null, "Compare File Pair", "Compare selected file pair.",
                FileCompareIcons.getCompareIcon());
        // Select All and Select Modified share the A key; only the added Shift tells them apart.
        actionManager.define(selectAllId, KeyStroke.getKeyStroke(KeyEvent.VK_A,
                AcceleratorModifiers.acceleratorModifier), "Select All Files", "Select all files.", null);
        // Selects modified files as well as files present on only one side.
        actionManager.define(selectNonEqualId, KeyStroke.getKeyStroke(KeyEvent.VK_A,
                AcceleratorModifiers.acceleratorModifier | InputEvent.SHIFT_MASK), "Select Modified Files",
                "Select all modified files and all files which are only present on one side.", null);
        // Binds the usual copy shortcut to copying the displayed file information rather than
        // text.
        actionManager.define(copyContentId, KeyStroke.getKeyStroke(KeyEvent.VK_C,
                AcceleratorModifiers.acceleratorModifier), "Copy Selected Information",
                "Copy the displayed information for the selected files to the clipboard.", null);
        actionManager.define(copyLeftPathId, null, "Copy Left Path",
                "Copy the path of the file in the left directory structure.", null);
        actionManager.define(copyRightPathId, null, "Copy Right Path",
                "Copy the path of the file in the right directory structure.", null);
        // Always defined, but the Edit menu shows it only on platforms without an application
        // menu.
        actionManager.define(preferencesId, null, Names.dialogLabel("Preferences"), "Configure application settings",
                null);
        // toolbar and menu item
        actionManager.define(recursiveId, null, "Files From Subdirectories",
                "When selected, show files from subdirectories recursively", FileCompareIcons.getRecursiveIcon());
        // toolbar and menu item
        actionManager.define(unchangedId, null, "Unchanged Files", "When selected, unchanged files will be shown.",
                FileCompareIcons.getUnchangedIcon());
        // toolbar and menu item
        actionManager.define(leftOnlyId, null, "Left-Only Files",
                "When selected, files which are only available in the left directory structure are shown.",
                FileCompareIcons.getLeftOnlyIcon());
        // toolbar and menu item
        actionManager.define(rightOnlyId, null, "Right-Only Files",
                "When selected, files which are only available in the right directory structure are shown.",
                FileCompareIcons.getRightOnlyIcon());
        // toolbar and menu item
        actionManager.define(eolChangedId, null, "Files With Different Line Separators",
                "When selected, files which differ only in the line-separators will be shown.",
                FileCompareIcons.getEolChangedIcon());
        // toolbar and menu item
        actionManager.define(previewId, null, "Show Preview",
                "When selected, the preview pane for displaying file changes is shown.",
                FileCompareIcons.getPreviewIcon());
        // toolbar and menu item
        actionManager.define(refreshId, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "Reload",
                "Reloads the files. If they are modified, you will be able to save changes.",
                FileCompareIcons.getReloadIcon());
        // toolbar and menu item
        actionManager.define(previousChangeId, KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK),
                "Previous Difference", "Go to previous difference.", FileCompareIcons.getPreviousDifferenceIcon());
        // toolbar and menu item
        actionManager.define(nextChangeId, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK),
                "Next Difference", "Go to next difference.", FileCompareIcons.getNextDifferenceIcon());
        // menu item
        actionManager.define(ignoreWhitespaceId, KeyStroke.getKeyStroke(KeyEvent.VK_I,
                AcceleratorModifiers.acceleratorModifier), "Ignore Whitespace for Line Comparison",
                "If selected, whitespace changes will be ignored by the line comparison.", null);
        // menu item
        actionManager.define(settingsId, null, Names.dialogLabel("Settings"), "Configure the settings for this window.",
                null);

        // add actions for help menu
        HelpMenuActions.registerActions(actionManager);
        // define menu
        ActionBinding2 builder = new ActionBinding2("Directory Compare");
        // File menu
        ActionGroupBuilder file = actionManager.createGroup("File");
        // File menu layout: common leading items, synchronize, profile save and manager, profile
        // settings, then common trailing items, each group separated.
        ActionRegistry.addLeadingItems(file);
        file.addSeparator();
        file.add(openDirectoriesId);
        file.add(openProfileId);
        file.addSeparator();
        file.add(synchronizeId);
        file.addSeparator();
        file.add(saveProfileId);
        file.add(profileManagerId);
        file.addSeparator();
        file.add(profileSettingsId);
        file.addSeparator();
        ActionRegistry.addTrailingItems(file);
        builder.addMenu(file.build());
        // Edit menu
        ActionGroupBuilder edit = actionManager.createGroup("Edit");
        edit.add(stopId);
        edit.addSeparator();
        edit.add(takeLeftId);
        edit.add(takeRightId);
        edit.addSeparator();
        edit.add(compareId);
        edit.addSeparator();
        edit.add(selectAllId);
        edit.add(selectNonEqualId);
        edit.add(copyContentId);
        edit.add(copyLeftPathId);
        edit.add(copyRightPathId);
        // Platforms with an application menu get no Preferences entry here. The action stays
        // defined and registered, so it can still be found by id.
        if (!Platform.hasApplicationMenu()) {
            edit.addSeparator();
            edit.add(preferencesId);
        }
        builder.addMenu(edit.build());
        // View menu
        ActionGroupBuilder view = actionManager.createGroup("View");
        view.add(recursiveId);
        view.add(unchangedId);
        view.add(leftOnlyId);
        view.add(rightOnlyId);
        view.add(eolChangedId);
        view.addSeparator();
        view.add(previewId);
        view.addSeparator();
        view.add(refreshId);
        builder.addMenu(view.build());
        // Preview menu
        ActionGroupBuilder preview = actionManager.createGroup("Preview");
        preview.add(previousChangeId);
        preview.add(nextChangeId);
        preview.addSeparator();
        preview.add(ignoreWhitespaceId);
        preview.addSeparator();
        preview.add(settingsId);
        builder.addMenu(preview.build());
        // Help menu
        builder.addMenu(HelpMenuActions.createHelpMenu(actionManager));
        // Window menu
        builder.addMenu(HelpMenuActions.createWindowMenu(actionManager));

        // Finishes the definition after the last menu. It is stored in menuDefinition only
        // afterwards.
        builder.complete();
        menuDefinition = builder;
    }

    /**
     * Returns the menu definition of this view.
     *
     * @return {@link ActionBinding2}
     */
    public static ActionBinding2 getMenuDefinition() {
        return menuDefinition;
    }

    /**
     * Returns the action manager of this view.
     *
     * @return {@link ActionManager}
     */
    public static ActionManager getActionManager() {
        return actionManager;
    }

    /**
     * Returns the map of actions of this view.
     *
     * @return {@link Map}
     */
    public static Map getActionMap() {
        // Returns the map of the shared static manager, so every view instance sees the same map.
        return actionManager.getActions();
    }

    /**
     * The frame this view belongs to.
     */
    private final DirectoryCompareFrame parentContext;

    /**
     * Represents the directory view.
     */
    private final DirectoryModel directoryModel;

    /**
     * Represents the compare action of this view.
     */
    private final CommandAction compareAction;

    /**
     * Creates a new <code>DirectoryCompareView</code> for the given controller.
     *
     * @param parentContext
     *            {@link DirectoryCompareFrame}
     * @param controller
     *            {@link ComparisonController}
     * @param settings
     *            {@link CompareEditorSettings}
     * @param previewView
     *            {@link ComparisonView}
     * @param browserView
     *            {@link BrowserView}
     */
    public DirectoryCompareView(DirectoryCompareFrame parentContext, ComparisonController controller,
            CompareEditorSettings settings, ComparisonView previewView, BrowserView browserView) {
        // All instances share the static actionManager; each instance registers its own action
        // objects against the shared ids.
        super(actionManager, controller.getCache(), controller.getCompareOptions().getDirectoryCompareAccelerators());
        // parentContext must not be null; it is dereferenced immediately below.
        this.parentContext = Preconditions.notNull(parentContext);
        final AppContext appContext = parentContext.getSessionTracker();
        final DirectorySync session = parentContext.getCompareSession();
        directoryModel = session.getController();
        DirectoryViewSettings settingsModel = controller.getWindowSettings().getDirectoryCompare();
        ProjectStore profileManager = controller.getProfileStore();
        // register actions
        ActionRegistry.bindCommonActions(this, this, parentContext, controller, appContext);
        registerAction(synchronizeId, new SynchronizeAction(directoryModel, settingsModel, appContext,
                profileManager));
        registerAction(saveProfileId, new SaveProfileAction(directoryModel, profileManager, parentContext));
        registerAction(profileManagerId, new ProfileManagerAction(profileManager, appContext,
                controller.getProfiles()));
        registerAction(openDirectoriesId, new OpenDirectoriesAction(controller, parentContext));
        registerAction(openProfileId, new OpenProfileAction(controller, parentContext));
        registerAction(profileSettingsId, new ProfileSettingsAction(DirectorySync.accessProvider(session), previewView,
                session, appContext, profileManager));
        // The stop action belongs to browserView and is not created here.
        registerAction(stopId, browserView.getStopAction());
        registerAction(takeLeftId, new SyncLeftToRightAction(directoryModel, session, settingsModel, appContext));
        registerAction(takeRightId, new SyncRightToLeftAction(directoryModel, session, settingsModel, appContext));
        // Kept so that getCompareAction can return the instance registered for compareId.
        compareAction = registerAction(compareId, new CompareFilePairAction(directoryModel, controller));
        registerAction(selectAllId, new SelectAllFilesAction(directoryModel));
        registerAction(selectNonEqualId, new SelectModifiedFilesAction(directoryModel));
        registerAction(copyContentId, new CopySelectedInfoAction(directoryModel));
        registerAction(copyLeftPathId, new CopyLeftPathAction(directoryModel));
        registerAction(copyRightPathId, new FileSelector(directoryModel));
        registerAction(preferencesId, new PreferencesAction(controller, appContext));
        registerAction(recursiveId, new ShowRecursiveAction(directoryModel, session.getTreeTableView(),
                settingsModel));
        // These four filter actions share the session's single view filter object.
        registerAction(unchangedId, new ShowUnchangedAction(directoryModel, session.getStore()));
        registerAction(leftOnlyId, new ShowLeftOnlyAction(directoryModel, session.getStore()));
        registerAction(rightOnlyId, new ShowRightOnlyAction(directoryModel, session.getStore()));
        registerAction(eolChangedId, new ShowEolChangedAction(directoryModel, session.getStore()));
        registerAction(previewId, new ShowPreviewAction(directoryModel, previewView));
        registerAction(refreshId, new ConditionalAction(directoryModel, DirectorySync.accessProvider(session), FolderComparer.optionsOf(appContext)));
        registerAction(previousChangeId, new PreviousDifferenceAction(directoryModel, previewView));
        registerAction(nextChangeId, new NextDifferenceAction(directoryModel, previewView));
        registerAction(ignoreWhitespaceId, new IgnoreWhitespaceAction(directoryModel, previewView,
                settings.getIgnoreWhitespacesOption(), previewView));
        // The settings action is built by InnerLineOptionsPanel and adapted to this view and the
        // preview.
        registerAction(settingsId, InnerLineOptionsPanel.createSettingsAction(new ActionAdapter(this, previewView),
                settings, new ContextProvider(appContext), appContext));
        // help menu
        HelpMenuActions.registerCommands(this, appContext, session.getCallback(), directoryModel,
                controller);
        // Takes the user's key bindings now and again whenever the preferences change them.
        register();
    }

    private CommandAction registerAction(ActionId id, CommandAction action) {
        return addItem(id, action);
    }

    /*
     * Methods of CompareView.
     */

    @Override
    public FileCompareFrame getFileCompareFrame() {
        // This view never belongs to a file compare frame.
        return null;
    }

    @Override
    public DirectoryCompareFrame getDirectoryCompareFrame() {
        // Yields the frame only while the directory model is active, otherwise null.
        return directoryModel.isActive() ? parentContext : null;
    }

    @Override
    public MainFrame getMainFrame() {
        // This view is never tied to a main frame.
        return null;
    }

    @Override
    public void setModifiable(boolean modifiable) {
        directoryModel.setModifiable(modifiable);
    }

    @Override
    public CommandAction getCompareAction() {
        return compareAction;
    }

    @Override
    public JComponent createToolBar() {
        // Builds a new toolbar on every call. Order: stop, reload, preview, compare, synchronize,
        // then right-to-left before left-to-right.
        ActionGroupBuilder toolbarBuilder = actionManager.createGroup("");
        toolbarBuilder.add(stopId);
        toolbarBuilder.add(refreshId);
        toolbarBuilder.addSeparator();
        toolbarBuilder.add(previewId);
        toolbarBuilder.addSeparator();
        toolbarBuilder.add(compareId);
        toolbarBuilder.add(synchronizeId);
        toolbarBuilder.add(takeRightId);
        toolbarBuilder.add(takeLeftId);
        MenuGroup toolbarDefinition = toolbarBuilder.build();
        ToolBar toolbar = ToolBar.create("toolbar");
        toolbarDefinition.addComponent(toolbar, getItems());
        return toolbar.getComponent();
    }

    @Override
    public JComponent createFileTablePanel(JComponent contentPane) {
        // The same filter toggles as the View menu's first group, shown as a toolbar under the
        // file table.
        ActionGroupBuilder panelBuilder = actionManager.createGroup("");
        panelBuilder.add(recursiveId);
        panelBuilder.add(unchangedId);
        panelBuilder.add(leftOnlyId);
        panelBuilder.add(rightOnlyId);
        panelBuilder.add(eolChangedId);
        MenuGroup panelDefinition = panelBuilder.build();
        ToolBar panelToolbar = ToolBar.create("fileTable");
        panelDefinition.addComponent(panelToolbar, getItems());
        // content in the first row, toolbar in the third row
        GridLayoutBuilder pane = new GridLayoutBuilder();
        // Rows: 0 holds the content, 1 is a gap, 2 holds the toolbar; there is a single column.
        pane.addRow();
        pane.addGapRow();
        pane.addRow();
        pane.addColumn();
        pane.add(contentPane, 0, 0, 1, 1, false, true, false, true);
        pane.add(panelToolbar.getComponent(), 2, 0, 1, 1, false, true, false, true);
        return pane.getPanel();
    }

    @Override
    public JComponent createPreviewToolBar() {
        ActionGroupBuilder toolbarBuilder = actionManager.createGroup("");
        toolbarBuilder.add(previousChangeId);
        toolbarBuilder.add(nextChangeId);
        MenuGroup toolbarDefinition = toolbarBuilder.build();
        ToolBar toolbar = ToolBar.create("preview");
        toolbarDefinition.addComponent(toolbar, getItems());
        return toolbar.getComponent();
    }

    @Override
    public JMenuBar createMenuBar() {
        // Creates a new menu bar from the shared definition each time it is called.
        return menuDefinition.createMenuBar(getItems(), parentContext.getMenuContext());
    }

}
