/*
 * Static string helpers for joining, padding, trimming, splitting, replacing, abbreviating and hex
 * formatting, working on String or StringBuffer values. Instances also act as a LoggerFactory that
 * passes each name to two other factories and combines the two resulting loggers in a TeeLogger.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtils implements LoggerFactory {
    private LoggerFactory left;
    private LoggerFactory right;

    public StringUtils(LoggerFactory a, LoggerFactory b) {
        this.left = a;
        this.right = b;
    }

    /**
     * Needs both factories from the two-argument constructor; each call creates a fresh pair of
     * loggers.
     */
    public final Logger2 create(String name) {
        return new TeeLogger(this.left.create(name), this.right.create(name));
    }

    public StringUtils() {
    }

    public static String join(String prefix, String separator, String postfix) {
        String post = postfix;
        String sep = separator;
        String pre = prefix;
        StringBuffer buf = new StringBuffer();
        // An empty prefix or postfix counts as absent, and the separator is written only when both
        // are present: ("a","/","b") gives "a/b", ("","/","b") gives "b", and two absent parts
        // give "".
        if (pre != null && pre.length() == 0)
            pre = null;
        if (post != null && post.length() == 0)
            post = null;
        if (pre != null) {
            buf.append(pre);
            if (post != null && sep != null)
                buf.append(sep);
        }
        if (post != null)
            buf.append(post);
        return buf.toString();
    }

    /**
     * Text already longer than width is returned unchanged; padRight("ab",4,'.') gives "ab..".
     */
    public static String padRight(String text, int width, char padChar) {
        if (text.length() == width)
            return text;
        StringBuffer buf;
        (buf = new StringBuffer(width)).append(text);
        padBufferRight(buf, width, padChar);
        return buf.toString();
    }

    /**
     * Inserting at pos pushes the characters from pos onward to the right, so pos 0 right-aligns:
     * padAt("42",5,0,' ') gives "   42".
     */
    public static String padAt(String text, int width, int pos, char padChar) {
        if (text.length() == width)
            return text;
        StringBuffer buf;
        (buf = new StringBuffer(width)).append(text);
        padBufferAt(buf, width, pos, padChar);
        return buf.toString();
    }

    public static StringBuffer padBufferRight(StringBuffer buf, int width, char padChar) {
        return padBufferAt(buf, width, -1, padChar);
    }

    // inserts at pos when it lies inside the buffer, otherwise appends
    public static StringBuffer padBufferAt(StringBuffer buf, int width, int pos, char padChar) {
        buf.ensureCapacity(width);
        if (pos >= 0 && pos < buf.length()) {
            while (buf.length() < width)
                buf.insert(pos, padChar);
        } else {
            while (buf.length() < width)
                buf.append(padChar);
        }
        return buf;
    }

    public static String trimChars(String text, String chars, boolean trimStart, boolean trimEnd) {
        if (text == null || chars == null || chars.length() == 0 || (!trimStart && !trimEnd))
            return text;
        int start = text.length();
        int end = -1;
        // start and end become the first and last characters not in chars. When every character is
        // in chars, start stays at text.length() or end stays at -1, and the result is empty.
        for (int i = 0; i < text.length(); i++) {
            if (!containsChar(chars, text.charAt(i))) {
                start = Math.min(start, i);
                end = Math.max(end, i);
            }
        }
        // A side that is not trimmed is reset to the string edge:
        // trimChars("--a-b--","-",true,false) gives "a-b--".
        if (!trimStart)
            start = 0;
        if (!trimEnd)
            end = text.length() - 1;
        if (start >= text.length())
            return "";
        return text.substring(start, end + 1);
    }

    public static String trimToNull(String text) {
        if (text == null)
            return null;
        if ((text = text.trim()).length() == 0)
            text = null;
        return text;
    }

    public static String trimToEmpty(String text) {
        if (text == null)
            return "";
        if ((text = text.trim()).length() == 0)
            text = "";
        return text;
    }

    public static boolean isBlank(String text) {
        if (trimToNull(text) == null)
            return true;
        return false;
    }

    /**
     * Empty fields are kept. A leading delimiter adds "" when keepEmptyLeading is true; a trailing
     * delimiter and each pair of adjacent delimiters each add "". Example: ",a,,b," with
     * keepEmptyLeading true gives ["", "a", "", "b", ""]. An empty s gives an empty list.
     */
    public static List split(String s, String delimiter,
                             boolean keepEmptyLeading) {
        List l = new ArrayList();
        boolean first = true;
        boolean afterDelimiter = false;
        for (StringTokenizer st = new StringTokenizer(s, delimiter, true);
             st.hasMoreTokens(); first = false) {
            String token = st.nextToken();
            // The tokenizer returns each delimiter as its own one-character token. first is true
            // only for the first token, so keepEmptyLeading affects only a delimiter at the very
            // start.
            if (token.length() == 1 && delimiter.indexOf(token.charAt(0)) >= 0) {
                if (first && keepEmptyLeading)
                    l.add("");
                if (afterDelimiter)
                    l.add("");
                afterDelimiter = true;
            } else {
                l.add(token);
                afterDelimiter = false;
            }
        }

        if (afterDelimiter)
            l.add("");
        return l;
    }

    public static String intern(String s) {
        return s != null ? s.intern() : null;
    }

    public static String truncate(String s,int max) {
        // Strings shorter than max are returned as they are; otherwise the first max characters
        // are kept, so truncate("abcdef",4) gives "abcd".
        if (s.length() < max)
            return s;
        return s.substring(0,max);
    }

    public static String nullToEmpty(String s) {
        return s != null ? s : "";
    }

    public static String emptyToNull(String s) {
        // Only the empty string maps to null; null and non-empty strings pass through.
        return s == null || s.length() != 0 ? s : null;
    }

    public static void replaceDotsWithSlashes(StringBuffer buf, char replacement,
            char slash) {
        // Each '.' in buf is changed to '/' in place.
        for (int q = 0; q < buf.length(); q++)
            if (buf.charAt(q) == '.')
                buf.setCharAt(q,'/');
    }

    public static String replaceAll(String text,String what,
                                    String replacement, int matchOffset) {
        Preconditions.checkNotNull(text);
        Preconditions.checkNotNull(what);
        Preconditions.checkNotNull(replacement);
        Preconditions.checkArgument(what.length() > 0,"");
        // matchOffset is checked by IndexChecks.isValidRange against the bounds -what.length()+1
        // and replacement.length().
        Preconditions.checkArgument(
                        IndexChecks.isValidRange(-what.length() + 1,
                matchOffset,
                        replacement.length()),"");
        int limit;
        // Caps replacements at the larger of the text length and (length+1)*length/4. For an
        // 8-character text that is max(8, 18) = 18, and any replacement beyond that throws
        // IllegalStateException.
        limit = Math.max(text.length(), ( text.length() + 1 ) * text.length()/ 4);
        StringBuffer buf = new StringBuffer(text);
        int index = 0;
        while ((index = buf.indexOf(what,index)) >= 0) {
            buf.delete(index,index + what.length());
            buf.insert(index,replacement);
            // Searching resumes at the match position plus matchOffset, clamped at 0.
            // replaceAll("aaa","a","b",1) replaces at 0, 1 and 2 to give "bbb", while an offset of
            // 0 rescans the inserted replacement itself.
            index = Math.max(0,index + matchOffset);
            if (--limit < 0) throw new IllegalStateException(
                    "Too much iterations ('" + text + "', '" + what + "', '" + replacement + "', " + matchOffset + ")");
        }
        return buf.toString();
    }

    public static boolean containsChar(String text, char ch) {
        if (text.indexOf(ch) >= 0)
            return true;
        return false;
    }

    public static boolean bufferContainsChar(StringBuffer sb,char ch) {
        // Scans from the last character backwards.
        for (int i = sb.length(); i-- > 0;)
            if (sb.charAt(i) == ch)
                return true;
        return false;
    }

    public static boolean containsString(String s,String with) {
        if (s.indexOf(with) >= 0)
            return true;
        return false;
    }

    /**
     * Inserts at the same position each time, so digits end up most significant first. Example:
     * 0x1F3 with digits 2 appends "F3".
     */
    public static void appendHex(long val,int digits,StringBuffer buffer) {
        int j = buffer.length();
        for (int i = 0; i < digits; i++) {
            // val >>= 4 keeps the sign, so a negative value fills the upper digits with F: -1 with
            // 4 digits gives "FFFF".
            int d = (int) (val & 0xF);
            val >>= 4;
            buffer.insert(j,"0123456789ABCDEF".charAt(d));
        }
    }

    public static String getAndClear(StringBuffer buf) {
        String text = buf.toString();
        buf.setLength(0);
        return text;
    }

    public static String abbreviate(String text,int maxLength) {
        Preconditions.checkArgument(maxLength >= 5,"");
        int length;
        if ((length = text.length()) <= maxLength)
            return text;
        // The head takes maxLength/2-1 characters and the tail maxLength-head-3, so the result is
        // exactly maxLength long. A 20-character text with maxLength 10 gives a 4-character head,
        // "..." and a 3-character tail, as in "abcd...rst".
        int headLength = maxLength/2 - 1;
        return new StringBuffer().append(text.substring(0,headLength)).append("...").append(text.substring(length - (maxLength - headLength - 3))).toString();
    }

    public static void appendJoined(Collection items,StringBuffer buf) {
        int index = 0;
        for(Iterator iterator = items.iterator(); iterator.hasNext();) {
            String item = (String) iterator.next();
            // Items are separated by ", ", except that " and " goes before the last one: [a, b, c]
            // gives "a, b and c" and [a, b] gives "a and b". Every item must be a String.
            if (index > 0) {
                if (index == items.size() - 1)
                    buf.append(" and ");
                else
                    buf.append(", ");
            }
            buf.append(item);
            index++;
        }
    }

    public static boolean isEmpty(String text) {
        if (text == null || text.length() == 0)
            return true;
        return false;
    }
}
