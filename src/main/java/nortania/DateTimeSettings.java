package nortania;

import java.text.DateFormat;

/**
 * Date/time preference settings.
 */
public final class DateTimeSettings implements Persistable {

    /**
     * Pattern for date, for example "yyyy-MM-dd".
     */
    private String datePattern;

    /**
     * Pattern for time, for example "HH:mm:ss".
     */
    private String timePattern;

    /**
     * Date-time formatter.
     */
    private DateFormat dateTimeFormat;

    /**
     * Date formatter.
     */
    private DateFormat dateFormat;

    /**
     * Registers this class under "DateFormatSettings". The Class object, equal to
     * DateTimeSettings.class, is looked up once and kept in cachedClass.
     */
    public static TwoMapProvider createSettingsEntry() {
        ConfigurationBuilder factoryA = new ConfigurationBuilder();
        Class factoryB = cachedClass;
        if (factoryB == null) {
            factoryB = new DateTimeSettings[0].getClass().getComponentType();
            cachedClass = factoryB;
        }
        factoryA.add("DateFormatSettings", factoryB, new DateFormatHandler());
        return factoryA;
    }

    /**
     * Return formatter for showing both date and time.
     */
    public final DateFormat getDateTimeFormat() {
        // Formatters are built lazily and cached until a setter clears them. The combined pattern
        // is date, space, time, e.g. "yyyy-MM-dd HH:mm:ss". If create returns null, the locale
        // default is used. The result is always wrapped.
        if (dateTimeFormat == null) {
            initDatePattern();
            initTimePattern();
            String pattern = datePattern + ' ' + timePattern;
            dateTimeFormat = DateFormats.create(pattern);
            if (dateTimeFormat == null)
                dateTimeFormat = DateFormat.getDateTimeInstance();
            dateTimeFormat = DateFormats.wrap(dateTimeFormat);
        }
        return dateTimeFormat;
    }

    /**
     * Return formatter for showing date without time.
     */
    public final DateFormat getDateFormat() {
        if (dateFormat == null) {
            initDatePattern();
            dateFormat = DateFormats.create(datePattern);
            if (dateFormat == null)
                dateFormat = DateFormat.getDateInstance();
            dateFormat = DateFormats.wrap(dateFormat);
        }
        return dateFormat;
    }

    /**
     * Return pattern for date format, for example "yyyy-MM-dd".
     */
    public final String getDatePattern() {
        initDatePattern();
        return datePattern;
    }

    /**
     * Set pattern for date format.
     */
    public final void setDatePattern(String pattern) {
        // The combined formatter includes the date pattern, so both cached formatters are dropped.
        // The time setter drops only the combined one.
        datePattern = pattern;
        dateFormat = null;
        dateTimeFormat = null;
    }

    /**
     * Return pattern for time format.
     */
    public final String getTimePattern() {
        initTimePattern();
        return timePattern;
    }

    /**
     * Set pattern for time format.
     */
    public final void setTimePattern(String pattern) {
        timePattern = pattern;
        dateTimeFormat = null;
    }

    private void initTimePattern() {
        if (timePattern == null) {
            // The default comes from the locale's SHORT time format, or "HH:mm:ss" when no pattern
            // can be obtained from it.
            DateFormat fmt = DateFormat.getTimeInstance(DateFormat.SHORT);
            timePattern = DateFormats.patternOrDefault(fmt, "HH:mm:ss");
        }
    }

    private void initDatePattern() {
        if (datePattern == null) {
            DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT);
            datePattern = DateFormats.patternOrDefault(fmt, "yyyy-MM-dd");
        }
    }

    /**
     * Raw fields are written, so never-initialised patterns are saved as null. Loading null lets
     * the locale defaults be recomputed lazily.
     */
    public final void writeTo(PreferenceSink sink) {
        sink.putString("datePattern", datePattern);
        sink.putString("timePattern", timePattern);
    }

    public final void readFrom(PatternReader reader)
        throws PersistenceException {
        // The setters drop the cached formatters, so a window shows the read patterns at once.
        setDatePattern(reader.getString("datePattern", null));
        setTimePattern(reader.getString("timePattern", null));
    }

    private static Class cachedClass;
}
