/*
 * Read-only description of one release: version, name, date, text, link.
 */
package nortania;

import java.util.Date;

public interface ReleaseInfo {
	public String getVersion();

	public String getName();

	public Date getDate();

	public String getDescription();

	public String getUrl();
}
