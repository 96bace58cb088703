/*
 * Holds the highlight colors for modified, added and removed content and persists them through
 * PersistentModel. Each getter fills a null field with its fixed default on first access, so a
 * getter never returns null. A setter may store null, and the default then comes back on the next
 * get. writeTo and readFrom first let the superclass handle its part, then handle the three colors
 * under matching keys.
 */
package nortania;

import java.awt.Color;

/**
 * Model for the background colors.
 */
public class BackgroundColors extends PersistentModel implements SinkModel {

    /**
     * RGB defaults: light green for added, light blue for removed and light red for modified.
     */
    private static Color DEFAULT_ADDED_BACKGROUND = new Color(190, 240, 190);
    private static Color DEFAULT_REMOVED_BACKGROUND = new Color(200, 200, 255);
    private static Color DEFAULT_MODIFIED_BACKGROUND = new Color(255, 200, 200);

    private Color modifiedBackground;
    private Color addedBackground;
    private Color removedBackground;

    public final Color getModifiedBackground() {
        if (this.modifiedBackground == null) {
            this.modifiedBackground = DEFAULT_MODIFIED_BACKGROUND;
        }
        return this.modifiedBackground;
    }

    public final Color getAddedBackground() {
        if (this.addedBackground == null) {
            this.addedBackground = DEFAULT_ADDED_BACKGROUND;
        }
        return this.addedBackground;
    }

    public final Color getRemovedBackground() {
        if (this.removedBackground == null) {
            this.removedBackground = DEFAULT_REMOVED_BACKGROUND;
        }
        return this.removedBackground;
    }

    public final void setModifiedBackground(final Color modifiedBackground) {
        this.modifiedBackground = modifiedBackground;
    }

    public final void setAddedBackground(final Color addedBackground) {
        this.addedBackground = addedBackground;
    }

    public final void setRemovedBackground(final Color removedBackground) {
        this.removedBackground = removedBackground;
    }

    public void writeTo(final PreferenceSink xmlWriter) {
        super.writeTo(xmlWriter);
        // Writes the fields rather than the getters, so a color that was never set, read or
        // fetched is passed as null, not as its default.
        LicenseInfo2.putColorSetting(xmlWriter, "backgroundModified", this.modifiedBackground);
        LicenseInfo2.putColorSetting(xmlWriter, "backgroundAdded", this.addedBackground);
        LicenseInfo2.putColorSetting(xmlWriter, "backgroundRemoved", this.removedBackground);
    }

    public void readFrom(final PatternReader xmlReader) throws PersistenceException {
        super.readFrom(xmlReader);
        // A missing key yields null, and the getter then replaces it with the default, so absent
        // settings fall back to the DEFAULT_ colors.
        this.modifiedBackground = LicenseInfo2.getColorSetting(xmlReader, "backgroundModified", (Color)null);
        this.addedBackground = LicenseInfo2.getColorSetting(xmlReader, "backgroundAdded", (Color)null);
        this.removedBackground = LicenseInfo2.getColorSetting(xmlReader, "backgroundRemoved", (Color)null);

    }
}
