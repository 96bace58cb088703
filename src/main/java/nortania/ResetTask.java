/*
 * Recomputes the diff for a merge session with no blocks and no timestamps; the owner passed in is
 * not kept.
 */
package nortania;

import java.util.Collections;

final class ResetTask implements Runnable {

  private MergeSession node;

  ResetTask(final ModelHolder owner, final MergeSession node) {
    this.node = node;
  }

  public final void run() {
    DiffTask.computeDiff(node, Collections.EMPTY_LIST, Collections.EMPTY_MAP);
  }
}
