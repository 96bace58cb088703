package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Copies a Persistable and everything it owns. init records the values the source writes, with a
 * node (made by copy) for each owned object; build creates a new instance of every class through
 * the codec and lets it read the recorded values. References to objects copied in the same build
 * are turned into references to their copies; other references stay as they are.
 */
public abstract class AbstractNodeBase {
	private final Persistable source;
	private final MergeModel mergeModel;
	/** Original to copy, shared by all nodes of one build. */
	private final IdentityMap identityMap;
	private final NodeState nodeState;
	private final ReferenceCodec codec;
	private final Map values = new HashMap();
	private Persistable result;

	protected AbstractNodeBase(Persistable source, ReferenceCodec codec) {
		this(source, new MergeModel(), new IdentityMap(), new NodeState(), codec);
	}

	protected AbstractNodeBase(Persistable source, MergeModel mergeModel, IdentityMap identityMap,
			NodeState nodeState, ReferenceCodec codec) {
		Preconditions.checkNotNull(source);
		Preconditions.checkNotNull(identityMap);
		Preconditions.checkNotNull(codec);
		this.source = source;
		this.mergeModel = mergeModel;
		this.identityMap = identityMap;
		this.nodeState = nodeState;
		this.codec = codec;
	}

	/**
	 * Returns the node that copies an object owned by this node's source; it shares this node's
	 * identity map and codec.
	 */
	protected abstract Object copy(Persistable persistable);

	/**
	 * Records the source's values, and those of every object it owns.
	 */
	protected final void init() {
		values.clear();
		source.writeTo(new ValueRecorder(values));
	}

	/**
	 * The copy of the source. Every instance is created before any of them reads its values, so
	 * references inside the copied graph can be resolved.
	 */
	public final Persistable build() throws PersistenceException {
		createInstances();
		return buildResult();
	}

	/**
	 * Lets the new instance read the recorded values; an owned object is built when it is read.
	 */
	protected Persistable buildResult() throws PersistenceException {
		result.readFrom(new ValueReader(values));
		return result;
	}

	private void createInstances() throws PersistenceException {
		result = codec.decode(codec.encode(source));
		identityMap.put(source, result);
		for (Iterator it = values.values().iterator(); it.hasNext();) {
			Object value = it.next();
			if (value instanceof AbstractNodeBase) {
				((AbstractNodeBase) value).createInstances();
			} else if (value instanceof Items) {
				for (Iterator items = ((Items) value).items.iterator(); items.hasNext();) {
					Object item = items.next();
					if (item instanceof AbstractNodeBase) {
						((AbstractNodeBase) item).createInstances();
					}
				}
			}
		}
	}

	/**
	 * The copy of a referenced object, or the object itself if it is not copied.
	 */
	private Persistable resolve(Reference reference) {
		Persistable copied = (Persistable) identityMap.get(reference.target);
		return copied != null ? copied : reference.target;
	}

	private Object childNode(Persistable persistable) {
		return persistable == null ? null : copy(persistable);
	}

	protected final Persistable getKey() {
		return source;
	}

	protected final MergeModel getMergeModel() {
		return mergeModel;
	}

	protected final IdentityMap getIdentityMap() {
		return identityMap;
	}

	protected final NodeState getNodeState() {
		return nodeState;
	}

	protected final ReferenceCodec getCodec() {
		return codec;
	}

	/**
	 * A recorded reference to an object owned elsewhere.
	 */
	private static final class Reference {
		final Persistable target;

		Reference(Persistable target) {
			this.target = target;
		}
	}

	/**
	 * A recorded collection: plain values, nodes of owned objects or references.
	 */
	private static final class Items {
		final List items = new ArrayList();
	}

	private final class ValueRecorder extends MapRecorder {

		ValueRecorder(Map values) {
			super(values);
		}

