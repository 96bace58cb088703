/*
 * Holds the file compare preferences and keeps them as XML in settings.xml: load reads the file
 * through the schema from buildSchema, and save writes this object through the same schema as
 * UTF-8. readFrom and writeTo map the fields to named keys. Sub-settings may be null after
 * reading, so each getter creates a default instance on first use. isReminderDue and
 * postponeReminder share remindAt, a millisecond time from System.currentTimeMillis.
 */
package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

public final class CompareSettings implements Persistable {
	static private final File settingsFile = TempFileManager
	        .resolveFile("settings.xml");
	static private final Logger2 logger = LoggerFactory.getLogger(
	        "nortania.preferences");

	/**
	 * Zero until set by postponeReminder or read from nextRemindAt; with zero, isReminderDue is
	 * true because the current time is past it.
	 */
	private long remindAt;

	private WindowBoundsSettings windowBounds;
	private TextComponentSettings globalTextComponent;
	private TextViewSettings defaultTextView;
	private DirectoryViewSettings directoryCompare;
	private UpdateCheckSettings updateCheck;
	private DateTimeSettings dateFormat;
	private int maxHistoryEntries = 10;
	/**
	 * Class objects cached by buildSchema on its first call and reused afterwards.
	 */
	private static Class windowBoundsClass;
	private static Class boundsClass;
	private static Class preferencesClass;
	/**
	 * Returns the parsed settings, or a fresh default instance when parsing fails with one of the
	 * three caught exceptions; the removed set goes to the reporter only for persistence and sync
	 * failures. Other exceptions propagate.
	 */
	static public CompareSettings load(Set/* <Persistable> */ removed) {
		final CompareSettings settings;
		SettingsDocument document;
		try {
			document = XmlSerializer.parse(settingsFile);
			settings = (CompareSettings) XmlSerializer.read(document,
			        buildSchema(), XmlErrorHandler.getInstance());

			return settings;
		} catch (PersistenceException f) {
			ErrorReporter.report(f, settingsFile, logger, removed);
		} catch (SyncException m) {
			ErrorReporter.report(m, settingsFile, logger, removed);
		} catch (FileNotFoundException e) {
			ErrorReporter.report(e, settingsFile, logger);
		}
		// can't read settings -> reset to defaults
		return new CompareSettings();
	}

	// configuration builder ---
	static public ReferenceCodec buildSchema() {
		// Registers the Preferences, WindowBounds and Bounds entries with their factories, the
		// groups of the nested settings classes and four extra names, and returns the builder
		// itself as the codec; load and save both call this, so reading and writing use the same
		// schema.
		ConfigurationBuilder cb;
		cb = new ConfigurationBuilder();

		Class preferencesType = preferencesClass;
		if (preferencesType == null) {
			preferencesType = (new CompareSettings[0]).getClass().getComponentType();
			preferencesClass = preferencesType;
		}
		cb.addEntry("Preferences", preferencesType, new CompareSettingsFactory());

		Class windowBoundsType = windowBoundsClass;
		if (windowBoundsType == null) {
			windowBoundsType = (new WindowBoundsSettings[0]).getClass().getComponentType();
			windowBoundsClass = windowBoundsType;
		}
		cb.addEntry("WindowBounds", windowBoundsType, new WindowBoundsFactory());

		Class boundsType = boundsClass;
		if (boundsType == null) {
			boundsType = (new BoundsEntry[0]).getClass().getComponentType();
			boundsClass = boundsType;
		}
		cb.addEntry("Bounds", boundsType, new BoundsFactory());
		cb.addGroup(TextComponentSettings.schema());
		cb.addGroup(TextViewSettings.schema());
		cb.addGroup(UpdateCheckSettings.schema());
		cb.addGroup(DateTimeSettings.createSettingsEntry());
		cb.addGroup(DirectoryViewSettings.createSettings());

		cb.addName("ScTextSettings");
		cb.addName("FileCompareSettings");
		cb.addName("FileMergeSettings");
		cb.addName("CompareEditorSettings");
		return cb;
	}

