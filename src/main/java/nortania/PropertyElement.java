package nortania;

import java.util.Arrays;
import java.util.List;

/**
 * Holds a plain value as text; the type names the value's class ("String", "Integer", ...) or is
 * "_NULL_" for null.
 */
public final class PropertyElement extends TagBase {
	private static final List attributeNames = Arrays.asList(new String[] { "key", "type", "value" });

	public PropertyElement() {
		super("prop");
	}

	public final List getAttributeNames() {
		return attributeNames;
	}

	public final String getValue() {
		return getAttribute("value");
	}
}
