package nortania;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * A release or a news entry of the update server's list, or the running release. The list is a
 * properties text: "entries" names the entries, comma separated, and each entry has the keys
 * &lt;entry&gt;.type ("version" or "info"), .version (versions only), .name, .date (yyyy-MM-dd),
 * .url, .major, .caption and .description. For example:
 *
 * <pre>
 * entries=v410
 * v410.type=version
 * v410.version=4.1.0
 * v410.date=2024-06-03
 * v410.url=http://localhost:8472/download.html
 * </pre>
 */
final class UpdateInfo implements ReleaseInfo {

	private static final Logger2 LOG = LoggerFactory.getLogger("nortania.updateCheck");

	private final boolean release;
	private final String version;
	private final String name;
	private final Date date;
	private final String url;
	private final String major;
	private final String caption;
	private final String description;

	private UpdateInfo(boolean release, String version, String name, Date date, String url, String major, String caption, String description) {
		this.release = release;
		this.version = version;
		this.name = name;
		this.date = date;
		this.url = url;
		this.major = major;
		this.caption = caption;
		this.description = description;
	}

	/**
	 * The running release. Its getUrl gives its major version, which the notification compares
	 * with the major version of a newer release to tell whether the upgrade is free.
	 */
	public static UpdateInfo forRunningRelease(String version, Date date) {
		return new UpdateInfo(true, version, version, date, majorOf(version), majorOf(version), null, null);
	}

	/**
	 * Reads the entries of the server's list; entries without a valid date or URL, and releases
	 * without a version, are left out.
	 */
	public static List readList(byte[] response) throws IOException {
		Properties properties = new Properties();
		properties.load(new ByteArrayInputStream(response));
		List entries = new ArrayList();
		StringTokenizer ids = new StringTokenizer(properties.getProperty("entries", ""), ", ");
		while (ids.hasMoreTokens()) {
			String id = ids.nextToken();
			UpdateInfo entry = readEntry(properties, id);
			if (entry != null) {
				entries.add(entry);
			} else {
				LOG.warn("Update list entry " + id + " is incomplete and skipped.");
			}
		}
		return entries;
	}

	private static UpdateInfo readEntry(Properties properties, String id) {
		boolean release = "version".equals(properties.getProperty(id + ".type", "version"));
		String version = properties.getProperty(id + ".version");
		Date date = parseDate(properties.getProperty(id + ".date"));
		String url = properties.getProperty(id + ".url");
		if (date == null || !isUrl(url) || (release && version == null)) {
			return null;
		}
		String major = properties.getProperty(id + ".major", release ? majorOf(version) : null);
		return new UpdateInfo(release, version, properties.getProperty(id + ".name", version), date, url, major,
		        properties.getProperty(id + ".caption"), properties.getProperty(id + ".description"));
	}

	private static Date parseDate(String text) {
		if (text == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		format.setLenient(false);
		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	private static boolean isUrl(String text) {
		if (text == null) {
			return false;
		}
		try {
			new URL(text);
			return true;
		} catch (MalformedURLException e) {
			return false;
		}
	}

	/**
	 * The first number of a version, e.g. "4" for "4.1.0".
	 */
	private static String majorOf(String version) {
		int dot = version.indexOf('.');
		return dot < 0 ? version : version.substring(0, dot);
	}

	/**
	 * Compares two versions number by number, so "4.10" is newer than "4.9"; a missing number
	 * counts as 0 and a part that is not a number is compared as text.
	 */
	public static int compareVersions(String a, String b) {
		String[] partsA = a.split("\\.");
		String[] partsB = b.split("\\.");
		for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
			String partA = i < partsA.length ? partsA[i] : "0";
			String partB = i < partsB.length ? partsB[i] : "0";
			int result;
			try {
				result = KeyStrokes.compareInts(Integer.parseInt(partA), Integer.parseInt(partB));
			} catch (NumberFormatException e) {
				result = partA.compareTo(partB);
			}
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	/** True for a release, false for a news entry. */
	public final boolean isRelease() {
		return release;
	}

	public final String getVersion() {
		return version;
	}

	public final String getName() {
		return name;
	}

	/** The release date, or the date of a news entry. */
	public final Date getDate() {
		return date;
	}

	public final String getDescription() {
		return description;
	}

	public final String getUrl() {
		return url;
	}

	/**
	 * The details the notification shows. A news entry is read-only and has its caption as the
	 * headline; a release has its caption as version details.
	 */
	public final LicenseInfo3 getDetails() {
		URL link;
		try {
			link = new URL(url);
		} catch (MalformedURLException e) {
			link = null;
		}
		return new LicenseInfo3(name, major, !release, date, date, link, caption, description);
	}

	public final String toString() {
		return release ? "version " + version : "'" + (caption != null ? caption : url) + "' of " + date;
	}
}
