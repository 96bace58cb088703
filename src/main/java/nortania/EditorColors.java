/*
 * Holds five editor colors, which the getters fill in lazily with defaults: black text, gray
 * whitespace, and near-white, light-gray and light-yellow backgrounds from EditorPainter. A setter
 * may store null, and the next getter call then replaces it with the default. The colors are saved
 * to and loaded from preferences under fixed keys through LicenseInfo2 helpers.
 */
package nortania;

import java.awt.Color;

public class EditorColors implements ColorScheme, Persistable {

    private Color foregroundText;
    private Color foregroundWhitespace;
    private Color backgroundEditable;
    private Color backgroundReadOnly;
    private Color backgroundGutter;

    /**
     * Each getter writes its default back into the field on first use. After that call, writeTo
     * saves the default rather than an unset value.
     */
    public final Color getPrimaryColor() {
        if (foregroundText == null) {
            foregroundText = Color.BLACK;
        }
        return foregroundText;
    }

    public final Color getSecondaryColor() {
        if (foregroundWhitespace == null) {
            foregroundWhitespace = Color.GRAY;
        }
        return foregroundWhitespace;
    }

    /**
     * The accent color is the editable background, the border color is the read-only background
     * and the highlight color is the gutter background.
     */
    public final Color getAccentColor() {
        if (backgroundEditable == null) {
            backgroundEditable = EditorPainter.NEAR_WHITE;
        }
        return backgroundEditable;
    }

    public final Color getBorderColor() {
        if (backgroundReadOnly == null) {
            backgroundReadOnly = EditorPainter.LIGHT_GRAY;
        }
        return backgroundReadOnly;
    }

    public final Color getHighlightColor() {
        if (backgroundGutter == null) {
            backgroundGutter = EditorPainter.LIGHT_YELLOW;
        }
        return backgroundGutter;
    }

    public final void setForegroundText(Color foregroundText) {
        this.foregroundText = foregroundText;
    }

    public final void setForegroundWhitespace(Color foregroundWhitespace) {
        this.foregroundWhitespace = foregroundWhitespace;
    }

    public final void setBackgroundEditable(Color backgroundEditable) {
        this.backgroundEditable = backgroundEditable;
    }

    public final void setBackgroundReadOnly(Color backgroundReadOnly) {
        this.backgroundReadOnly = backgroundReadOnly;
    }

    public final void setBackgroundGutter(Color backgroundGutter) {
        this.backgroundGutter = backgroundGutter;
    }

    /**
     * Fields are written as they stand, so a color that was never read or set goes to
     * putColorSetting as null.
     */
    public void writeTo(PreferenceSink store) {
        LicenseInfo2.putColorSetting(store, "foregroundText", foregroundText);
        LicenseInfo2.putColorSetting(store, "foregroundWhitespace", foregroundWhitespace);
        LicenseInfo2.putColorSetting(store, "backgroundEditable", backgroundEditable);
        LicenseInfo2.putColorSetting(store, "backgroundReadOnly", backgroundReadOnly);
        LicenseInfo2.putColorSetting(store, "backgroundGutter", backgroundGutter);
    }

    /**
     * An absent key yields null, which lets the getter supply its default on the next call. If
     * reading one key throws, the keys after it are not assigned.
     */
    public void readFrom(PatternReader prefs) throws PersistenceException {
        foregroundText = LicenseInfo2.getColorSetting(prefs, "foregroundText", null);
        foregroundWhitespace = LicenseInfo2.getColorSetting(prefs, "foregroundWhitespace", null);
        backgroundEditable = LicenseInfo2.getColorSetting(prefs, "backgroundEditable", null);
        backgroundReadOnly = LicenseInfo2.getColorSetting(prefs, "backgroundReadOnly", null);
        backgroundGutter = LicenseInfo2.getColorSetting(prefs, "backgroundGutter", null);
    }
}
