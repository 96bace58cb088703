package nortania;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the element type names of a settings file to the classes they stand for. Each name has a
 * provider that creates a new instance when the name is read; each registered class has the name
 * written for its instances. Names added without a class are only read, and names added with
 * addName are read but skipped.
 */
public final class ConfigurationBuilder implements TwoMapProvider {
	/** Type name to ProviderSource. */
	private final Map providers = new HashMap();
	/** Class to type name. */
	private final Map names = new HashMap();

	public ConfigurationBuilder() {
	}

	public final void add(String name, Class type, ProviderSource provider) {
		Preconditions.checkNotNull(type);
		add(name, provider);
		names.put(type, name);
	}

	public final void register(String name, Class type, ProviderSource provider) {
		add(name, type, provider);
	}

	public final void registerType(String name, Class type, ProviderSource provider) {
		add(name, type, provider);
	}

	public final void addEntry(String name, Class type, ProviderSource provider) {
		add(name, type, provider);
	}

	/**
	 * A name that is read but never written, e.g. an older name of a type.
	 */
	public final void add(String name, ProviderSource provider) {
		Preconditions.checkNotNull(name);
		Preconditions.checkNotNull(provider);
		providers.put(name, provider);
	}

	/**
	 * A name of objects no longer used: such objects are skipped when read. A name that already
	 * has a provider keeps it.
	 */
	public final void addName(String name) {
		if (!providers.containsKey(name)) {
			add(name, new DummyCreator());
		}
	}

	/**
	 * Takes over all names and classes of the other codec. Later entries replace earlier ones.
	 */
	public final void add(TwoMapProvider other) {
		Preconditions.checkNotNull(other);
		providers.putAll(other.firstMap());
		names.putAll(other.secondMap());
	}

	public final void addGroup(TwoMapProvider other) {
		add(other);
	}

	public final void setSerializer(TwoMapProvider other) {
		add(other);
	}

	public final Map firstMap() {
		return providers;
	}

	public final Map secondMap() {
		return names;
	}

	public final String encode(Persistable anObject) throws PersistenceException {
		Preconditions.checkNotNull(anObject);
		String name = (String) names.get(anObject.getClass());
		if (name == null) {
			throw new ConversionException("No name found for class '" + anObject.getClass().getName() + "'!");
		}
		return name;
	}

	public final Persistable decode(String anId) throws PersistenceException {
		Preconditions.checkNotNull(anId);
		ProviderSource provider = (ProviderSource) providers.get(anId);
		if (provider == null) {
			throw new ConversionException("Unknown type '" + anId + "'!");
		}
		Persistable result = provider.create();
		if (result == null) {
			throw new ConversionException("No object created for type '" + anId + "'!");
		}
		return result;
	}
}
