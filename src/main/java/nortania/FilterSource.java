package nortania;

/**
 * What the preview of a directory compare window works with: the locks of the compared files
 * and the window's context for dialogs.
 */
public final class FilterSource {

	private final ItemSelection selection;
	private final AppContext context;

	public FilterSource(ItemSelection selection, ViewCallback viewCallback, ViewCallback sessionCallback,
			AppContext context) {
		this.selection = (ItemSelection) Preconditions.checkNotNull(selection);
		Preconditions.checkNotNull(viewCallback);
		Preconditions.checkNotNull(sessionCallback);
		this.context = (AppContext) Preconditions.checkNotNull(context);
	}

	/**
	 * The locks of the compared files: a file is worked on by one thread at a time.
	 */
	public final ItemSelection getSelection() {
		return selection;
	}

	public final AppContext getContext() {
		return context;
	}
}
