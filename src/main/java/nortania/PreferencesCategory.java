/*
 * Builds the preferences tree and moves settings between its pages and working copies. The tree
 * holds text editors with a view-defaults child, a directory-compare node, and three further
 * top-level pages. applySettings must run before dispose, because dispose reads projectHolder. It
 * wraps the given compare and accelerator settings in LazyResult holders and passes parts of the
 * computed copies to each page. dispose calls the counterpart page methods with the same parts of
 * the compare copy; the accelerators page only applies all. When that succeeds, dispose flushes
 * both holders, drops them and disposes the base category.
 */
package nortania;

final class PreferencesCategory extends CategoryBase {
  private final ErrorReporter2 defaults;

  private final TextEditorsPage textEditorsPage;

  private final SettingsPanel viewPage;

  private final SettingsPage directoryComparePage;

  private final UserInterfaceOptions generalPage;

  private final AcceleratorsPanel fontPage;

  private final ProxySettingsPanel applicationPage;

  private LazyResult projectHolder;

  private LazyResult optionsHolder;

  public PreferencesCategory(final AppContext context) {
    defaults = new ErrorReporter2(context);
    setTitle("Preferences");

    textEditorsPage = new TextEditorsPage("Text Editors");
    // Pages added with a null parent become top-level nodes; the view-defaults page goes under the
    // text editors node.
    final LabeledComponent textEditorsNode = addNode(textEditorsPage, null);
    viewPage = new SettingsPanel("View Defaults");
    addNode(viewPage, textEditorsNode);
    // This node only shows a hint label. DirectoryComparePage receives the node and is initialized
    // right after it is created.
    final GridLayoutBuilder keypadPanelRef1 = new GridLayoutBuilder();
    keypadPanelRef1.add(TextAreas.createLabel("Please select a subcategory.", FileResolver.systemFont()),
        keypadPanelRef1.column(),
        keypadPanelRef1.row());
    final LabeledComponent directoryCompareNode = addNode(keypadPanelRef1.build(), "Directory Compare Defaults", null);
    directoryComparePage = new DirectoryComparePage(this, directoryCompareNode);
    directoryComparePage.init();
    generalPage = new UserInterfaceOptions();
    addNode(generalPage, null);
    fontPage = new AcceleratorsPanel(defaults);
    addNode(fontPage, null);
    applicationPage = new ProxySettingsPanel("NortaNia", false);
    addNode(applicationPage, null);
    // Runs once every node has been added.
    initPages();
  }

  protected void dispose() {
    try {
      final CompareSettings settings = (CompareSettings) projectHolder.compute();
      textEditorsPage.load(settings.getGlobalTextComponent());
      viewPage.removeItem(settings.getDefaultTextView());
      generalPage.load(settings.getDateFormat());
      fontPage.applyAll();
      directoryComparePage.load(settings.getDirectoryCompare().getDefaultProfileSettings());
      applicationPage.writeSettings(settings.getUpdateCheck());
    }
    catch (ParseFailure ex) {
      // On a ParseFailure the error is reported and dispose returns early. The holders are
      // then neither flushed nor cleared, and super.dispose is not called.
      defaults.report(ex);
      return;
    }
    // Both holders are flushed only after every page call returned without a ParseFailure.
    projectHolder.flush();
    optionsHolder.flush();
    projectHolder = null;
    optionsHolder = null;
    super.dispose();
  }

  public void applySettings(final CompareSettings settings, final AcceleratorSettings acceleratorSettings) {
    // Each call creates new holders, replacing any from an earlier call.
    projectHolder = new LazyResult(settings, CompareSettings.buildSchema());
    optionsHolder = new LazyResult(acceleratorSettings, AcceleratorSettings.createStore());
    final CompareSettings compareSettings = (CompareSettings) projectHolder.compute();
    final AcceleratorSettings accelerators = (AcceleratorSettings) optionsHolder.compute();
    textEditorsPage.save(compareSettings.getGlobalTextComponent());
    viewPage.addItem(compareSettings.getDefaultTextView());
    generalPage.save(compareSettings.getDateFormat());
    fontPage.save(accelerators.buildMap());
    directoryComparePage.save(compareSettings.getDirectoryCompare().getDefaultProfileSettings());
    applicationPage.readSettings(compareSettings.getUpdateCheck());
  }

  private LabeledComponent addNode(final NamedPanel page, final LabeledComponent parent) {
    // Uses the page's own title as the node label.
    return addNode(page.buildComponent(), page.getTitle(), parent);
  }
}
