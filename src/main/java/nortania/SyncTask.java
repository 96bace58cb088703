/*
 * Background task that runs the owner's engine on three file sources, reporting progress, and
 * hands the result to the event dispatch thread for applying.
 */
package nortania;

import java.io.File;
import java.io.IOException;

public class SyncTask implements Runnable2 {
  private FileSource sourceA;
  private FileSource sourceB;
  private FileSource sourceC;
  File leftFile;
  File rightFile;
  File outputFile;
  SyncModel owner;

  SyncTask(SyncModel owner, FileSource sourceA, FileSource sourceB, FileSource sourceC, File leftFile, File rightFile, File outputFile) {
    this.owner = owner;
    this.sourceA = sourceA;
    this.sourceB = sourceB;
    this.sourceC = sourceC;
    this.leftFile = leftFile;
    this.rightFile = rightFile;
    this.outputFile = outputFile;
  }

  @Override
  public final void handle(ProgressListener progress, Selectable selectable) {
    final CompareResult result;
    try {
      // The comparison runs on the calling thread; an IOException is passed to the owner's error
      // reporter and nothing is applied.
      result = SyncModel.engineOf(owner).compare(sourceA, sourceB, sourceC, progress);
    } catch (IOException e) {
      ErrorReporter.report(e, SyncModel.getErrorReporter(owner));
      return;
    }
    // ResultApplier receives this task, giving it access to the three files.
    EdtUtils.runOnEdt(new ResultApplier(this, result));
  }

  public SyncTask() {
  }
}
