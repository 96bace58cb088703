package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Two uses. As an object it gives the subfolders of a compared folder ordered by their labels, the
 * children of a node of the folder tree. Its static getIntegerProperty reads a whole number from
 * the system properties.
 */
public final class SortedSource {

	private static final Logger2 LOG = LoggerFactory.getLogger("nortania.properties");

	private final Ordering labels;
	private final Comparator order;

	public SortedSource(Ordering labels, Comparator order) {
		this.labels = (Ordering) Preconditions.checkNotNull(labels);
		this.order = (Comparator) Preconditions.checkNotNull(order);
	}

	/**
	 * The subfolders of a compared folder in the order of their labels; nothing for any other key.
	 */
	public final List sortedItems(Object key) {
		if (!(key instanceof Comparison)) {
			return Collections.EMPTY_LIST;
		}
		final List items = new ArrayList(((Comparison) key).getChildren());
		Collections.sort(items, new LabelOrder(labels, order));
		return items;
	}

	/**
	 * The system property as a whole number, or the default when it is not set or is no number.
	 */
	public static Integer getIntegerProperty(String name, Integer defaultValue) {
		final String value = System.getProperty(name);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			LOG.warn("The property " + name + " is no whole number: " + value);
			return defaultValue;
		}
	}

	private static final class LabelOrder implements Comparator {
		private final Ordering labels;
		private final Comparator order;

		LabelOrder(Ordering labels, Comparator order) {
			this.labels = labels;
			this.order = order;
		}

		public final int compare(Object o1, Object o2) {
			return order.compare(labels.format(o1), labels.format(o2));
		}
	}
}