		public final void putCollection(String key, Collection value, ItemCodec itemType) {
			if (value == null) {
				values.put(key, null);
				return;
			}
			Items items = new Items();
			for (Iterator it = value.iterator(); it.hasNext();) {
				Object item = it.next();
				if (item == null) {
					items.items.add(null);
				} else if (itemType == TypeConstants.OBJECT_REF_TYPE) {
					items.items.add(childNode((Persistable) item));
				} else if (itemType == TypeConstants.REFERENCE_TYPE) {
					items.items.add(new Reference((Persistable) item));
				} else {
					items.items.add(item);
				}
			}
			values.put(key, items);
		}

		public final void putAccelerators(String key, Persistable value) {
			values.put(key, childNode(value));
		}

		public final void putPrefs(String key, Persistable value) {
			values.put(key, value == null ? null : new Reference(value));
		}
	}

	/**
	 * Reads the recorded values; a value of another kind than asked for gives the default.
	 */
	private final class ValueReader extends MapReader {

		ValueReader(Map values) {
			super(values);
		}

		public final Persistable readPersistable(String key, Persistable defaultValue)
		throws PersistenceException {
			Object value = values.get(key);
			if (value instanceof AbstractNodeBase) {
				return ((AbstractNodeBase) value).buildResult();
			}
			return value == null && values.containsKey(key) ? null : defaultValue;
		}

		public final Persistable readObject(String key, Persistable defaultValue) {
			Object value = values.get(key);
			if (value instanceof Reference) {
				return resolve((Reference) value);
			}
			return value == null && values.containsKey(key) ? null : defaultValue;
		}

		public final Collection readCollection(String key, Collection collection, ItemCodec itemType)
		throws PersistenceException {
			Object value = values.get(key);
			if (!(value instanceof Items)) {
				return null;
			}
			for (Iterator it = ((Items) value).items.iterator(); it.hasNext();) {
				Object item = it.next();
				if (item instanceof AbstractNodeBase) {
					collection.add(((AbstractNodeBase) item).buildResult());
				} else if (item instanceof Reference) {
					collection.add(resolve((Reference) item));
				} else {
					collection.add(item);
				}
			}
			return collection;
		}
	}

	/**
	 * Records the plain values written to it in a map, under their keys; primitives are boxed.
	 * Collections and owned or referenced objects are recorded as the subclass decides.
	 */
	abstract static class MapRecorder implements PreferenceSink {
		final Map values;

		MapRecorder(Map values) {
			this.values = values;
		}

		public final void putBooleanObject(String key, Boolean value) {
			values.put(key, value);
		}

		public final void putBoolean(String key, boolean value) {
			values.put(key, Boolean.valueOf(value));
		}

		public final void putIntegerObject(String key, Integer value) {
			values.put(key, value);
		}

		public final void putInt(String key, int value) {
			values.put(key, new Integer(value));
		}

		public final void putLongObject(String key, Long value) {
			values.put(key, value);
		}

		public final void putLong(String key, long value) {
			values.put(key, new Long(value));
		}

		public final void putString(String key, String value) {
			values.put(key, value);
		}
	}

	/**
	 * Reads the plain values of a map recorded by a MapRecorder: a value of another kind than asked
	 * for gives the default, a key recorded with null gives null (the default for a boolean).
	 */
	abstract static class MapReader extends PatternReader {
		final Map values;

		MapReader(Map values) {
			this.values = values;
		}

		/**
		 * Whether null was recorded under the key.
		 */
		final boolean isNull(String key) {
			return values.containsKey(key) && values.get(key) == null;
		}

		public final String readString(String key, String defaultValue) {
			Object value = values.get(key);
			return value instanceof String || isNull(key) ? (String) value : defaultValue;
		}

		public final boolean readBoolean(String key, boolean defaultValue) {
			Object value = values.get(key);
			return value instanceof Boolean ? ((Boolean) value).booleanValue() : defaultValue;
		}

		public final Integer readIntegerObject(String key, Integer defaultValue) {
			Object value = values.get(key);
			return value instanceof Integer || isNull(key) ? (Integer) value : defaultValue;
		}

		public final Long readLongObject(String key, Long defaultValue) {
			Object value = values.get(key);
			return value instanceof Long || isNull(key) ? (Long) value : defaultValue;
		}
	}
}
