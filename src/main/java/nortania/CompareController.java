package nortania;

/**
 * Holds what a compare run needs: the engine, the builder that gets the result, the options and
 * the filters. The compare tasks read them when they run.
 */
public final class CompareController {

    private final CompareEngine engine;
    private final ComparisonBuilder listener;
    private final CompareOptions options;
    private final OperatorChain filters;

    public CompareController(CompareEngine engine, ComparisonBuilder listener, CompareOptions options,
            OperatorChain filters) {
        this.engine = (CompareEngine) Preconditions.checkNotNull(engine);
        this.listener = (ComparisonBuilder) Preconditions.checkNotNull(listener);
        this.options = options;
        this.filters = filters;
    }

    static CompareEngine getEngine(CompareController controller) {
        return controller.engine;
    }

    static ComparisonBuilder getListener(CompareController controller) {
        return controller.listener;
    }

    static CompareOptions getOptions(CompareController controller) {
        return controller.options;
    }

    static OperatorChain getFilters(CompareController controller) {
        return controller.filters;
    }
}
