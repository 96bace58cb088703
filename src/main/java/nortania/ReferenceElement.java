package nortania;

import java.util.Arrays;
import java.util.List;

/**
 * Refers to an object written elsewhere in the document, by "_REF_n"; type "_NULL_" stands for a
 * null reference.
 */
public final class ReferenceElement extends TagBase {
	private static final List attributeNames = Arrays.asList(new String[] { "key", "type", "id" });

	public ReferenceElement() {
		super("ref");
	}

	public final List getAttributeNames() {
		return attributeNames;
	}

	public final String getId() {
		return getAttribute("id");
	}
}
