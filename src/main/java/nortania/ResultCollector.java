package nortania;

import java.util.List;

/**
 * A result collector is a collector implementation for the range search implemented in the tree sequence.
 */
public class ResultCollector {

	/**
	 * The list where the results will be stored.
	 */
	List	results;

	/**
	 * Adds a result. This result will be appended to the list.
	 * 
	 * @param result
	 *            the result which will be added
	 */
	public void addResult(SequenceNode result) {
		// Results are appended to the caller's own list, in the order visited.
		results.add(result);
	}

	/**
	 * Creates a result collector for the list given.
	 * 
	 * @param result
	 *            the list of results
	 */
	ResultCollector(final LineSequence text, final List result) {
		// The list is stored, not copied, so the caller sees results directly.
		this.results = result;
	}

	/**
	 * With this constructor results stays null.
	 */
	public ResultCollector() {
	}
}
