/*
 * Defines the file-compare window's actions, menu bar and toolbar. The static block builds one
 * ActionTable and one menu definition, shared by every instance. Each instance binds handlers for
 * those action ids to its own frame, panel and settings. All handlers built here share one
 * HelpMenuActions, which setActionsEnabled switches as a whole. createMenuBar and createToolBar
 * combine the shared definitions with this instance's bound items into new Swing components on
 * each call.
 */
package nortania;

import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

public final class FileCompareActions extends PropertyCodec implements ActionSite
{
    /**
     * Each id is registered in the static block with its key stroke, label, description and icon,
     * and is bound to a handler in the constructor.
     */
    private static final ActionId saveKey = ActionId.of("file-save");
    private static final ActionId reloadKey = ActionId.of("file-reload");
    private static final ActionId exportHtmlKey = ActionId.of("file-export-as-html");
    private static final ActionId leftEncodingKey = ActionId.of("edit-set-left-encoding");
    private static final ActionId rightEncodingKey = ActionId.of("edit-set-right-encoding");
    private static final ActionId preferencesKey = ActionId.of("edit-preferences");

    /**
     * Runs once when the class loads; actionMap is assigned first because every later step adds to
     * it, and menu is assigned only after finish.
     */
    static
    {
        // The table starts with the view entries, then gets the registry's entries, then this
        // window's own entries.
        actionMap = ViewActions.create();
        ActionTable actionList = FileCompareActions.actionMap;
        ActionRegistry.addAllActions(actionList);
        // Save uses S with the platform accelerator modifier.
        actionList.add(saveKey, KeyStroke.getKeyStroke(KeyEvent.VK_S,
            AcceleratorModifiers.acceleratorModifier), "Save",
            "Save the files", FileCompareIcons.getSaveIcon());
        // Reload is bound to plain F5 with no modifier.
        actionList.add(reloadKey, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "Reload Files",
            "Reload files from disk.", FileCompareIcons.getRefreshIcon());
        // These entries are given no key stroke and no icon.
        actionList.add(exportHtmlKey, null, Messages.translate("Export as HTML-File"),
            "Creates a colored HTML-file.", null);
        actionList.add(leftEncodingKey, null, Messages.translate("Set Left Encoding"),
            "Set encoding of the left file", null);
        actionList.add(rightEncodingKey, null, Messages.translate("Set Right Encoding"),
            "Set encoding of the right file", null);
        actionList.add(preferencesKey, null, Names.dialogLabel(Messages.translate("Preferences")),
            "Configure application settings", null);
        HelpMenuActions.registerActions(actionList);
        
        // The menus appear in the order of the addGroup calls: File, Edit, View, Go To, then the
        // two groups from HelpMenuActions.
        ActionBinding2 fileCompareMenu = new ActionBinding2("File Compare");
        MenuBuilder fileGroup = actionList.group("File");
        ActionRegistry.addNewMenuItems(fileGroup);
        fileGroup.addSeparator();
        fileGroup.add(saveKey);
        fileGroup.add(reloadKey);
        fileGroup.add(exportHtmlKey);
        fileGroup.addSeparator();
        ActionRegistry.addMenuItems(fileGroup);
        fileCompareMenu.addGroup(fileGroup.build());
        MenuBuilder editGroup = actionList.group("Edit");
        EditorActions.addEditMenuItems(editGroup);
        editGroup.addSeparator();
        EditorActions.addSearchMenuItems(editGroup);
        editGroup.addSeparator();
        editGroup.add(ViewActions.undoKey);
        editGroup.add(ViewActions.redoKey);
        editGroup.addSeparator();
        editGroup.add(leftEncodingKey);
        editGroup.add(rightEncodingKey);
        // On macOS the preferences entry is left out of the Edit menu, though the action is still
        // registered and bound.
        if ( ! OsCheck.isMacOs())
        {
            editGroup.addSeparator();
            editGroup.add(preferencesKey);
        }
        fileCompareMenu.addGroup(editGroup.build());
        MenuBuilder viewGroup = actionList.group("View");
        ViewActions.addViewMenuItems(viewGroup);
        fileCompareMenu.addGroup(viewGroup.build());
        fileCompareMenu.addGroup(ViewActions.createMenuGroup("Go To", actionList));
        fileCompareMenu.addGroup(HelpMenuActions.createWindowMenu(actionList));
        fileCompareMenu.addGroup(HelpMenuActions.createHelpMenu(actionList));
        fileCompareMenu.finish();
        menu = fileCompareMenu;
    }

    public static ActionBinding2 getMenu()
    {
        return menu;
    }

