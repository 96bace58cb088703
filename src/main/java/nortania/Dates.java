package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * How often the program checks for a new version: on every start, daily, weekly or monthly.
 */
public final class Dates {
	private static final long DAY = 24L * 60L * 60L * 1000L;

	public static final Dates ALWAYS = new Dates("always", "On every start", 0L);
	public static final Dates DAILY = new Dates("daily", "Daily", DAY);
	public static final Dates WEEKLY = new Dates("weekly", "Weekly", 7L * DAY);
	public static final Dates MONTHLY = new Dates("monthly", "Monthly", 30L * DAY);

	private static final List VALUES;

	static {
		final List values = new ArrayList();
		values.add(ALWAYS);
		values.add(DAILY);
		values.add(WEEKLY);
		values.add(MONTHLY);
		VALUES = Collections.unmodifiableList(values);
	}

	private final String name;
	private final String label;
	private final long interval;

	private Dates(String name, String label, long interval) {
		this.name = name;
		this.label = label;
		this.interval = interval;
	}

	/**
	 * All frequencies, from the most to the least frequent.
	 */
	public static List values() {
		return VALUES;
	}

	public static Dates defaultFrequency() {
		return WEEKLY;
	}

	/**
	 * The name under which the frequency is stored.
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @return the frequency stored under the name, or null for an unknown name.
	 */
	public static Dates forName(String name) {
		for (Iterator it = VALUES.iterator(); it.hasNext();) {
			final Dates frequency = (Dates) it.next();
			if (frequency.name.equals(name)) {
				return frequency;
			}
		}
		return null;
	}

	/**
	 * A check is due if none was made yet or the interval has passed since the last one.
	 */
	public final boolean isDue(Date lastCheck, Date now) {
		Preconditions.checkNotNull(now);
		return lastCheck == null || now.getTime() - lastCheck.getTime() >= interval;
	}

	/**
	 * The text shown in the frequency combo box.
	 */
	public final String toString() {
		return label;
	}
}
