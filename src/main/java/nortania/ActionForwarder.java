package nortania;

final class ActionForwarder implements Refreshable {
	private FileCompareActions owner;

	ActionForwarder(FileCompareActions proxy) {
		owner = proxy;
	}

	/**
	 * Refreshes the action state held by the owner.
	 */
	public final void refresh2() {
		FileCompareActions.getActionState(owner).refresh();
	}
}
