package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes the state of an edited copy back into the originals it was made from. The cache maps each
 * copied object to its original. Every copy hands its values to its original; values that are
 * copies are replaced by their originals, and objects created after the copy was made are taken
 * over as they are.
 */
final class Flusher {
	private final Persistable result;
	private final ReferenceCodec codec;
	private final IdentityMap cache;

	Flusher(Persistable result, ReferenceCodec codec, IdentityMap cache) {
		this.result = (Persistable) Preconditions.checkNotNull(result);
		this.codec = (ReferenceCodec) Preconditions.checkNotNull(codec);
		this.cache = (IdentityMap) Preconditions.checkNotNull(cache);
	}

	/**
	 * @throws PersistenceException if the result is no copy of this cache, or a copy and its
	 *                              original are of different types.
	 */
	public final void run() throws PersistenceException {
		if (cache.get(result) == null) {
			throw new PersistenceException("The object to flush is no copy.");
		}
		for (Iterator it = cache.keys().iterator(); it.hasNext();) {
			final Persistable copy = (Persistable) it.next();
			final Persistable original = (Persistable) cache.get(copy);
			if (!codec.encode(copy).equals(codec.encode(original))) {
				throw new PersistenceException("The copy of '" + codec.encode(original) + "' has another type.");
			}
			final Map values = new HashMap();
			copy.writeTo(new ValueRecorder(this, values));
			original.readFrom(new ValueReader(values));
		}
	}

	/**
	 * The original of a copied object, or the object itself.
	 */
	private Object toOriginal(Object value) {
		final Object original = value != null ? cache.get(value) : null;
		return original != null ? original : value;
	}

	private static final class ValueRecorder extends AbstractNodeBase.MapRecorder {
		private final Flusher flusher;

		ValueRecorder(Flusher flusher, Map values) {
			super(values);
			this.flusher = flusher;
		}

		public final void putCollection(String key, Collection value, ItemCodec itemType) {
			if (value == null) {
				values.put(key, null);
				return;
			}
			final List items = new ArrayList(value.size());
			for (Iterator it = value.iterator(); it.hasNext();) {
				items.add(flusher.toOriginal(it.next()));
			}
			values.put(key, new Items(items));
		}

		public final void putAccelerators(String key, Persistable value) {
			values.put(key, flusher.toOriginal(value));
		}

		public final void putPrefs(String key, Persistable value) {
			values.put(key, flusher.toOriginal(value));
		}
	}

	private static final class Items {
		final List items;

		Items(List items) {
			this.items = items;
		}
	}

	/**
	 * Gives the recorded values; a value of another kind than asked for gives the default.
	 */
	private static final class ValueReader extends AbstractNodeBase.MapReader {

		ValueReader(Map values) {
			super(values);
		}

		public final Persistable readPersistable(String key, Persistable defaultValue) {
			final Object value = values.get(key);
			return value instanceof Persistable || isNull(key) ? (Persistable) value : defaultValue;
		}

		public final Persistable readObject(String key, Persistable defaultValue) {
			return readPersistable(key, defaultValue);
		}

		/**
		 * The collection is emptied first: the original takes over the copy's items instead of
		 * adding them to its own.
		 */
		public final Collection readCollection(String key, Collection collection, ItemCodec itemType) {
			final Object value = values.get(key);
			if (!(value instanceof Items)) {
				return null;
			}
			collection.clear();
			collection.addAll(((Items) value).items);
			return collection;
		}
	}
}
