package nortania;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A set of standard type constants. This class also provides the registry of all these types indexed under the type name.
 */
public final class TypeConstants {

	/** The map (type by name -> type). */
	private static final Map	registry	= new HashMap();

	/**
	 * Static fields initialize in textual order. The registry above exists before any of these
	 * keys is created.
	 */
	public static final TypeKey				BOOLEAN_TYPE		= new ClassTypeKey("Boolean", Boolean.class);
	public static final TypeKey				BYTE_TYPE			= new ClassTypeKey("Byte", Byte.class);
	public static final TypeKey				CHARACTER_TYPE		= new ClassTypeKey("Character", Character.class);
	public static final TypeKey				DOUBLE_TYPE			= new ClassTypeKey("Double", Double.class);
	public static final TypeKey				FLOAT_TYPE			= new ClassTypeKey("Float", Float.class);
	public static final TypeKey				INTEGER_TYPE		= new ClassTypeKey("Integer", Integer.class);
	public static final TypeKey				LONG_TYPE			= new ClassTypeKey("Long", Long.class);
	public static final TypeKey				SHORT_TYPE			= new ClassTypeKey("Short", Short.class);
	public static final TypeKey				STRING_TYPE			= new ClassTypeKey("String", String.class);

	static {
		// Created without keeping a reference to it
		new ClassTypeKey("Date", Date.class);
	}

	public static final SortKeyProvider		OBJECT_REF_TYPE		= new ReferenceType("Object");
	public static final SortKeyProvider		REFERENCE_TYPE		= new ReferenceType("Reference");

	/**
	 * Looks-up the type indexed by the given name.
	 * 
	 * @param name
	 *            the name whose store to retrieve
	 * 
	 * @return the retrieved type in the type registry
	 */
	public static TypeKey getType(String name) {
		// Unknown names yield null.
		return (TypeKey) registry.get(name);
	}

	/*
	 * GETTER METHODS
	 */

	static Map getRegistry() {
		// This returns the live map itself, not a copy.
		return registry;
	}
}
