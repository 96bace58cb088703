package nortania;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tracks which children of a {@link nortania.ConfigElement} have been fetched
 * and reports the ones that were not.
 */
final class ChildElementChecker {
	/**
	 * Store parent container (for reporting)
	 */
	private final ConfigElement parent;;

	/**
	 * Children of the parent, by name
	 */
	private final Map elementsByName = new HashMap();

	/**
	 * Names of the children that have not been fetched yet
	 */
	private final List unfetched = new ArrayList();



	public ChildElementChecker(final ConfigElement parent) {
		this.parent = parent;
		indexChildren(parent, elementsByName);
	}

	/**
	 * Returns the child with the given name and marks it as fetched.
	 */
	public final ConfigElement takeChild(final String name) {
		final ConfigElement element = (ConfigElement)elementsByName.get(name);
		// Removes one occurrence of the name. An unknown or already fetched name changes nothing,
		// and an unknown name returns null.
		unfetched.remove(name);
		return element;
	}

    /**
	 * Reports the children that were not fetched, if any.
	 */
	public final void reportUnfetched(final Reporter reporter) {
		if(unfetched.isEmpty()) {
			return;
		}

		final StringBuffer buf = new StringBuffer();
		buf.append("The following child elements were not fetched by '");
		buf.append(parent);
		buf.append("':");
		for(final Iterator it = unfetched.iterator(); it.hasNext(); ) {
			final ConfigElement child = (ConfigElement)elementsByName.get((String)it.next());
			// Entries are separated by two spaces, not by line breaks.
			buf.append("  ");
			buf.append(child);
		}
		// All missing children go into one exception, which is passed to the reporter rather than
		// thrown.
		reporter.report(new UnfetchedElementException(buf.toString()));
	}
	
	
	/**
	 * Indexes the children by name and marks all of them as unfetched.
	 */
	private void indexChildren(final ConfigElement parent, final Map elementsByName) {
		for(final Iterator i = parent.children(); i.hasNext(); ) {
			final ConfigElement element = (ConfigElement)i.next();
			// With duplicate names the map keeps the last element, but the name is listed twice.
			// One fetch then still leaves one report entry.
			elementsByName.put(element.getName(), element);
			unfetched.add(element.getName());
		}
	}

}
