package nortania;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Expands "${name}" references in a path with values from a map, e.g. "${user.home}/.nortania".
 */
public final class PathExpander {

	private PathExpander() {
	}

	/**
	 * An unclosed reference or a name without a value throws ParseException, with the offset of the
	 * reference.
	 */
	public static String expand(final String path, final Map values) throws ParseException {
		Preconditions.checkNotNull(path);
		Preconditions.checkNotNull(values);
		final StringBuffer result = new StringBuffer();
		int position = 0;
		while (position < path.length()) {
			final int start = path.indexOf("${", position);
			if (start < 0) {
				result.append(path.substring(position));
				break;
			}
			final int end = path.indexOf('}', start + 2);
			if (end < 0) {
				throw new ParseException(new StringBuffer().append("Unclosed reference in \"").append(path).append("\"").toString(), start);
			}
			final String name = path.substring(start + 2, end);
			final Object value = values.get(name);
			if (value == null) {
				throw new ParseException(new StringBuffer().append("Unknown name \"").append(name).append("\" in \"").append(path).append("\"").toString(), start);
			}
			result.append(path.substring(position, start));
			result.append(value.toString());
			position = end + 1;
		}
		return result.toString();
	}

	/**
	 * Copies the string properties, defaults included, into a new map of names to values.
	 */
	public static Map toMap(final Properties properties) {
		final Map map = new HashMap();
		for (final Iterator names = properties.stringPropertyNames().iterator(); names.hasNext();) {
			final String name = (String) names.next();
			map.put(name, properties.getProperty(name));
		}
		return map;
	}
}
