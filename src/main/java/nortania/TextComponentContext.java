package nortania;

/**
 * The text settings as the views of a window take them: the colours of the changed blocks, the
 * font, and the editing behaviour of the editors together with the options of the panel between
 * them. Block operations leave the taken block selected.
 */
public abstract class TextComponentContext implements FileSettings, SelectionOptions, FrameSettings, EditorPreferences {

	protected TextComponentContext() {
	}

	public abstract BackgroundColors getBackgroundColors();

	/**
	 * The colours of the changed blocks, as set now.
	 */
	public final Document2 getDocument() {
		final BackgroundColors colors = getBackgroundColors();
		final Document2 document = new Document2();
		document.setModifiedBackground(colors.getModifiedBackground());
		document.setAddedBackground(colors.getAddedBackground());
		document.setRemovedBackground(colors.getRemovedBackground());
		return document;
	}

	/**
	 * The font of the texts.
	 */
	public final FileSettings getFileSettings() {
		return this;
	}

	/**
	 * The editing behaviour, which also gives the options of the panel between the editors.
	 */
	public final TextComponentContext getSelectionSource() {
		return this;
	}

	public final boolean canPaste() {
		return getLimitCursor();
	}

	public final boolean canDelete() {
		return getAutoIndent();
	}

	public final boolean canSelectAll() {
		return getPreviousIndent();
	}

	public final boolean canMerge() {
		return getTrimWhitespace();
	}

	public final boolean isShowAll() {
		return true;
	}
}
