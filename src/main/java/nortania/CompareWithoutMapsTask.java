/*
 * Runs one comparison of source and target item lists plus their extra items, with no extra group
 * maps. Engine, listener, options and filters are fetched from the owning controller when run is
 * called, not when the task is created.
 */
package nortania;

import java.util.List;

final class CompareWithoutMapsTask implements Runnable {

    private List                 sourceItems;
    private List                 targetItems;
    private List sourceExtraItems,
      targetExtraItems;
    private CompareController owner;

    CompareWithoutMapsTask(CompareController owner, List sourceItems, List targetItems,
                                  List sourceExtraItems, List targetExtraItems) {
        this.owner = owner;
        this.sourceItems = sourceItems;
        this.targetItems = targetItems;
        this.sourceExtraItems = sourceExtraItems;
        this.targetExtraItems = targetExtraItems;
    }

    public final void run() {
        CompareEngine engine = CompareController.getEngine(owner);
        ComparisonBuilder listener = CompareController.getListener(owner);
        CompareOptions options = CompareController.getOptions(owner);
        OperatorChain filters = CompareController.getFilters(owner);
        // The two nulls take the place of the extra group maps that compareAll accepts.
        engine.compareAll(this.sourceItems, this.targetItems,
                sourceExtraItems, targetExtraItems, null, null, options, filters,
                listener);
    }
}
