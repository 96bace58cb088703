package nortania;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Format helpers.
 */
public final class Formats {

	private Formats() {
	}

	/**
	 * Wraps a date format so that formatting and parsing may be called from several threads.
	 */
	public static DateFormat synchronizedFormat(final DateFormat format) {
		return new SynchronizedDateFormat((DateFormat) Preconditions.checkNotNull(format));
	}

	private static final class SynchronizedDateFormat extends DateFormat {
		private final DateFormat delegate;

		SynchronizedDateFormat(final DateFormat delegate) {
			this.delegate = delegate;
			// The inherited fields are shared, so getCalendar, getNumberFormat and hashCode work.
			this.calendar = delegate.getCalendar();
			this.numberFormat = delegate.getNumberFormat();
		}

		public final StringBuffer format(final Date date, final StringBuffer toAppendTo, final FieldPosition fieldPosition) {
			synchronized (delegate) {
				return delegate.format(date, toAppendTo, fieldPosition);
			}
		}

		public final Date parse(final String source, final ParsePosition pos) {
			synchronized (delegate) {
				return delegate.parse(source, pos);
			}
		}
	}
}
