/*
 * Callback receiving a list of file blocks and the DiffComputation, in one variant together with a
 * syntax marker map.
 */
package nortania;

import java.util.List;
import java.util.Map;

public interface DiffListener {
	public void onResults(List fileBlocks, DiffComputation computation);

	public void onResultsWithMap(List fileBlocks, Map syntaxMarkerMap,
	        DiffComputation computation);
}
