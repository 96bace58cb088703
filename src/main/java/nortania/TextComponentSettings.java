/*
 * Holds the editor preferences as plain fields with setters and creates the two colour models
 * lazily. writeTo stores each field under its own key, and readFrom reads the same keys, keeping
 * the current value for any key that is absent. schema registers this class and both colour models
 * with providers that make fresh default instances. The can* methods inherited from
 * TextComponentContext read the boolean fields here.
 */
package nortania;

import java.awt.Font;

/**
 * The "Text Editors" preferences: editor behaviour, font and colors.
 */
public final class TextComponentSettings extends TextComponentContext implements Persistable, EditorPreferences, TextComponent {
	private static final String DEFAULT_FONT_FAMILY = "Monospaced";
	private static final int DEFAULT_FONT_SIZE = 12;

	private boolean homeJumpsToFirstNonWhitespace = true;
	private boolean limitCursor;
	private boolean autoIndent = true;
	private boolean previousIndent = true;
	private boolean trimWhitespace;
	/**
	 * Null until a family is set or read; getFontFamily then falls back to "Monospaced".
	 */
	private String fontFamily;
	/**
	 * Always greater than zero: setFontSize rejects values below 1 and readFrom skips them.
	 */
	private int fontSize = DEFAULT_FONT_SIZE;
	/**
	 * Both colour models stay null until their getter creates a default instance or readFrom sets
	 * them.
	 */
	private EditorColors editorColors;
	private BackgroundColors backgroundColors;

	public TextComponentSettings() {
	}

	/**
	 * Registers this class and its color models.
	 */
	public static TwoMapProvider schema() {
		// Each name is tied to a provider whose create returns a new default instance of that
		// type.
		final ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.add("TextComponentSettings", TextComponentSettings.class, new SettingsProvider());
		builder.add("EditorColors", EditorColors.class, new EditorColorsProvider());
		builder.add("BackgroundColors", BackgroundColors.class, new BackgroundColorsProvider());
		return builder;
	}

	public final boolean getHomeJumpsToOption() {
		return homeJumpsToFirstNonWhitespace;
	}

	public final void setHomeJumpsToOption(boolean value) {
		homeJumpsToFirstNonWhitespace = value;
	}

	public final boolean getLimitCursor() {
		return limitCursor;
	}

	public final void setLimitCursor(boolean value) {
		limitCursor = value;
	}

	public final boolean getAutoIndent() {
		return autoIndent;
	}

	public final void setAutoIndent(boolean value) {
		autoIndent = value;
	}

	public final boolean getPreviousIndent() {
		return previousIndent;
	}

	public final void setPreviousIndent(boolean value) {
		previousIndent = value;
	}

	public final boolean getTrimWhitespace() {
		return trimWhitespace;
	}

	public final void setTrimWhitespace(boolean value) {
		trimWhitespace = value;
	}

	/**
	 * The stored family, or "Monospaced" if none is stored.
	 */
	public final String getFontFamily() {
		return fontFamily != null ? fontFamily : DEFAULT_FONT_FAMILY;
	}

	public final void setFontFamily(String family) {
		fontFamily = family;
	}

	public final int getFontSize() {
		return fontSize;
	}

	public final void setFontSize(int size) {
		Preconditions.checkArgument(size > 0, "");
		fontSize = size;
	}

	/**
	 * The font of the text editors.
	 */
	public final Font getFont() {
		// A new Font is made on each call, so a later change of size or family shows in the next
		// call; e.g. no stored family and size 12 give plain Monospaced 12.
		return new Font(getFontFamily(), Font.PLAIN, fontSize);
	}

	public final EditorColors getEditorColors() {
		// Created on first request, so this getter never returns null and callers can set colours
		// on the model directly.
		if (editorColors == null) {
			editorColors = new EditorColors();
		}
		return editorColors;
	}

	public final BackgroundColors getBackgroundColors() {
		if (backgroundColors == null) {
			backgroundColors = new BackgroundColors();
		}
		return backgroundColors;
	}

	public final void writeTo(PreferenceSink sink) {
		sink.putBoolean("homeJumpsToFirstNonWhitespace", homeJumpsToFirstNonWhitespace);
		sink.putBoolean("limitCursor", limitCursor);
		sink.putBoolean("autoIndent", autoIndent);
		sink.putBoolean("previousIndent", previousIndent);
		sink.putBoolean("trimWhitespace", trimWhitespace);
		// The raw field is written, not getFontFamily, so a family that was never set goes out as
		// null rather than as "Monospaced"; the colour models likewise go out as held, possibly
		// null.
		sink.putString("fontFamily", fontFamily);
		sink.putInt("fontSize", fontSize);
		sink.putAccelerators("editorColors", editorColors);
		sink.putAccelerators("backgroundColors", backgroundColors);
	}

	/**
	 * Missing values keep the current ones; a stored size below 1 is ignored.
	 */
	public final void readFrom(PatternReader reader) throws PersistenceException {
		homeJumpsToFirstNonWhitespace = reader.readBoolean("homeJumpsToFirstNonWhitespace", homeJumpsToFirstNonWhitespace);
		limitCursor = reader.readBoolean("limitCursor", limitCursor);
		autoIndent = reader.readBoolean("autoIndent", autoIndent);
		previousIndent = reader.readBoolean("previousIndent", previousIndent);
		trimWhitespace = reader.readBoolean("trimWhitespace", trimWhitespace);
		fontFamily = reader.readString("fontFamily", fontFamily);
		// The current size is the default, so a missing key keeps it; a stored 0 or negative value
		// is dropped, which keeps fontSize positive.
		final int size = reader.readInt("fontSize", fontSize);
		if (size > 0) {
			fontSize = size;
		}
		// The current models are passed as defaults, so an absent key leaves them as they were.
		editorColors = (EditorColors) reader.readPersistable("editorColors", editorColors);
		backgroundColors = (BackgroundColors) reader.readPersistable("backgroundColors", backgroundColors);
	}

	private static final class SettingsProvider implements ProviderSource {
		public final Persistable create() {
			return new TextComponentSettings();
		}
	}

	private static final class EditorColorsProvider implements ProviderSource {
		public final Persistable create() {
			return new EditorColors();
		}
	}

	private static final class BackgroundColorsProvider implements ProviderSource {
		public final Persistable create() {
			return new BackgroundColors();
		}
	}
}
