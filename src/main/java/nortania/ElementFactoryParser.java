/*
 * Parser that reads from a stream and turns the element names obj, prop, ref and collection into
 * new node objects. Any other name stops parsing with a SyncException.
 */
package nortania;

import java.io.InputStream;
import java.util.List;

final class ElementFactoryParser extends ElementParser {
	private final boolean ignoreText;

	public ElementFactoryParser(InputStream inputStream, boolean create)
	throws SyncException {
		super(inputStream);
		this.ignoreText = false;
	}

	/**
	 * Matching is exact and case-sensitive, and the params list is not consulted. Each call
	 * returns a fresh node.
	 */
	public final ElementNode createElement(List params, String elementName)
	throws SyncException {
		if (elementName.equals("obj"))
			return new ObjectElement();
		if (elementName.equals("prop"))
			return new PropertyElement();
		if (elementName.equals("ref"))
			return new ReferenceElement();
		if (elementName.equals("collection"))
			return new CollectionTag();
		// The message names the unknown element.
		throw new SyncException(new StringBuffer().append("Don't know element type '").append(elementName).append("'.").toString());
	}

	public final void characters(char[] data, int start, int length) {
		if (!this.ignoreText)
			return;
		super.characters(data, start, length);
	}
}
