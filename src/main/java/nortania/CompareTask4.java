/*
 * Holds one comparison run for later execution. It keeps the source and target item lists, their
 * extra items and their extra group maps. When run, it fetches the engine, listener, options and
 * filters from the owning controller and passes everything to compareAll.
 */
package nortania;

import java.util.List;
import java.util.Map;

final class CompareTask4 implements Runnable {

    private List                 sourceItems;
    private List                 targetItems;
    private List sourceExtraItems,
      targetExtraItems;
    private Map sourceExtraGroups,
      targetExtraGroups;
    private CompareController owner;

    CompareTask4(CompareController owner, List sourceItems, List targetItems,
                        List sourceExtraItems, List targetExtraItems, Map sourceExtraGroups,
                        Map targetExtraGroups) {
        this.owner = owner;
        this.sourceItems = sourceItems;
        this.targetItems = targetItems;
        this.sourceExtraItems = sourceExtraItems;
        this.targetExtraItems = targetExtraItems;
        this.sourceExtraGroups = sourceExtraGroups;
        this.targetExtraGroups = targetExtraGroups;
    }

    public final void run() {
        // These four are read from the owner at run time, so controller changes made after
        // construction but before run still take effect.
        CompareEngine engine = CompareController.getEngine(owner)  ;
        ComparisonBuilder listener = CompareController.getListener(owner);
        CompareOptions options = CompareController.getOptions(owner);
        OperatorChain filters = CompareController.getFilters(owner);
        engine.compareAll(this.sourceItems, this.targetItems,
                sourceExtraItems, targetExtraItems, sourceExtraGroups,
                targetExtraGroups, options, filters, listener);
    }
}
