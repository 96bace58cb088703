/*
 * Recomputes the diff for a given list of blocks and their timestamps, then refreshes the model
 * holder. If the computation is no longer up to date, it returns without doing either.
 */
package nortania;

import java.util.List;
import java.util.Map;

final class ReloadTask implements Runnable {

  private DiffComputation computation;
  private List blocks;
  private Map attributes;
  private ModelHolder owner;

  ReloadTask(final ModelHolder owner, final DiffComputation computation, final List blocksToParse,
      final Map blockTimestamps) {
    this.owner = owner;
    this.computation = computation;
    this.blocks = blocksToParse;
    this.attributes = blockTimestamps;
  }

  public final void run() {
    if (!computation.isUpToDate()) {
      return;
    }
    DiffTask.computeDiff(computation.getSession(), blocks, attributes);
    ModelHolder.of(owner).refresh();
  }
}
