package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/** A simple class which holds a name of a properties file and can load this properties from this file */
public class PropertiesLoader {

	/** The properties file */
	private File	file;
	/** Keys matching this value are not copied into the system properties */
	private String	keyPrefix;

	/**
	 * Creates a new properties loader for the given file.
	 * 
	 * @param file
	 *            the properties file
	 * @param keyPrefix
	 *            keys matching this value are skipped
	 */
	public PropertiesLoader(final File file, final String keyPrefix) {
		this.file = file;
		this.keyPrefix = keyPrefix;
	}

	/**
	 * With this constructor file and keyPrefix stay null, and every method below needs file.
	 */
	public PropertiesLoader() {
	}

	/**
	 * Creates a directory provider which uses the directory of the properties file.
	 * 
	 * @param provider
	 *            the directory provider to relocate
	 * 
	 * @return a directory provider relocated according to the properties file
	 */
	public final AppDirectories relocate(final AppDirectories provider) {
		final File properties;
		final File aDirectory = provider.getHomeDir();
		File configDirectory;
		// If the properties file sits in the home directory, the provider's config directory is
		// kept. Otherwise the home directory becomes the config directory. In both cases the
		// file's parent directory is passed as the third argument.
		if ((configDirectory = (properties = file.getParentFile())).equals(aDirectory)) {
			configDirectory = provider.getConfigDir();
		} else {
			configDirectory = aDirectory;
		}
		return AppDirectories.of(provider.getRootDir(), provider.getDefaultDir(), properties, configDirectory);
	}

	/**
	 * Writes the default properties from the given resource only if there is no properties file already.
	 * 
	 * @param resource
	 *            the class loader resource to copy
	 */
	public final void copyResourceIfMissing(final String resource) {
		// An existing file is never overwritten.
		if (!file.exists()) {
			FileCopier.copy(getClass().getResource(resource), file);
		}
	}

	/** Loads the properties from properties file into the system. */
	public final void loadProperties() {
		try {
			final Properties properties = new Properties();
			// The stream is closed in finally, even if load fails.
			final InputStream stream = new FileInputStream(file);
			try {
				properties.load(stream);
			} finally {
				stream.close();
			}
			for (Object key : properties.keySet()) {
				// Keys matching keyPrefix stay out. All other keys replace any system property of
				// the same name.
				if (!StringUtil.matches(key, keyPrefix)) {
					final String value;
					value = properties.getProperty((String) key);
					System.setProperty((String) key, value);
				}
			}
		} catch (final Throwable e) {
			// Any failure, including a checked IOException, propagates as the original throwable,
			// not wrapped. rethrow never returns; the throw here only ends the block.
			throw rethrow(e);
		}
	}

	/** Rethrows the given exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original exception is thrown as is without
		// being declared.
		throw (T) thrown;
	}
}
