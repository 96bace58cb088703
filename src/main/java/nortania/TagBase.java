package nortania;

import java.util.List;

/**
 * An element type with a fixed set of attributes; any other attribute is rejected.
 */
public abstract class TagBase extends ElementNode {

	protected TagBase(String tagName) {
		super(tagName);
	}

	public abstract List getAttributeNames();

	public void setAttribute(String name, String value) throws SyncException {
		if (!getAttributeNames().contains(name)) {
			throw new SyncException(new StringBuffer().append("Unknown attribute '").append(name)
				.append("' in element '").append(getTagName()).append("'.").toString());
		}
		super.setAttribute(name, value);
	}
}
