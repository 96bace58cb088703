package nortania;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

/**
 * A settings document: the name of its document element and the root object element. Other files
 * know the same document as XmlDocument, SettingsDocument or XmlTree.
 */
public final class XmlSource implements XmlDocument, SettingsDocument, XmlTree {
	private final String rootName;
	private final ObjectElement rootElement;

	XmlSource(String rootName, ObjectElement rootElement) {
		Preconditions.checkNotNull(rootName);
		Preconditions.checkNotNull(rootElement);
		this.rootName = rootName;
		this.rootElement = rootElement;
	}

	public final String getRootName() {
		return rootName;
	}

	public final ObjectElement getRootElement() {
		return rootElement;
	}

	/**
	 * Writes the document as XML text, one element per line, indented by nesting.
	 */
	public final void write(Writer out, String encoding) throws IOException {
		out.write("<?xml version=\"1.0\" encoding=\"");
		out.write(encoding);
		out.write("\"?>\n<");
		out.write(rootName);
		out.write(">\n");
		writeElement(out, rootElement, 1);
		out.write("</");
		out.write(rootName);
		out.write(">\n");
	}

	private static void writeElement(Writer out, ElementNode element, int depth) throws IOException {
		for (int i = 0; i < depth; i++) {
			out.write("  ");
		}
		out.write('<');
		out.write(element.getTagName());
		for (Iterator it = element.getAttributes().entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			out.write(' ');
			out.write((String) entry.getKey());
			out.write("=\"");
			out.write(escape((String) entry.getValue()));
			out.write('"');
		}
		Iterator children = element.childIterator();
		if (!children.hasNext()) {
			out.write("/>\n");
			return;
		}
		out.write(">\n");
		while (children.hasNext()) {
			writeElement(out, (ElementNode) children.next(), depth + 1);
		}
		for (int i = 0; i < depth; i++) {
			out.write("  ");
		}
		out.write("</");
		out.write(element.getTagName());
		out.write(">\n");
	}

	/**
	 * Tab, line feed and carriage return are written as character references, so they survive
	 * the attribute normalization of the parser. Other control characters cannot be stored in XML
	 * 1.0 and are left out.
	 */
	static String escape(String text) {
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '\t':
				buffer.append("&#9;");
				break;
			case '\n':
				buffer.append("&#10;");
				break;
			case '\r':
				buffer.append("&#13;");
				break;
			default:
				if (c >= 0x20 && c != 0xFFFE && c != 0xFFFF) {
					appendEscaped(buffer, c);
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Appends the character, the markup characters &lt; &gt; &amp; and &quot; as entity references.
	 */
	static void appendEscaped(StringBuffer buffer, char c) {
		switch (c) {
		case '<':
			buffer.append("&lt;");
			break;
		case '>':
			buffer.append("&gt;");
			break;
		case '&':
			buffer.append("&amp;");
			break;
		case '"':
			buffer.append("&quot;");
			break;
		default:
			buffer.append(c);
		}
	}
}
