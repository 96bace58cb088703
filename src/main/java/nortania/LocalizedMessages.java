/*
 * Wraps a resource bundle loaded for a class and resource name. It returns raw strings by key or
 * fills MessageFormat patterns with one or three arguments.
 */
package nortania;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class LocalizedMessages {
    private final ResourceBundle bundle;

    public LocalizedMessages(Class messageClass, String resourceName) {
        this.bundle = TextLayoutHelper.loadBundle(messageClass, resourceName);
    }

    /**
     * ResourceBundle.getString throws MissingResourceException for an unknown key; no fallback is
     * applied.
     */
    public final String getString(String key) {
        return this.bundle.getString(key);
    }

    public final String format(String key, Object value) {
        return this.formatMessage(key, new Object[]{value});
    }

    public final String format(String key, Object source, Object destination, Object generated) {
        return this.formatMessage(key, new Object[]{source, destination, generated});
    }

    private String formatMessage(String messageKey, Object[] messageArgs) {
        String message = this.getString(messageKey);
        // MessageFormat rules apply: {0}, {1} and {2} take the arguments in order, and single
        // quotes escape text. For example, "Copied {0} to {1}" with a, b, c gives "Copied a to b".
        return MessageFormat.format(message, messageArgs);
    }
}
