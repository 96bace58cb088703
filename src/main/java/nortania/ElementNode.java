package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of a settings document: a tag with attributes and child elements. The attribute
 * "key" names the value an element holds within its parent, "type" the kind of the value.
 */
public abstract class ElementNode extends Element {
	private final String tagName;
	private final Map attributes = new LinkedHashMap();
	private final List children = new ArrayList();
	private final StringBuffer text = new StringBuffer();

	protected ElementNode(String tagName) {
		Preconditions.checkNotNull(tagName);
		this.tagName = tagName;
	}

	public final String getTagName() {
		return tagName;
	}

	public String getName() {
		return getAttribute("type");
	}

	public final String getKey() {
		return getAttribute("key");
	}

	public final String getAttribute(String name) {
		return (String) attributes.get(name);
	}

	/**
	 * A null value removes the attribute.
	 */
	public void setAttribute(String name, String value) throws SyncException {
		Preconditions.checkNotNull(name);
		if (value == null) {
			attributes.remove(name);
		} else {
			attributes.put(name, value);
		}
	}

	/**
	 * The attributes in the order they were set.
	 */
	public final Map getAttributes() {
		return Collections.unmodifiableMap(attributes);
	}

	public final void addChild(ElementNode child) {
		Preconditions.checkNotNull(child);
		children.add(child);
	}

	public final Iterator childIterator() {
		return Collections.unmodifiableList(children).iterator();
	}

	public final Iterator getChildren() {
		return childIterator();
	}

	public final void appendText(char[] data, int start, int length) {
		text.append(data, start, length);
	}

	public final String getText() {
		return text.toString();
	}

	/**
	 * Gives the tag and its attributes, e.g. {@code <obj key="settings" type="@Project">}.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append('<').append(tagName);
		for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			buffer.append(' ').append(entry.getKey()).append("=\"").append(entry.getValue()).append('"');
		}
		buffer.append('>');
		return buffer.toString();
	}
}
