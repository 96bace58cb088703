/*
 * Runs the controller's engine on four new empty lists with no group maps. It uses the options,
 * filters and listener the controller holds when run is called.
 */
package nortania;

import java.util.ArrayList;

final class EmptyCompareTask implements Runnable {

    private CompareController owner;

    EmptyCompareTask(CompareController owner) {
        this.owner = owner;
    }

    public final void run() {
        CompareEngine engine= CompareController.getEngine(owner);
        ComparisonBuilder listener= CompareController.getListener(owner);
        CompareOptions options= CompareController.getOptions(owner);
        OperatorChain filters= CompareController.getFilters(owner);
        // Fresh lists are created on every run, so separate runs never share them.
        engine.compareAll(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), null, null, options, filters, listener);
    }
}
