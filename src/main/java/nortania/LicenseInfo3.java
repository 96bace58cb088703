/*
 * Holds a license entry's name, path, read-only flag, creation and modification dates, URL,
 * caption and description in final fields set once by the constructor. The getters return the same
 * Date and URL objects that were passed in.
 */
package nortania;

import java.net.URL;
import java.util.Date;

final class LicenseInfo3 {

	private final boolean readOnly;

	private final String name;

	private final String path;

	private final Date created;

	private final Date modified;

	private final URL url;

	private final String caption;

	private final String description;

	/**
	 * The parameter order differs from the field order: readOnly comes third, after name and path.
	 */
	public LicenseInfo3(String name, String path, boolean readOnly, Date created, Date modified, URL url, String caption, String description) {
		this.readOnly = readOnly;
		this.name = name;
		this.path = path;
		this.created = created;
		this.modified = modified;
		this.url = url;
		this.caption = caption;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public Date getCreated() {
		return created;
	}

	public Date getModified() {
		return modified;
	}

	public URL getUrl() {
		return url;
	}

	public String getCaption() {
		return caption;
	}

	public String getDescription() {
		return description;
	}

}
