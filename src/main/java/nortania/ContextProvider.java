package nortania;

/**
 * Gives the context of a window, in which the dialogs of its settings are shown.
 */
public final class ContextProvider {

	private final AppContext context;

	public ContextProvider(AppContext context) {
		this.context = (AppContext) Preconditions.checkNotNull(context);
	}

	public final AppContext getContext() {
		return context;
	}
}
