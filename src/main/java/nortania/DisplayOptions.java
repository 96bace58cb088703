package nortania;

import java.awt.Color;

/**
 * How the texts of a merge window are shown and edited, from the "Text Editors" preferences:
 * the look of the panes (font and colours), the editing behaviour of the editors, the colours of
 * the blocks and how taking a block behaves.
 */
public final class DisplayOptions implements SelectionOptions {

	private final TextComponent text;

	public DisplayOptions(TextComponent text) {
		this.text = (TextComponent) Preconditions.checkNotNull(text);
	}

	public final TextComponent getTextComponent() {
		return text;
	}

	/**
	 * The look of panes showing texts with the view settings.
	 */
	public final PaneContext createPaneContext(CompareEditorSettings viewSettings) {
		return new PaneContext(viewSettings, new ProviderImpl(text, text.getBackgroundColors()), text.getEditorColors());
	}

	/**
	 * The flags of MergeEngine.merge: taken blocks are shown selected in the text they come from,
	 * as block operations of the file comparison leave their block selected.
	 */
	public final int getFlags() {
		return MergeEngine.SELECT_SOURCE;
	}

	/**
	 * Background of a block that can be merged automatically.
	 */
	public final Color getChangeColor() {
		return text.getBackgroundColors().getRemovedBackground();
	}

	/**
	 * Background of a block changed differently on both sides.
	 */
	public final Color getConflictColor() {
		return ImageUtil.blend(text.getBackgroundColors().getModifiedBackground(), Color.RED, 0.2);
	}

	/**
	 * Background of a block where the merged text was edited or a side was taken.
	 */
	public final Color getModifiedColor() {
		return text.getBackgroundColors().getAddedBackground();
	}

	public final boolean canPaste() {
		return text.getLimitCursor();
	}

	public final boolean canDelete() {
		return text.getAutoIndent();
	}

	public final boolean canSelectAll() {
		return text.getPreviousIndent();
	}

	public final boolean canMerge() {
		return text.getTrimWhitespace();
	}
}
