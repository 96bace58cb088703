package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a settings document. The document element only names the kind of document; each element
 * inside it is made by createElement, gets its attributes and is added to its parent. The
 * document element must hold exactly one element, the root element. The stream is read in the
 * constructor and not closed.
 */
public abstract class ElementParser extends DefaultHandler {
	private final List stack = new ArrayList();
	private String rootName;
	private ElementNode rootElement;

	protected ElementParser(InputStream inputStream) throws SyncException {
		Preconditions.checkNotNull(inputStream);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(false);
			factory.setValidating(false);
			// Settings files never need external entities or DTDs.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(new InputSource(inputStream), this);
		} catch (SAXException e) {
			if (e.getException() instanceof SyncException) {
				throw (SyncException) e.getException();
			}
			throw new SyncException(e);
		} catch (IOException e) {
			throw new SyncException(e);
		} catch (ParserConfigurationException e) {
			throw new SyncException(e);
		}
		if (rootName == null || rootElement == null) {
			throw new SyncException("The document has no root element.");
		}
	}

	/**
	 * Creates the element for a tag. params holds the names of the tag's attributes.
	 */
	public abstract ElementNode createElement(List params, String elementName) throws SyncException;

	public final String getRootName() {
		return rootName;
	}

	public final ElementNode getRootElement() {
		return rootElement;
	}

	public final void startElement(String uri, String localName, String qName, Attributes attributes)
	throws SAXException {
		if (rootName == null) {
			rootName = qName;
			return;
		}
		try {
			List params = new ArrayList();
			for (int i = 0; i < attributes.getLength(); i++) {
				params.add(attributes.getQName(i));
			}
			ElementNode element = createElement(params, qName);
			for (int i = 0; i < attributes.getLength(); i++) {
				element.setAttribute(attributes.getQName(i), attributes.getValue(i));
			}
			if (stack.isEmpty()) {
				if (rootElement != null) {
					throw new SyncException("The document has more than one root element.");
				}
				rootElement = element;
			} else {
				((ElementNode) stack.get(stack.size() - 1)).addChild(element);
			}
			stack.add(element);
		} catch (SyncException e) {
			throw new SAXException(e);
		}
	}

	public final void endElement(String uri, String localName, String qName) {
		// The end of the document element leaves an empty stack.
		if (!stack.isEmpty()) {
			stack.remove(stack.size() - 1);
		}
	}

	/**
	 * Text is kept in the current element; text outside the elements is dropped.
	 */
	public void characters(char[] data, int start, int length) {
		if (!stack.isEmpty()) {
			((ElementNode) stack.get(stack.size() - 1)).appendText(data, start, length);
		}
	}
}
