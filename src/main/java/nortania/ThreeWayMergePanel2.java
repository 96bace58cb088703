/*
 * Form section for a three-way merge: a radio option in a shared button group, three file fields
 * (left, right and base/merge) sharing one file chooser, and a recent-merges menu.
 * updateEnabledState enables the fields and menu only while the option is chosen. setFiles fills
 * the fields and chooses the option. runMerge validates the three files in order, records them in
 * the recent files and opens the merge through the controller.
 */
package nortania;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

final class ThreeWayMergePanel2 {
  /**
   * Handed to FileCopier.isSameFile for the file identity checks in runMerge.
   */
  private static final Logger2 LOG = LoggerFactory.getLogger("nortania.three-way-merge");

  private final RadioOption mergeToggle;
  private final FileSyncTask leftField;
  private final FileSyncTask rightField;
  private final FileSyncTask commonField;
  private final ContextMenuBuilder changeHandler;

  public ThreeWayMergePanel2(final ButtonGroup buttonGroup3, final AppContext parent) {
    this.mergeToggle = new RadioOption("3-Way Merge", buttonGroup3);

    final String commonTitleString = "Base/" + "Merge File";
    // One chooser instance serves all three fields.
    final FileChooser2 fileChooser = new FileChooser2(AbstractFileChooser2.createFileChooser(null, null, Messages.dialogTitle()));
    this.leftField = createFileField("Left File", fileChooser, parent);
    this.rightField = createFileField("Right File", fileChooser, parent);
    this.commonField = createFileField(commonTitleString, fileChooser, parent);

    this.changeHandler = new MergeMenuBuilder(this);
  }

  public final boolean isMergeSelected() {
    return mergeToggle.isChosen();
  }

  public final JComponent setFiles(final File leftFile, final File rightFile, final File commonFile) {
    this.leftField.setFile(leftFile);
    this.rightField.setFile(rightFile);
    this.commonField.setFile(commonFile);

    // Filling in the files also chooses the merge option.
    this.mergeToggle.select();

    return commonField.getComponent();
  }

  public final void setListener(final Listener2 itemListener) {
    this.mergeToggle.addListener(itemListener);
  }

  public final void setProfile(final ActionParent buttonBox) {
    this.mergeToggle.addTo(buttonBox);
    this.changeHandler.setListener(buttonBox);

    this.leftField.addTo(buttonBox);
    this.rightField.addTo(buttonBox);
    this.commonField.addTo(buttonBox);
  }

  public final JComponent createPanel(final Container parent) {
    final GridLayoutBuilder gridLayoutBuilder = new GridLayoutBuilder();
    gridLayoutBuilder.begin();
    gridLayoutBuilder.attach(0, parent);

    gridLayoutBuilder.startRow();
    gridLayoutBuilder.addGap();
    gridLayoutBuilder.startRow();
    gridLayoutBuilder.addFiller();
    gridLayoutBuilder.nextColumn();

    gridLayoutBuilder.nextRow();
    gridLayoutBuilder.addSpacer();

    gridLayoutBuilder.nextRow();
    gridLayoutBuilder.nextColumn();
    gridLayoutBuilder.nextRow();
    gridLayoutBuilder.nextColumn();
    gridLayoutBuilder.add(mergeToggle.getComponent(), 0, 0, 1, 4, true, true, true, false);
    gridLayoutBuilder.add(changeHandler.getComponent(), 0, 5);

    // Each file row adds label, text field and browse button with the same pattern, differing only
    // in the first argument (2, 4, 6).
    gridLayoutBuilder.add(leftField.getLabel(), 2, 1, false, true, false, true);
    gridLayoutBuilder.add(((TextEntryField) leftField.getEntryField()).getField(), 2, 3, false, true, false, true);
    gridLayoutBuilder.add(leftField.getBrowseButton(), 2, 5, false, true, false, true);

    gridLayoutBuilder.add(rightField.getLabel(), 4, 1, false, true, false, true);
    gridLayoutBuilder.add(((TextEntryField) rightField.getEntryField()).getField(), 4, 3, false, true, false, true);
    gridLayoutBuilder.add(rightField.getBrowseButton(), 4, 5, false, true, false, true);

    gridLayoutBuilder.add(commonField.getLabel(), 6, 1, false, true, false, true);
    gridLayoutBuilder.add(((TextEntryField) commonField.getEntryField()).getField(), 6, 3, false, true, false, true);
    gridLayoutBuilder.add(commonField.getBrowseButton(), 6, 5, false, true, false, true);

    return gridLayoutBuilder.build();
  }

  private static FileSyncTask createFileField(final String title,
      final FileChooser2 fileChooser,
      final AppContext parent) {
    final FileSyncTask fileSyncTask = FileSyncTask.create(title, fileChooser, parent);
    ((TextEntryField) fileSyncTask.getEntryField()).setFieldColumns(15);

    UiUtils.bringToFront(((TextEntryField) fileSyncTask.getEntryField()).getComponent());

    return fileSyncTask;
  }

  public final void setEventSource(final SyncHistory recentFiles) {
    this.changeHandler.buildPopup(recentFiles, true);
  }

  public final void updateEnabledState() {
    final boolean enabled = this.mergeToggle.isChosen();
    this.leftField.setEnabled(enabled);
    this.rightField.setEnabled(enabled);
    this.commonField.setEnabled(enabled);
    this.changeHandler.setMenuEnabled(enabled);
  }

  public final void runMerge(final ActionOwner merger, final ComparisonController parent)
      throws MissingFileException {
    // Checks run in a fixed order and the first failure throws a MissingFileException naming the
    // field to fix: left, right and base must each be an existing regular file, left and right
    // must differ, then base must differ from both.
    final File leftFile = this.leftField.getFile();
    if (leftFile != null && leftFile.isFile()) {
      final File rightFile = this.rightField.getFile();
      if (rightFile != null && rightFile.isFile()) {
        final File commonFile = this.commonField.getFile();
        if (commonFile != null && commonFile.isFile()) {
          if (!FileCopier.isSameFile(leftFile, rightFile, LOG)) {
            // Example: left a.txt, right b.txt and base also a.txt pass the left/right test but
            // fail here, and the error points at the base field.
            if (!FileCopier.isSameFile(rightFile, commonFile, LOG) && !FileCopier.isSameFile(leftFile, commonFile, LOG)) {
              // Only after every check passes is the entry recorded, capped by the configured
              // history size, before the actions are refreshed and the merge is opened.
              parent.getRecentFiles()
                  .addMergeEntryWithBase(leftFile, rightFile, commonFile, parent.getSettings().getMaxHistoryEntries());
              merger.refreshActions();
              parent.openMerge(leftFile, rightFile, commonFile);
              // The last used project is cleared once a merge opened from plain files.
              parent.getDisplayOptions().setLastUsedProject((SyncProfile) null);
            }
            else {
              throw new MissingFileException(this.commonField, "Please select different files.");
            }
          }
          else {
            throw new MissingFileException(this.rightField, "Please select different files.");
          }
        }
        else {
          throw new MissingFileException(this.commonField, "Please select the common/merged file.");
        }
      }
      else {
        throw new MissingFileException(this.rightField, "Please select the right file.");
      }
    }
    else {
      throw new MissingFileException(this.leftField, "Please select the left file.");
    }
  }
}
