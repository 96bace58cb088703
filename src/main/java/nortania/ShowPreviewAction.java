package nortania;

/**
 * "Show Preview": shows or hides the preview of the selected file pair; it follows the preview
 * when that is shown or hidden otherwise.
 */
final class ShowPreviewAction extends AbstractAction2 implements ItemChangeListener {

	private final ComparisonView preview;

	ShowPreviewAction(DirectoryModel model, ComparisonView preview) {
		super(model);
		this.preview = (ComparisonView) Preconditions.checkNotNull(preview);
		setSelectable(true);
		setSelected(preview.isShowPreview());
		preview.addListener(this);
		model.addTask(this);
	}

	protected final void performAction(ObservableBase source) {
		preview.setPreviewShown(isSelected());
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return true;
	}

	public final void added(ComparisonView view) {
		setSelected(view.isShowPreview());
	}

	public final void removed(ComparisonView view) {
		setSelected(view.isShowPreview());
	}
}
