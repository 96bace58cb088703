package nortania;

/**
 * "Ignore Whitespace for Line Comparison" of the preview: switches the option; when it changes, the
 * previewed pair is compared and shown again.
 */
final class IgnoreWhitespaceAction extends AbstractAction2 implements StateListener {

	private final ComparisonView view;
	private final ObservableFlag option;
	private final Refreshable4 preview;

	IgnoreWhitespaceAction(DirectoryModel model, ComparisonView view, ObservableFlag option, Refreshable4 preview) {
		super(model);
		this.view = (ComparisonView) Preconditions.checkNotNull(view);
		this.option = (ObservableFlag) Preconditions.checkNotNull(option);
		this.preview = (Refreshable4) Preconditions.checkNotNull(preview);
		setSelectable(true);
		setSelected(option.getState());
		option.addListener(this);
		model.addAction(this);
	}

	/**
	 * The option was changed, here or elsewhere: the changed blocks of the rows are found anew.
	 */
	public final void stateChanged() {
		setSelected(option.getState());
		view.refreshLater();
	}

	protected final void performAction(ObservableBase source) {
		option.setState(isSelected());
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return view.isPreviewShown();
	}
}
