package nortania;

/**
 * Texts of values for debug output: strings are quoted, arrays list their items.
 */
final class DebugStrings {

	private DebugStrings() {
	}

	public static String toDebugString(Object value) {
		if (value == null) {
			return "null";
		}
		if (value instanceof String) {
			return "\"" + value + "\"";
		}
		if (value instanceof Object[]) {
			Object[] items = (Object[]) value;
			StringBuffer buffer = new StringBuffer("[");
			for (int i = 0; i < items.length; i++) {
				if (i > 0) {
					buffer.append(", ");
				}
				buffer.append(toDebugString(items[i]));
			}
			return buffer.append(']').toString();
		}
		return value.toString();
	}
}
