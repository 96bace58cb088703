package nortania;

import java.util.Date;

/**
 * Settings of the check for new program versions: whether and how often it runs automatically,
 * what it found last, and the proxy to connect through. The proxy password is stored in plain
 * text.
 */
public class UpdateContext implements Persistable {

	private static final int DEFAULT_PROXY_PORT = 3128;

	private boolean autoCheck = true;
	private Dates frequency = Dates.defaultFrequency();
	private Date lastCheck;
	private Date nextCheck;
	private Date lastCheckedVersion;
	private Date lastInfo;
	private String proxyHost;
	private int proxyPort = DEFAULT_PROXY_PORT;
	private String proxyUser;
	private String proxyPassword;

	public UpdateContext() {
	}

	public final boolean isAutoCheck() {
		return autoCheck;
	}

	public final void setAutoCheck(boolean autoCheck) {
		this.autoCheck = autoCheck;
	}

	public final Dates getFrequency() {
		return frequency;
	}

	/**
	 * Null brings back the default frequency.
	 */
	public final void setFrequency(Dates frequency) {
		this.frequency = frequency != null ? frequency : Dates.defaultFrequency();
	}

	/** When the last check ran, or null. */
	public final Date getLastCheck() {
		return lastCheck;
	}

	public final void setLastCheck(Date lastCheck) {
		this.lastCheck = lastCheck;
	}

	/** Automatic checks do not run before this date; null means no such limit. */
	public final Date getNextCheck() {
		return nextCheck;
	}

	public final void setNextCheck(Date nextCheck) {
		this.nextCheck = nextCheck;
	}

	/** The release date of the newest version the user was told about, or null. */
	public final Date getLastCheckedVersion() {
		return lastCheckedVersion;
	}

	public final void setLastCheckedVersion(Date lastCheckedVersion) {
		this.lastCheckedVersion = lastCheckedVersion;
	}

	/** The date of the newest news entry the user was told about, or null. */
	public final Date getLastInfo() {
		return lastInfo;
	}

	public final void setLastInfo(Date lastInfo) {
		this.lastInfo = lastInfo;
	}

	/** Null when no proxy is used. */
	public final String getProxyHost() {
		return proxyHost;
	}

	public final void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public final int getProxyPort() {
		return proxyPort;
	}

	public final void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	/** Null when the proxy needs no authentication. */
	public final String getProxyUser() {
		return proxyUser;
	}

	public final void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}

	public final String getProxyPassword() {
		return proxyPassword;
	}

	public final void setProxyPassword(String proxyPassword) {
		this.proxyPassword = proxyPassword;
	}

	public void writeTo(PreferenceSink sink) {
		sink.putBoolean("autoCheck", autoCheck);
		sink.putString("checkFrequency", frequency.getName());
		LicenseInfo2.putDateSetting(sink, "lastCheck", lastCheck);
		LicenseInfo2.putDateSetting(sink, "nextCheck", nextCheck);
		LicenseInfo2.putDateSetting(sink, "lastCheckedVersion", lastCheckedVersion);
		LicenseInfo2.putDateSetting(sink, "lastInfo", lastInfo);
		sink.putString("proxyHost", proxyHost);
		sink.putInt("proxyPort", proxyPort);
		sink.putString("proxyUser", proxyUser);
		sink.putString("proxyPassword", proxyPassword);
	}

	public void readFrom(PatternReader reader) throws PersistenceException {
		autoCheck = reader.readBoolean("autoCheck", autoCheck);
		// An unknown name brings back the default frequency.
		setFrequency(Dates.forName(reader.readString("checkFrequency", frequency.getName())));
		lastCheck = LicenseInfo2.getDateSetting(reader, "lastCheck", lastCheck);
		nextCheck = LicenseInfo2.getDateSetting(reader, "nextCheck", nextCheck);
		lastCheckedVersion = LicenseInfo2.getDateSetting(reader, "lastCheckedVersion", lastCheckedVersion);
		lastInfo = LicenseInfo2.getDateSetting(reader, "lastInfo", lastInfo);
		proxyHost = reader.readString("proxyHost", proxyHost);
		proxyPort = reader.readInt("proxyPort", proxyPort);
		proxyUser = reader.readString("proxyUser", proxyUser);
		proxyPassword = reader.readString("proxyPassword", proxyPassword);
	}
}
