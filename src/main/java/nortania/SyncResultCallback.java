/*
 * Compares the two file nodes through the owner's file models, reporting progress to the given
 * listener. The resulting merge session goes to a CompareResultUpdater run on the event thread,
 * along with this object, whose files are package-visible. An IOException is reported through the
 * owner's dispatcher, and no update is scheduled.
 */
package nortania;

import java.io.File;
import java.io.IOException;

final class SyncResultCallback implements ErrorHandler {

  private FileNode firstNode;

  private FileNode secondNode;

  final File firstFile;

  final File secondFile;

  final FileCompare owner;

  SyncResultCallback(final FileCompare owner,
                     final FileNode node1,
                     final FileNode node2,
                     final File file1,
                     final File file2) {
    this.owner = owner;
    firstNode = node1;
    secondNode = node2;
    firstFile = file1;
    secondFile = file2;
  }

  public final void handle(final ProgressListener listener,
                           final Selectable callback) {
    MergeSession merge;
    try {
      merge = FileCompare.getFileModels(owner).compare(firstNode, secondNode, listener);
    } catch (final IOException e) {
      ErrorReporter.report(e, FileCompare.getDispatcher(owner));
      return;
    }
    EdtUtils.runOnEdt(new CompareResultUpdater(this, merge));
  }
}