    public static ActionTable getActionMap()
    {
        return actionMap;
    }
    
    /**
     * Key bindings come from the shared table, so they are the same for every instance.
     */
    public static Map getKeyBindings()
    {
        return actionMap.bindings();
    }

    public FileCompareActions(FileCompareFrame context, FileCompare panel,
        ComparisonController controller, SinkModel sinkModel, CompareEditorSettings settings,
        FileSettings fileSettings, Runnable postApload)
    {
        // The superclass gets the shared table plus the controller's cache and accelerator
        // settings.
        super(actionMap, controller.getCache(), controller.getCompareOptions().getFileCompareAccelerators());
        this.context = (FileCompareFrame)Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(panel);
        Preconditions.checkNotNull(settings);
        Preconditions.checkNotNull(sinkModel);
        // One state object per window, passed to each handler below so that setActionsEnabled
        // affects all of them together.
        actionState = new HelpMenuActions();
        // Events from the panel are forwarded to this instance.
        panel.addListener(new ActionForwarder(this));
        AppContext appContext = context.getSessionTracker();
        SyncOptions comparePanel = panel.getComparePanel();
        ErrorReporter2 errorReporter = new ErrorReporter2(appContext);
        // Built only for its effect of adding the view handlers to this instance's items; the
        // object itself is not kept.
        new ViewActions(actionMap, getItems(), comparePanel, settings, fileSettings, errorReporter, appContext);
        ActionRegistry.bindAllActions(this, this, context, controller, appContext);
        // The save handler is kept in the field and exposed by getController.
        this.controller = new ApplyButton(actionState, panel, postApload, appContext);
        addItem(saveKey, this.controller);
        ActionBinding reloadHandler = new ActionBinding(actionState, panel);
        addItem(FileCompareActions.reloadKey, reloadHandler);
        RunSyncAction exportHandler = new RunSyncAction(actionState, panel, sinkModel, appContext);
        addItem(FileCompareActions.exportHtmlKey, exportHandler);
        DeferredSyncTask leftHandler = new DeferredSyncTask(actionState, "Set Left Encoding", appContext, panel.getLeftState());
        addItem(leftEncodingKey, leftHandler);
        DeferredSyncTask rightHandler = new DeferredSyncTask(actionState, "Set Right Encoding", appContext, panel.getRightState());
        addItem(rightEncodingKey, rightHandler);
        // The parameter named controller hides the field here, so the preferences handler receives
        // the ComparisonController, not the save handler.
        SyncAction resetHandler = new SyncAction(controller, appContext);
        addItem(preferencesKey, resetHandler);
        // Help and window commands get a ThreadStarter for this frame and the shared state.
        HelpMenuActions.registerCommands(this, appContext, new ThreadStarter(context),
            actionState, controller);
        // Takes the user's key bindings now and again whenever the preferences change them.
        register();
    }

    public final FileCompareFrame getContext()
    {
        return context;
    }
    
    /**
     * This window has no status bar of that type, so the result is always null.
     */
    public final DirectoryCompareFrame getStatusBar()
    {
        return null;
    }
    
    /**
     * Always null in this window.
     */
    public final MainFrame getNavigation()
    {
        return null;
    }

    public final ApplyButton getController()
    {
        return controller;
    }
    
    public final void setActionsEnabled(boolean enabled)
    {
        actionState.setEnabled(enabled);
    }

    /**
     * Builds a new menu bar on each call from the shared menu definition and this instance's
     * items.
     */
    public final JMenuBar createMenuBar()
    {
        return menu.create(getItems(), context.getMenuModel());
    }
    
    /**
     * Builds a new toolbar on each call from a group with an empty name.
     */
    public final JComponent createToolBar()
    {
        MenuBuilder group = actionMap.group("");
        group.add(saveKey);
        group.add(reloadKey);
        group.addSeparator();
        group.add(ViewActions.rightEncodingKey);
        group.add(ViewActions.leftEncodingKey);
        group.add(ViewActions.exportKey);
        group.addSeparator();
        group.add(ViewActions.undoKey);
        group.add(ViewActions.redoKey);
        ToolBarBuilder toolbar = ToolBarBuilder.create("toolbar");
        group.build().addComponent(toolbar, getItems());
        return toolbar.build();
    }

    /**
     * Gives package code access to an instance's shared enable state.
     */
    static HelpMenuActions getActionState(FileCompareActions actions)
    {
        return actions.actionState;
    }

    private final FileCompareFrame context;
    private final HelpMenuActions actionState;
    private final ApplyButton controller;
    private static final ActionBinding2 menu;
    private static final ActionTable actionMap;
}
