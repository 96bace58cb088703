package nortania;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Compiles wildcard patterns: '*' stands for any number of characters, '?' for exactly one.
 */
public final class PatternMatchers {

	private PatternMatchers() {
	}

	public static NameMatcher compile(String pattern, boolean caseSensitive) {
		Preconditions.checkNotNull(pattern);
		final String text = caseSensitive ? pattern : pattern.toLowerCase(Locale.ENGLISH);
		final List segments = new ArrayList();
		int start = 0;
		while (true) {
			final int star = text.indexOf('*', start);
			final int end = star < 0 ? text.length() : star;
			segments.add(compileSegment(text.substring(start, end)));
			if (star < 0) {
				break;
			}
			start = star + 1;
		}
		return new WildcardMatcher(segments, caseSensitive);
	}

	/**
	 * A segment between stars as a sequence of parts: a literal, or a '?' followed by a literal.
	 */
	private static List compileSegment(String segment) {
		final List parts = new ArrayList();
		int i = 0;
		final int firstQuestion = segment.indexOf('?');
		final String leading = firstQuestion < 0 ? segment : segment.substring(0, firstQuestion);
		if (leading.length() > 0) {
			parts.add(new LiteralMatcher(leading));
		}
		i = leading.length();
		while (i < segment.length()) {
			// segment.charAt(i) is a '?': the literal up to the next '?' follows it.
			final int next = segment.indexOf('?', i + 1);
			final int end = next < 0 ? segment.length() : next;
			parts.add(new PrefixedString(segment.substring(i + 1, end)));
			i = end;
		}
		return parts;
	}

	/**
	 * The first segment must match at the start and the last at the end of the name; the segments
	 * between are searched from left to right.
	 */
	private static final class WildcardMatcher implements NameMatcher {
		private final List segments;
		private final boolean caseSensitive;

		WildcardMatcher(List segments, boolean caseSensitive) {
			this.segments = segments;
			this.caseSensitive = caseSensitive;
		}

		public final boolean matches(String name) {
			if (name == null) {
				return false;
			}
			final String text = caseSensitive ? name : name.toLowerCase(Locale.ENGLISH);
			final int count = segments.size();
			int pos = matchAt((List) segments.get(0), text, 0);
			if (pos < 0) {
				return false;
			}
			if (count == 1) {
				return pos == text.length();
			}
			for (int i = 1; i < count - 1; i++) {
				pos = find((List) segments.get(i), text, pos);
				if (pos < 0) {
					return false;
				}
			}
			final List last = (List) segments.get(count - 1);
			final int lastStart = text.length() - length(last);
			return lastStart >= pos && matchAt(last, text, lastStart) == text.length();
		}

		/**
		 * The end of the first match of the segment at or after pos, or -1.
		 */
		private static int find(List segment, String text, int pos) {
			for (int start = pos; start <= text.length(); start++) {
				final int end = matchAt(segment, text, start);
				if (end >= 0) {
					return end;
				}
			}
			return -1;
		}

		/**
		 * The end of the segment matched exactly at pos, or -1.
		 */
		private static int matchAt(List segment, String text, int pos) {
			int p = pos;
			for (int i = 0; i < segment.size() && p >= 0; i++) {
				p = ((OptionSource) segment.get(i)).lookup(text, p);
			}
			return p;
		}

		/**
		 * The number of characters a segment matches: each '?' one, each literal its length.
		 */
		private static int length(List segment) {
			int n = 0;
			for (int i = 0; i < segment.size(); i++) {
				final OptionSource part = (OptionSource) segment.get(i);
				n += part instanceof PrefixedString ? part.key.length() + 1 : part.key.length();
			}
			return n;
		}
	}
}
