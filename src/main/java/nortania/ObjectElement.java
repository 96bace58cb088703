package nortania;

import java.util.Arrays;
import java.util.List;

/**
 * Holds a persisted object: its type ("@Name", or "_NULL_" for null), its id ("_ID_n") and its
 * values as child elements.
 */
public final class ObjectElement extends TagBase {
	private static final List attributeNames = Arrays.asList(new String[] { "key", "type", "id" });

	public ObjectElement() {
		super("obj");
	}

	public final List getAttributeNames() {
		return attributeNames;
	}

	public final String getId() {
		return getAttribute("id");
	}
}
