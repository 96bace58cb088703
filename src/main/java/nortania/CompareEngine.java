package nortania;

import java.util.List;
import java.util.Map;

/**
 * Compares the source items with the target items (plus extra items and groups, which may be
 * null) and reports the result to the builder.
 */
public interface CompareEngine {

    void compareAll(List sourceItems, List targetItems, List sourceExtraItems, List targetExtraItems,
            Map sourceExtraGroups, Map targetExtraGroups, CompareOptions options, OperatorChain filters,
            ComparisonBuilder listener);
}
