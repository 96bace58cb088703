package nortania;

import java.awt.Color;

/**
 * The look of the preview panes of a directory comparison: the fonts of the text settings, the
 * block colours of the compare view, and the editor colours' defaults.
 */
public final class PaneSettings implements ColorScheme2 {

	private final PaneContext context;

	public PaneSettings(CompareEditorSettings settings, FileSettings fonts, SinkModel colors) {
		this.context = new PaneContext(settings, new ProviderImpl(fonts, colors), null);
	}

	public final ThemeInfo getTheme() {
		return context.getTheme();
	}

	public final Color getBackground() {
		return context.getBackground();
	}

	public final Color getBorderColor() {
		return context.getBorderColor();
	}

	public final Color getShadowColor() {
		return context.getShadowColor();
	}

	public final Color getHighlightColor() {
		return context.getHighlightColor();
	}

	public final Color getFocusColor() {
		return context.getFocusColor();
	}

	public final int getIconSize() {
		return context.getIconSize();
	}

	public final StyleInfo getStyle() {
		return context.getStyle();
	}
}
