package nortania;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The look of the editors of a file comparison: font and block colours from the provider, editor
 * colours from the colour scheme (defaults when there is none). As their style it colours the
 * lines of changed blocks: modified lines, and lines only one side has (added on the right,
 * removed on the left). It paints no decoration strip.
 */
public final class PaneContext implements ColorScheme2, StyleInfo {

	private static final int TAB_SIZE = 4;

	private final CompareEditorSettings settings;
	private final ProviderImpl provider;
	private final ColorScheme colorScheme;

	public PaneContext(CompareEditorSettings settings, ProviderImpl provider, ColorScheme colorScheme) {
		this.settings = (CompareEditorSettings) Preconditions.checkNotNull(settings);
		this.provider = (ProviderImpl) Preconditions.checkNotNull(provider);
		this.colorScheme = colorScheme;
	}

	public final CompareEditorSettings getSettings() {
		return settings;
	}

	public final ThemeInfo getTheme() {
		return provider;
	}

	/**
	 * Background of editable text.
	 */
	public final Color getBackground() {
		return colorScheme != null ? colorScheme.getAccentColor() : EditorPainter.NEAR_WHITE;
	}

	/**
	 * Background of read-only text.
	 */
	public final Color getBorderColor() {
		return colorScheme != null ? colorScheme.getBorderColor() : EditorPainter.LIGHT_GRAY;
	}

	/**
	 * Colour of whitespace and disabled text.
	 */
	public final Color getShadowColor() {
		return colorScheme != null ? colorScheme.getSecondaryColor() : Color.GRAY;
	}

	/**
	 * Colour of the decoration strip.
	 */
	public final Color getHighlightColor() {
		return colorScheme != null ? colorScheme.getHighlightColor() : EditorPainter.LIGHT_YELLOW;
	}

	/**
	 * Colour of the text.
	 */
	public final Color getFocusColor() {
		return colorScheme != null ? colorScheme.getPrimaryColor() : Color.BLACK;
	}

	/**
	 * The tab width of the editors.
	 */
	public final int getIconSize() {
		return TAB_SIZE;
	}

	public final StyleInfo getStyle() {
		return this;
	}

	public final ThreeToneColors colorsFor(EditorResult row) {
		if (row == null || !(row.getNode() instanceof ExtendedNode)) {
			return null;
		}
		final ChildNode node = row.getNode();
		final NodeKind kind = ((ExtendedNode) node).getKind();
		if (kind == NodeKind.MODIFIED) {
			return ThreeToneColors.of(provider.getModifiedBackground());
		}
		if (kind == NodeKind.MATCHING) {
			return null;
		}
		return ThreeToneColors.of(isLeft(node) ? provider.getRemovedBackground() : provider.getAddedBackground());
	}

	public final void paintDecoration(EditorContext context, EditorResult row, Graphics g, int y) {
		NullLineDecorator.INSTANCE.paintDecoration(context, row, g, y);
	}

	public final int getDecorationWidth(EditorContext context) {
		return NullLineDecorator.INSTANCE.getDecorationWidth(context);
	}

	private static boolean isLeft(ChildNode node) {
		final ImageUtil row = node.getParent();
		return row == null || !(row.getValue() instanceof NodeValue) || row == ((NodeValue) row.getValue()).getLeftDocument();
	}
}
