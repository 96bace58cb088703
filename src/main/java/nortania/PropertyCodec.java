/*
 * Serves two jobs. An instance holds actions registered under ids and, once added to an
 * ItemRegistry, passes each action to its AcceleratorTarget whenever the registry notifies it. The
 * static methods escape and unescape text in the backslash style of properties files and wrap
 * strings in double quotes with escapes.
 */
package nortania;

import java.util.Iterator;

public class PropertyCodec {

  private AcceleratorTarget listener;
  private ItemRegistry registry;
  private ActionModel model;
  private ActionRegistry2 items;

  public PropertyCodec(final ActionModel model, final ItemRegistry registry,
      final AcceleratorTarget listener) {
    // The public constructor creates a fresh ActionRegistry2, so each instance owns its own action
    // set.
    this(model, new ActionRegistry2(), registry, listener);
  }

  private PropertyCodec(final ActionModel model, final ActionRegistry2 items,
      final ItemRegistry registry, final AcceleratorTarget listener) {
    this.model = (ActionModel) Preconditions.checkNotNull(model);
    this.items = (ActionRegistry2) Preconditions.checkNotNull(items);
    this.registry = (ItemRegistry) Preconditions.checkNotNull(registry);
    this.listener = (AcceleratorTarget) Preconditions.checkNotNull(listener);
  }

  public final ActionRegistry2 getItems() {
    return items;
  }

  public final void register() {
    // Registering makes the registry call notifyItems right away. Registering twice, or
    // unregistering when not registered, fails the registry's checks.
    registry.add(this);
  }

  public final void unregister() {
    registry.remove(this);
  }

  public final CommandAction addItem(final ActionId action, final CommandAction item) {
    Preconditions.checkNotNull(item);
    Preconditions.checkNotNull(action);
    // The item is returned unchanged, so a caller can register it and keep it in one expression.
    items.register(action, item, model);
    return item;
  }

  final void notifyItems() {
    final Iterator it = items.getValues().iterator();
    while (it.hasNext()) {
      listener.accept((CommandAction) it.next());
    }
  }

  /**
   * Leaves every field null, so the instance methods have no model, registry or target to use.
   */
  public PropertyCodec() {}

  public static String unescape(final String s) {
    final int len = s.length();
    final StringBuffer buffer = new StringBuffer(len);
    next: for (int off = 0; off < len;) {
      char aChar;
      aChar = s.charAt(off++);
      if (aChar != '\\') {
        buffer.append(aChar);
        continue;
      }
      // Each backslash consumes the character after it. Backslash-t becomes a tab, backslash-u
      // reads four hex digits, and any other escaped character, such as a colon or a second
      // backslash, is kept as is.
      aChar = s.charAt(off++);
      if (aChar == 'u') {

        try {
          // Writing off += 4 inside substring both takes the four digits and moves past them, so
          // backslash-u followed by 0041 appends A. Bad or too few digits raise
          // IllegalArgumentException.
          buffer.append((char) Integer.parseInt(s.substring(off, off += 4), 16));
          continue next;
        } catch (final Exception e) {
          throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
        }
      }

      if (aChar == 't') {
      	aChar = '\t';
      } else if (aChar == 'r') {
      	aChar = '\r';
      } else if (aChar == 'n') {
      	aChar = '\n';
      } else if (aChar == 'f') {
      	aChar = '\f';
      }
      buffer.append(aChar);
    }
    return buffer.toString();
  }

  public static String escape(final String theString, final boolean escapeSpace) {
    final StringBuffer result = new StringBuffer(theString.length() << 1);
    escapeInto(theString, escapeSpace, result);
    return result.toString();
  }

  private static void escapeInto(final String theString, final boolean escapeSpace,
      final StringBuffer result) {
    final int len = theString.length();
    for (int x = 0; x < len; x++) {
      final char aChar = theString.charAt(x);

      switch (aChar) {
      case ' ':
        // A space is escaped only in the first position unless escapeSpace asks for every space,
        // so "a b" stays as is but " ab" gains a leading backslash.
        if ((x == 0) || escapeSpace) {
          result.append('\\');
        }
        result.append(' ');
        break;
      case '\\':
        result.append('\\');
        result.append('\\');
        break;
      case '\t':
        result.append('\\');
        result.append('t');
        break;
      case '\n':
        result.append('\\');
        result.append('n');
        break;
      case '\r':
        result.append('\\');
        result.append('r');
        break;
      case '\f':
        result.append('\\');
        result.append('f');
        break;
      default:
        // Control characters and anything past tilde become backslash-u escapes, and the
        // characters = : # ! get a backslash in front.
        if ((aChar < 0x0020) || (aChar > 0x007e)) {
          appendUnicodeEscape(result, aChar);
        } else {
          if ("=:#!".indexOf(aChar) != -1) {
            result.append('\\');
          }
          result.append(aChar);
        }
      }
    }
  }

  public static String quote(final String theString) {
    final StringBuffer buf = new StringBuffer(theString.length() << 1);
    buf.append('"');
    for (int i = 0; i < theString.length(); i++) {
      final char c = theString.charAt(i);
      if (c == '\\') {
        buf.append("\\\\");
      } else if (c == '"') {
        buf.append("\\\"");
      } else if ((c >= 32) && (c <= 127)) {
        buf.append(c);
      } else if ("äöüÄÖÜß".indexOf(c) >= 0) {
        buf.append(c);
      } else if (c == '\r') {
        buf.append("\\r");
      } else if (c == '\f') {
        buf.append("\\f");
      } else if (c == '\t') {
        buf.append("\\t");
      } else if (c == '\n') {
        buf.append("\\n");
      } else {
        appendUnicodeEscape(buf, c);
      }
    }
    buf.append('"');
    return buf.toString();
  }

  private static void appendUnicodeEscape(final StringBuffer result, final char current) {
    final StringBuffer hex = new StringBuffer(6);
    hex.append(Integer.toHexString(current));
    StringUtils.padBufferAt(hex, 4, 0, '0');
    hex.insert(0, "\\u");
    result.append(hex.toString());
  }
}
