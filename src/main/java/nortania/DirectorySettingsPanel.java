/*
 * Settings panel for a directory synchronization. It shows the resolved source and target paths
 * read-only, a summary built from the source and target counts, a prune check box and, when asked
 * for, an add/remove-empty check box. loadFromOptions copies the saved view options into the
 * boxes, and buildContent lays the parts out on a grid. createTask writes the boxes back to the
 * options before asking the task options for the task.
 */
package nortania;

import javax.swing.JComponent;

final class DirectorySettingsPanel extends ButtonHolder {
  private final IndexChecks syncSettings;

  private final PathField targetField;
  // May be null
  private final PathField sourceField;

  // May be null
  private final CheckBoxOption addRemoveEmptyBox;
  private final CheckBoxOption pruneBox;

  private final String summary;
  private final DirectoryViewSettings options;

  public DirectorySettingsPanel(
    IndexChecks syncSettings, FileNode node,
    String title, boolean addRemoveEmpty, DirectoryViewSettings options
  ) {
    this.syncSettings = syncSettings;
    this.options = options;

    // The source field exists only when the settings report at least one source; with a count of
    // zero only the target path is shown.
    int leftCount = syncSettings.getSourceCount();
    int rightCount = syncSettings.getTargetCount();
    if ( leftCount > 0 ) {
      // Both path fields are read-only and hold absolute paths resolved for the given node.
      sourceField = PathField.create("Source Directory");
      sourceField.setEditable(false);
      sourceField.setPath(
        syncSettings.getResolver().resolveSource(node).getAbsolutePath()
      );
    } else {
      sourceField = null;
    }

    targetField = PathField.create("Target Directory");
    targetField.setEditable(false);
    targetField.setPath(syncSettings.getResolver().resolveTarget(node).getAbsolutePath());

    // Offered only when the caller passes true; otherwise the box stays null, and loadFromOptions,
    // buildContent and createTask each check for that.
    addRemoveEmptyBox =
      (!addRemoveEmpty)
      ? null
      : new CheckBoxOption("Add/remove empty directories");
    pruneBox = new CheckBoxOption("Prune empty directories after synchronization");

    // Summary text is built once from the two counts and placed first in the layout.
    summary = IndexChecks.summarize(leftCount, rightCount);
    setTitle(title);
    return;
  }

  protected final void loadFromOptions() {
    // Base loading runs first, then the boxes take the stored values.
    super.loadFromOptions();
    pruneBox.setChecked(options.isPruneEmptyDirectories());
    if ( addRemoveEmptyBox != null ) {
      addRemoveEmptyBox.setChecked(options.isAddRemoveEmptyDirectories());
    }
  }

  protected final JComponent buildContent() {
    ButtonBuilder builder = ButtonBuilder.create();
    pruneBox.addTo(builder);

    InfoPanel panel = new InfoPanel();

    // Source directory (empty if there is none)
    GridLayoutBuilder sourcePanel = new GridLayoutBuilder();
    // With no source field this grid stays empty but is still placed in the layout below.
    if ( sourceField != null ) {
      sourcePanel.alignLeft();
      sourcePanel.alignTop();
      sourcePanel.alignRight();
      sourcePanel.alignBottom();
      sourcePanel.alignCenter();
      sourcePanel.add(sourceField, 1, 0);
    }

    // Empty directory option (empty if not offered)
    GridLayoutBuilder emptyDirPanel = new GridLayoutBuilder();
    // Same pattern as the source grid: an empty grid is placed when the option is not offered.
    if ( addRemoveEmptyBox != null ) {
      emptyDirPanel.alignRight();
      emptyDirPanel.alignBottom();
      emptyDirPanel.alignCenter();
      emptyDirPanel.add(addRemoveEmptyBox.getComponent(), 1, 0);
    }

    GridLayoutBuilder settings;
    (settings = new GridLayoutBuilder()).addAt(0, panel);
    settings.alignTop();
    settings.alignRight();
    settings.alignCenter();
    settings.fillHorizontal();
    settings.alignCenter();
    settings.alignBottom();
    settings.alignCenter();
    settings.fillHorizontal();
    settings.alignCenter();
    settings.alignCenter();

    // Add statistics
    settings.add(
      TextAreas.createWrappedText(
        summary, FileResolver.emphasizedFont(), 400
      ), 0, 0, 1, 3
    );

    // Add source and target
    settings.add(sourcePanel.build(), 2, 0, 1, 3);
    settings.add(targetField, 4, 0);

    // Add empty directory options
    settings.add(pruneBox.getComponent(), 6, 0, 1, 3);
    settings.add(emptyDirPanel.build(), 7, 0, 1, 3);

    return settings.build();
  }

  public final Runnable createTask(ListenerNotifier s, TaskOptions c) {
    // Choices are stored in the view options before the task is created, so a later
    // loadFromOptions on the same options shows them.
    boolean prune = pruneBox.isChecked();
    options.setPruneEmptyDirectories(prune);

    boolean addRemoveEmpty;
    if ( addRemoveEmptyBox != null ) {
      addRemoveEmpty = addRemoveEmptyBox.isChecked();
      options.setAddRemoveEmptyDirectories(addRemoveEmpty);
    } else {
      // When the box is not offered the task gets false and the stored option is left unchanged.
      addRemoveEmpty = false;
    }

    return c.createTask(prune, addRemoveEmpty, s);
  }
}
