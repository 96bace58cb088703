package nortania;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers for the date and time formats of the preferences.
 */
final class DateFormats {

	private DateFormats() {
	}

	/**
	 * Returns a formatter for the pattern, or null if the pattern is null or not valid.
	 */
	public static DateFormat create(String pattern) {
		if (pattern == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * DateFormat is not thread-safe; the wrapper serializes all calls on the wrapped instance.
	 */
	public static DateFormat wrap(DateFormat format) {
		Preconditions.checkNotNull(format);
		if (format instanceof SynchronizedFormat) {
			return format;
		}
		return new SynchronizedFormat(format);
	}

	/**
	 * Returns the pattern of a SimpleDateFormat, otherwise the given default.
	 */
	public static String patternOrDefault(DateFormat format, String defaultPattern) {
		if (format instanceof SimpleDateFormat) {
			return ((SimpleDateFormat) format).toPattern();
		}
		return defaultPattern;
	}

	private static final class SynchronizedFormat extends DateFormat {
		private final DateFormat delegate;

		SynchronizedFormat(DateFormat delegate) {
			this.delegate = delegate;
			this.calendar = delegate.getCalendar();
			this.numberFormat = delegate.getNumberFormat();
		}

		public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
			synchronized (delegate) {
				return delegate.format(date, toAppendTo, fieldPosition);
			}
		}

		public Date parse(String source, ParsePosition pos) {
			synchronized (delegate) {
				return delegate.parse(source, pos);
			}
		}

		public String toString() {
			return delegate.toString();
		}
	}
}
