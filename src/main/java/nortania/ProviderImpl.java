package nortania;

import java.awt.Color;

/**
 * The look of the texts of a file comparison taken from the settings: the font (from the file
 * settings, always antialiased) and the backgrounds of modified, added and removed lines.
 */
public final class ProviderImpl implements ThemeInfo, SinkModel {

	private final FileSettings fonts;
	private final SinkModel colors;

	public ProviderImpl(FileSettings fonts, SinkModel colors) {
		this.fonts = (FileSettings) Preconditions.checkNotNull(fonts);
		this.colors = (SinkModel) Preconditions.checkNotNull(colors);
	}

	public final String getFontName() {
		return fonts.getFontFamily();
	}

	public final int getFontSize() {
		return fonts.getFontSize();
	}

	public final boolean isAntialiased() {
		return true;
	}

	public final Color getModifiedBackground() {
		return colors.getModifiedBackground();
	}

	public final Color getAddedBackground() {
		return colors.getAddedBackground();
	}

	public final Color getRemovedBackground() {
		return colors.getRemovedBackground();
	}
}
