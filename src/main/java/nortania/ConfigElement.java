package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A document element seen by its key, as a reader fetches the values of an object by key.
 */
public final class ConfigElement {
	private final ElementNode node;

	public ConfigElement(ElementNode node) {
		Preconditions.checkNotNull(node);
		this.node = node;
	}

	public final ElementNode getNode() {
		return node;
	}

	/**
	 * The key under which the element's value was written.
	 */
	public final String getName() {
		return node.getKey();
	}

	public final Iterator children() {
		List list = new ArrayList();
		for (Iterator it = node.childIterator(); it.hasNext();) {
			list.add(new ConfigElement((ElementNode) it.next()));
		}
		return list.iterator();
	}

	public final String toString() {
		return node.toString();
	}
}
