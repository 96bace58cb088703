package nortania;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Writes a graph of Persistable objects to an XML settings file and reads it back.
 * <p>
 * Each object becomes an "obj" element with its type name ("@" and the name the codec gives
 * its class) and a unique id; its values become child elements under their keys: "prop" for
 * plain values, "obj" for owned objects, "ref" for references to objects owned elsewhere and
 * "collection" for collections. Reading first creates every object by type and id (see
 * ObjectGraphReader), then lets each object read its values.
 */
public final class XmlSerializer {
	/**
	 * Type given to an element that holds a null value, object, reference or collection; such
	 * elements get no id and no value attribute, and checkIds lets them pass.
	 */
	static final String NULL_TYPE = "_NULL_";
	/**
	 * Collection type names meaning the items are owned objects or references; any other
	 * collection type is the item codec's text and means plain values of that type.
	 */
	static final String OBJECT_ITEMS = "obj";
	static final String REFERENCE_ITEMS = "ref";

	private XmlSerializer() {
	}

	/**
	 * Reads and checks the file's element structure; the objects are created by read.
	 */
	public static XmlSource parse(File file) throws FileNotFoundException, SyncException {
		// Closed in the finally block whether parsing succeeds or throws.
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		try {
			ElementFactoryParser parser = new ElementFactoryParser(in, false);
			ElementNode root = parser.getRootElement();
			if (!(root instanceof ObjectElement)) {
				throw new SyncException("The root element of '" + file + "' is no object.");
			}
			// The whole tree is checked before any object is created, so a missing id fails the
			// parse rather than the later read.
			checkIds(root);
			return new XmlSource(parser.getRootName(), (ObjectElement) root);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// Nothing was written, so nothing is lost.
			}
		}
	}

	public static XmlSource open(File file) throws FileNotFoundException, SyncException {
		return parse(file);
	}

	public static XmlSource openSource(File file) throws FileNotFoundException, SyncException {
		return parse(file);
	}

	/**
	 * Every non-null object and reference must carry an id.
	 */
	private static void checkIds(ElementNode element) throws SyncException {
		String type = element.getName();
		if ((element instanceof ObjectElement || element instanceof ReferenceElement)
			&& type != null && !type.equals(NULL_TYPE) && element.getAttribute("id") == null) {
			throw new SyncException("Element '" + element + "' has no id.");
		}
		// Recurses into every child, so an id missing deep inside a collection is found too.
		for (Iterator it = element.childIterator(); it.hasNext();) {
			checkIds((ElementNode) it.next());
		}
	}

	/**
	 * Creates the objects of the document and returns the root object. Child elements that no
	 * object reads are reported to the listener.
	 */
	public static Persistable read(Object document, ReferenceCodec codec, ErrorListener listener)
	throws PersistenceException {
		Preconditions.checkNotNull(codec);
		Preconditions.checkNotNull(listener);
		XmlSource source = (XmlSource) Preconditions.checkNotNull(document);
		ObjectGraphReader graph = new ObjectGraphReader(codec);
		// Every object is created first, so a reference read in the second pass can point to an
		// object whose element comes later in the file.
		graph.load(new DocumentSource(source.getRootElement()));
		Persistable root = new GraphFiller(graph, listener).fill(source.getRootElement());
		// Null here means the root element has the null type or a type the graph reader skips.
		if (root == null) {
			throw new ObjectGraphException("The document '" + source.getRootName() + "' holds no object.");
		}
		return root;
	}

	/**
	 * As read, with every failure given as SettingsException.
	 */
	public static Persistable deserialize(Object document, ReferenceCodec codec, ErrorListener listener)
	throws SettingsException {
		try {
			return read(document, codec, listener);
		} catch (SettingsException e) {
			throw e;
		} catch (PersistenceException e) {
			throw new SettingsException(e);
		}
	}

	/**
	 * Builds the document of root and everything it owns. Every referenced object must be owned
	 * by some object of the graph.
	 */
	public static XmlSource toSource(Persistable root, String rootName, ReferenceCodec codec)
	throws PersistenceException {
		Preconditions.checkNotNull(root);
		Preconditions.checkNotNull(rootName);
		// One generator serves the whole write, so each object keeps one id and every reference
		// can later be matched against the owned objects.
		ReferenceIdGenerator ids = new ReferenceIdGenerator(codec);
		ObjectElement element = new ObjectElement();
		writeObject(ids, element, root);
		// Runs after the whole tree is written, so a reference written before its owning object is
		// matched as well.
		ids.verifyReferenced(root);
		return new XmlSource(rootName, element);
	}

	/**
	 * As toSource, with every failure given as SettingsException.
	 */
	public static XmlSource serialize(Persistable root, String rootName, ReferenceCodec codec)
	throws SettingsException {
		try {
			return toSource(root, rootName, codec);
		} catch (SettingsException e) {
			throw e;
		} catch (PersistenceException e) {
			throw new SettingsException(e);
		}
	}

	public static XmlSource toDocument(Persistable root, String rootName, ReferenceCodec codec)
	throws PersistenceException {
		return toSource(root, rootName, codec);
	}

	public static XmlSource toTree(Persistable root, String rootName, ReferenceCodec codec)
	throws PersistenceException {
		return toSource(root, rootName, codec);
	}

	/**
	 * The text is built completely before the file is opened, so a failure leaves the old file.
	 */
	public static void write(Object document, File file, String encoding) throws IOException {
		XmlSource source = (XmlSource) Preconditions.checkNotNull(document);
		StringWriter text = new StringWriter();
		source.write(text, encoding);
		// getAbsoluteFile gives a bare relative file name its working directory as parent.
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Could not create directory '" + parent + "'.");
		}
		// The same encoding name goes to source.write and to this writer; the writer is closed
		// even when writing fails.
		Writer out = new OutputStreamWriter(new FileOutputStream(file), encoding);
		try {
			out.write(text.toString());
		} finally {
			out.close();
		}
	}

	static void writeObject(ReferenceIdGenerator ids, ObjectElement element, Persistable object)
	throws PersistenceException {
		try {
			// A SyncException from the generator or from setAttribute becomes a
			// PersistenceException.
			element.setAttribute("type", ids.nameTag(object));
			element.setAttribute("id", ids.idTag(object));
		} catch (SyncException e) {
			throw new PersistenceException(e);
		}
		ElementWriter writer = new ElementWriter(ids, element);
		object.writeTo(writer);
		// Must follow writeTo at once; otherwise a failure kept by the writer would go unthrown
		// and an incomplete element would be returned as if written.
		writer.checkFailure();
	}

	/**
	 * REFERENCE_TYPE gives "ref" and OBJECT_REF_TYPE gives "obj"; any other codec gives its
	 * String.valueOf text, which putCollection also uses as each plain item's value type.
	 */
	static String itemsType(ItemCodec itemType) {
		if (itemType == TypeConstants.REFERENCE_TYPE) {
			return REFERENCE_ITEMS;
		}
		if (itemType == TypeConstants.OBJECT_REF_TYPE) {
			return OBJECT_ITEMS;
		}
		return String.valueOf(itemType);
	}

	static String formatValue(Object value) {
		// Dates are stored as epoch milliseconds: new Date(1000) becomes "1000", which parseValue
		// turns back with Long.parseLong. Callers pass only non-null values.
		if (value instanceof Date) {
			return String.valueOf(((Date) value).getTime());
		}
		return value.toString();
	}

	/**
	 * Turns the text of a plain value back into a value of the named type.
	 */
	static Object parseValue(String type, String text, ElementNode context) throws PersistenceException {
		// A missing or null type gives null before the text is looked at, matching putValue, which
		// writes no value for null.
		if (type == null || type.equals(NULL_TYPE)) {
			return null;
		}
		if (text == null) {
			throw new XmlError("Element '" + context + "' has no value.");
		}
		try {
			// Type names match those ElementWriter writes. Bad text, such as "12a" as Integer or
			// "300" as Byte, makes the wrapper throw NumberFormatException, which becomes the
			// XmlError below.
			if (type.equals("String")) {
				return text;
			}
			// Only the exact lowercase texts "true" and "false" are accepted; Boolean.valueOf
			// would read any other text as false.
			if (type.equals("Boolean")) {
				if (text.equals("true")) {
					return Boolean.TRUE;
				}
				if (text.equals("false")) {
					return Boolean.FALSE;
				}
				throw new XmlError("Element '" + context + "' holds no boolean value.");
			}
			if (type.equals("Integer")) {
				return Integer.valueOf(text);
			}
			if (type.equals("Long")) {
				return Long.valueOf(text);
			}
			if (type.equals("Short")) {
				return Short.valueOf(text);
			}
			if (type.equals("Byte")) {
				return Byte.valueOf(text);
			}
			if (type.equals("Double")) {
				return Double.valueOf(text);
			}
			if (type.equals("Float")) {
				return Float.valueOf(text);
			}
			if (type.equals("Character")) {
				if (text.length() != 1) {
					throw new XmlError("Element '" + context + "' holds no character.");
				}
				return new Character(text.charAt(0));
			}
			if (type.equals("Date")) {
				return new Date(Long.parseLong(text));
			}
		} catch (NumberFormatException e) {
			throw new XmlError("Element '" + context + "' holds no number of type " + type + ".");
		}
		// Reached for any type name not matched above.
		throw new XmlError("Unknown value type '" + type + "' in element '" + context + "'.");
	}

	/**
	 * Adds the values an object writes as child elements of the object's element. A failure
	 * cannot pass the PreferenceSink methods, so it is kept and thrown by checkFailure.
	 */
	private static final class ElementWriter implements PreferenceSink {
		private final ReferenceIdGenerator ids;
		private final ElementNode element;
		/**
		 * fail keeps only the first failure, so the earliest cause is the one thrown.
		 */
		private PersistenceException failure;

		ElementWriter(ReferenceIdGenerator ids, ElementNode element) {
			this.ids = ids;
			this.element = element;
		}

		final void checkFailure() throws PersistenceException {
			if (failure != null) {
				throw failure;
			}
		}

		/**
		 * Collection items come here with a null key; a null value gets NULL_TYPE and no value
		 * attribute.
		 */
		private void putValue(String key, String type, Object value) {
			try {
				PropertyElement property = new PropertyElement();
				property.setAttribute("key", key);
				if (value == null) {
					property.setAttribute("type", NULL_TYPE);
				} else {
					property.setAttribute("type", type);
					property.setAttribute("value", formatValue(value));
				}
				// Added only after its attributes are set, so a SyncException adds no property.
				element.addChild(property);
			} catch (SyncException e) {
				fail(new PersistenceException(e));
			}
		}

		private void fail(PersistenceException e) {
			if (failure == null) {
				failure = e;
			}
		}

		public final void putBooleanObject(String key, Boolean value) {
			putValue(key, "Boolean", value);
		}

		public final void putBoolean(String key, boolean value) {
			putValue(key, "Boolean", Boolean.valueOf(value));
		}

		public final void putIntegerObject(String key, Integer value) {
			putValue(key, "Integer", value);
		}

		public final void putInt(String key, int value) {
			putValue(key, "Integer", new Integer(value));
		}

		public final void putLongObject(String key, Long value) {
			putValue(key, "Long", value);
		}

		public final void putLong(String key, long value) {
			putValue(key, "Long", new Long(value));
		}

		public final void putString(String key, String value) {
			putValue(key, "String", value);
		}

		public final void putCollection(String key, Collection value, ItemCodec itemType) {
			try {
				CollectionTag collection = new CollectionTag();
				collection.setAttribute("key", key);
				// Added before the null check, so a null collection is still written, as an
				// element of NULL_TYPE.
				element.addChild(collection);
				if (value == null) {
					collection.setAttribute("type", NULL_TYPE);
					return;
				}
				String type = itemsType(itemType);
				collection.setAttribute("type", type);
				// Items go through a separate writer on the collection element, so they become its
				// children.
				ElementWriter items = new ElementWriter(ids, collection);
				for (Iterator it = value.iterator(); it.hasNext();) {
					Object item = it.next();
					if (type.equals(OBJECT_ITEMS)) {
						items.putObject(null, (Persistable) item);
					} else if (type.equals(REFERENCE_ITEMS)) {
						items.putReference(null, (Persistable) item);
					} else {
						items.putValue(null, type, item);
					}
				}
				// Copies the items' failure, since writeObject checks only the failure of this
				// writer.
				if (items.failure != null) {
					fail(items.failure);
				}
			} catch (SyncException e) {
				fail(new PersistenceException(e));
			}
		}

		private void putObject(String key, Persistable value) {
			try {
				ObjectElement object = new ObjectElement();
				object.setAttribute("key", key);
				element.addChild(object);
				if (value == null) {
					object.setAttribute("type", NULL_TYPE);
				} else {
					// Recurses: the owned object's own values become children of this element.
					writeObject(ids, object, value);
				}
			} catch (PersistenceException e) {
				fail(e);
			} catch (SyncException e) {
				fail(new PersistenceException(e));
			}
		}

		private void putReference(String key, Persistable value) {
			try {
				ReferenceElement reference = new ReferenceElement();
				reference.setAttribute("key", key);
				if (value == null) {
					reference.setAttribute("type", NULL_TYPE);
				} else {
					// A reference carries only the type and the referenceTag id; the object itself
					// is written where it is owned.
					reference.setAttribute("type", ids.nameTag(value));
					reference.setAttribute("id", ids.referenceTag(value));
				}
				element.addChild(reference);
			} catch (PersistenceException e) {
				fail(e);
			} catch (SyncException e) {
				fail(new PersistenceException(e));
			}
		}

		public final void putAccelerators(String key, Persistable value) {
			// Writes an owned object element through putObject.
			putObject(key, value);
		}

		public final void putPrefs(String key, Persistable value) {
			// Writes only a reference, so the object must be owned elsewhere in the graph, or
			// verifyReferenced fails.
			putReference(key, value);
		}
	}

	/**
	 * Lets each object of a loaded graph read its values, each object once.
	 */
	private static final class GraphFiller implements Reporter {
		private final ObjectGraphReader graph;
		private final ErrorListener listener;
		/**
		 * Marks objects already filled, so an object reached through more than one element reads
		 * its values once.
		 */
		private final IdentityMap filled = new IdentityMap();

		GraphFiller(ObjectGraphReader graph, ErrorListener listener) {
			this.graph = graph;
			this.listener = listener;
		}

		/**
		 * Returns null for a null object and for an object of a skipped type.
		 */
		final Persistable fill(ObjectElement element) throws PersistenceException {
			String type = element.getName();
			if (type == null || type.equals(NULL_TYPE)) {
				return null;
			}
			// readId gives the object the graph created for this key and id, or null for a skipped
			// type.
			Persistable object = graph.readId(element.getKey(), element.getId(), element);
			if (object != null && filled.get(object) == null) {
				// Marked before readFrom, so a read that leads back to the same object does not
				// fill it again.
				filled.put(object, Boolean.TRUE);
				ElementReader reader = new ElementReader(this, element);
				object.readFrom(reader);
				// Children the object never took are reported to the listener instead of failing
				// the read.
				reader.reportUnfetched();
			}
			return object;
		}

		final Persistable resolve(ReferenceElement element) throws PersistenceException {
			String type = element.getName();
			if (type == null || type.equals(NULL_TYPE)) {
				return null;
			}
			// Only looks up the created object and never fills it; filling happens where the
			// object is owned.
			return graph.readRef(element.getKey(), element.getId(), element);
		}

		public final void report(Exception problem) {
			if (problem instanceof XmlError) {
				// An XmlError is passed on as it is; any other exception becomes an XmlError with
				// its message, or "null" if it has none.
				listener.handleError((XmlError) problem);
			} else {
				listener.handleError(new XmlError(String.valueOf(problem.getMessage())));
			}
		}
	}

	/**
	 * Reads the values of one object element by key. A value of the wrong kind is reported and
	 * read as missing.
	 */
	private static final class ElementReader extends PatternReader {
		/** Stands for a value that is missing or can't be read, so the default is used. */
		private static final Object MISSING = new Object();

		private final GraphFiller filler;
		private final ChildElementChecker children;

		ElementReader(GraphFiller filler, ObjectElement element) {
			this.filler = filler;
			this.children = new ChildElementChecker(new ConfigElement(element));
		}

		final void reportUnfetched() {
			children.reportUnfetched(filler);
		}

		private ElementNode child(String key, Class kind) throws PersistenceException {
			ConfigElement child = children.takeChild(key);
			if (child == null) {
				return null;
			}
			ElementNode node = child.getNode();
			// An element of the wrong kind under the key, such as a reference where a property is
			// read, is reported and treated as missing.
			if (!kind.isInstance(node)) {
				filler.report(new XmlError("Element '" + node + "' is not of the expected kind."));
				return null;
			}
			return node;
		}

		private Object value(String key, String type) throws PersistenceException {
			PropertyElement property = (PropertyElement) child(key, PropertyElement.class);
			if (property == null) {
				return MISSING;
			}
			String storedType = property.getName();
			// A stored null type passes this check, and parseValue then gives null. An Integer
			// stored where a String is read is reported and gives the default.
			if (storedType != null && !storedType.equals(NULL_TYPE) && !storedType.equals(type)) {
				filler.report(new XmlError("Element '" + property + "' does not hold a value of type " + type + "."));
				return MISSING;
			}
			try {
				return parseValue(storedType, property.getValue(), property);
			} catch (XmlError e) {
				filler.report(e);
				return MISSING;
			}
		}

		public final String readString(String key, String defaultValue) throws PersistenceException {
			Object value = value(key, "String");
			// MISSING and a stored null differ: a stored null gives null here, not the default;
			// the same holds for the Integer and Long readers.
			return value == MISSING ? defaultValue : (String) value;
		}

		/**
		 * A stored null gives the default as well.
		 */
		public final boolean readBoolean(String key, boolean defaultValue) throws PersistenceException {
			Object value = value(key, "Boolean");
			return value instanceof Boolean ? ((Boolean) value).booleanValue() : defaultValue;
		}

		public final Integer readIntegerObject(String key, Integer defaultValue) throws PersistenceException {
			Object value = value(key, "Integer");
			return value == MISSING ? defaultValue : (Integer) value;
		}

		public final Long readLongObject(String key, Long defaultValue) throws PersistenceException {
			Object value = value(key, "Long");
			return value == MISSING ? defaultValue : (Long) value;
		}

		/**
		 * An object of a skipped type gives the default.
		 */
		public final Persistable readPersistable(String key, Persistable defaultValue)
		throws PersistenceException {
			ObjectElement object = (ObjectElement) child(key, ObjectElement.class);
			if (object == null) {
				return defaultValue;
			}
			// A stored null object gives null; only a missing or wrong-kind element, or a skipped
			// type, gives the default.
			if (NULL_TYPE.equals(object.getName())) {
				return null;
			}
			Persistable result = filler.fill(object);
			return result != null ? result : defaultValue;
		}

		public final Persistable readObject(String key, Persistable defaultValue) throws PersistenceException {
			ReferenceElement reference = (ReferenceElement) child(key, ReferenceElement.class);
			if (reference == null) {
				return defaultValue;
			}
			if (NULL_TYPE.equals(reference.getName())) {
				return null;
			}
			Persistable result = filler.resolve(reference);
			// A reference whose object is not found, so that resolve gives null, falls back to the
			// default.
			return result != null ? result : defaultValue;
		}

		/**
		 * Items of a skipped type or with an unknown reference are left out.
		 */
		public final Collection readCollection(String key, Collection collection, ItemCodec itemType)
		throws PersistenceException {
			CollectionTag tag = (CollectionTag) child(key, CollectionTag.class);
			// Gives null, not the passed collection, for a missing, wrong-kind or null-typed
			// collection; otherwise items are added to the passed collection, which is returned.
			if (tag == null || NULL_TYPE.equals(tag.getName())) {
				return null;
			}
			for (Iterator it = tag.childIterator(); it.hasNext();) {
				ElementNode item = (ElementNode) it.next();
				if (item instanceof ObjectElement) {
					Persistable object = filler.fill((ObjectElement) item);
					// A null item is kept only when stored with NULL_TYPE; a null from a skipped
					// type or an unknown reference is dropped.
					if (object != null || NULL_TYPE.equals(item.getName())) {
						collection.add(object);
					}
				} else if (item instanceof ReferenceElement) {
					Persistable object = filler.resolve((ReferenceElement) item);
					if (object != null || NULL_TYPE.equals(item.getName())) {
						collection.add(object);
					}
				} else if (item instanceof PropertyElement) {
					// Plain items are not checked against itemType, and a bad value throws its
					// XmlError here instead of being reported.
					collection.add(parseValue(item.getName(), ((PropertyElement) item).getValue(), item));
				} else {
					// Any other element kind ends the read with an XmlError.
					throw new XmlError("Element '" + item + "' can't be a collection item.");
				}
			}
			return collection;
		}
	}
}