	public final WindowBoundsSettings getWindowBounds() {
		if (windowBounds == null) {
			windowBounds = new WindowBoundsSettings();
		}

		return windowBounds;
	}

	public final TextComponentSettings getGlobalTextComponent() {
		if (globalTextComponent == null) {
			globalTextComponent = new TextComponentSettings();
		}

		return globalTextComponent;
	}

	public final TextViewSettings getDefaultTextView() {
		if (defaultTextView == null) {
			defaultTextView = new TextViewSettings();
		}

		return defaultTextView;
	}

	public final int getMaxHistoryEntries() {
		return maxHistoryEntries;
	}

	public final DirectoryViewSettings getDirectoryCompare() {
		if (directoryCompare == null) {
			directoryCompare = new DirectoryViewSettings();
		}

		return directoryCompare;
	}

	public final UpdateCheckSettings getUpdateCheck() {
		if (updateCheck == null) {
			updateCheck = new UpdateCheckSettings();
		}

		return updateCheck;
	}

	public final DateTimeSettings getDateFormat() {
		if (dateFormat == null) {
			dateFormat = new DateTimeSettings();
		}

		return dateFormat;
	}

	public final void save() {
		final SettingsDocument document;
		try {
			document = XmlSerializer.toDocument(this, "FileCompare-Settings",
			        buildSchema());
			XmlSerializer.write(document, settingsFile, "UTF-8");
		} catch (IOException e) {
			Preconditions.logException("Exception occurred", e);
		} catch (PersistenceException f) {
			Preconditions.logException("Exception occurred", f);
		}
	}

	/**
	 * Due unless now lies in the 24 hours up to remindAt, inclusive: after postponeReminder at
	 * time T, remindAt is T + 86,400,000, so the reminder stays off until that moment passes; a
	 * remindAt more than a day ahead also counts as due.
	 */
	public final boolean isReminderDue() {
		long t = System.currentTimeMillis();
		return !(t <= remindAt && t >= remindAt - 1000 * 60 * 60 * 24);
	}

	public final void postponeReminder() {
		long t = System.currentTimeMillis();
		remindAt = t + 1000 * 60 * 60 * 24;
	}

	/**
	 * The first three values go through their getters and so are never null; directoryCompare,
	 * updateCheck and dateFormat are passed as the raw fields, which may be null.
	 */
	public final void writeTo(PreferenceSink sink) {
		sink.putAccelerators("windowBounds", getWindowBounds());
		sink.putAccelerators("globalTextComponent", getGlobalTextComponent());
		sink.putAccelerators("defaultTextView", getDefaultTextView());
		sink.putLong("nextRemindAt", remindAt);
		sink.putAccelerators("directoryCompare", directoryCompare);
		sink.putAccelerators("updateCheck", updateCheck);
		sink.putAccelerators("dateFormat", dateFormat);
		sink.putInt("maxHistoryEntries", maxHistoryEntries);
	}

	public final void readFrom(PatternReader source)
	        throws PersistenceException {
		// A missing key yields null for each sub-settings object, which the getters later replace
		// with defaults, while nextRemindAt and maxHistoryEntries keep their current values.
		windowBounds = (WindowBoundsSettings) source.getObject(
		        "windowBounds", (Persistable) null);
		globalTextComponent = (TextComponentSettings) source.getObject(
		        "globalTextComponent", (Persistable) null);
		defaultTextView = (TextViewSettings) source.getObject(
		        "defaultTextView", (Persistable) null);
		remindAt = source.getLong("nextRemindAt", remindAt);
		directoryCompare = (DirectoryViewSettings) source.getObject(
		        "directoryCompare", (Persistable) null);
		updateCheck = (UpdateCheckSettings) source.getObject(
		        "updateCheck", (Persistable) null);
		dateFormat = (DateTimeSettings) source.getObject(
		        "dateFormat", (Persistable) null);
		maxHistoryEntries = source.getInt(
		        "maxHistoryEntries", maxHistoryEntries);
	}

	/**
	 * Creates default settings: every sub-settings object null, maxHistoryEntries 10 and remindAt
	 * 0.
	 */
	CompareSettings() {
	}
}
