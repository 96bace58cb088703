/*
 * Counts the entries whose pair status is CHANGED, asks the user once whether to merge them, and
 * then merges each one from whichever side changed. run returns without asking when the item model
 * cannot merge or nothing has changed. applyMerges can also be called on its own, which merges
 * without any confirmation.
 */
package nortania;

import java.util.Iterator;

/** Asks whether changed entries should be merged automatically and merges them. */
final class AutoMergeTask implements Runnable {
  final private SyncPanel source;
  final private AppContext callback;

  public static void applyMerges(final SyncPanel source) {
    for (final Iterator it = source.getViewModel().getNodeContext().iterator(); it.hasNext(); ) {
      final FilterPair node = (FilterPair) it.next();
      if (node.getStatus() == FilterStatus.CHANGED) {
        final Filter leftNode = node.getLeftFilter();
        final Filter rightNode = node.getRightFilter();
        final Filter conflictResult;
        final DiffItem originalItem;

        // The left side wins when both sides are CHANGED. A pair marked CHANGED with neither side
        // CHANGED throws DialogException, which stops the loop and leaves the later entries
        // unmerged.
        if (leftNode.getStatus() == FilterStatus.CHANGED) {
          conflictResult = leftNode;
          originalItem = source.getLeftItem();
        } else if (rightNode.getStatus() == FilterStatus.CHANGED) {
          conflictResult = rightNode;
          originalItem = source.getRightItem();
        } else {
          throw new DialogException();
        }
        MergeEngine.merge(conflictResult, originalItem, node, source
          .getOptions(), source.getSettings().getFlags());
      }
    }
  }


  public AutoMergeTask(final SyncPanel source, final AppContext callback) {
    this.source = source;
    this.callback = callback;
  }

  public final void run() {
    // Gate checked before counting, so no dialog is shown when the model does not allow merging.
    if (!source.getModel().getItems().canMerge()) {
      return;
    }

    final ImageUtil nodeContext = source.getViewModel().getNodeContext();
    int resolveCount = 0;
    // This first pass only counts the entries, for the dialog text; the merging happens in a
    // second pass inside applyMerges.
    for (final Iterator it = nodeContext.iterator(); it.hasNext(); ) {
      final FilterPair node = ((FilterPair)it.next());
      if (node.getStatus() == FilterStatus.CHANGED) {
        resolveCount++;
      }
    }
    if (resolveCount == 0) {
      return;
    }

    final boolean confirmed = Dialogs.confirm("Merge Changes", "Do you want " + resolveCount
      + " to be automatically merged?",  "Changes with do not affect the same lines can be automatically merged.",  "Merge", true, callback);

    if (!confirmed) {
      return; 
    }

    // applyMerges walks the node context again and re-reads each status, rather than reusing the
    // count gathered above.
    applyMerges(source);
  }
}
