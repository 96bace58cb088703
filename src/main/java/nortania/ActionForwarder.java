package nortania;

final class ActionForwarder implements Refreshable {
	private FileCompareActions owner;

	ActionForwarder(FileCompareActions proxy) {
		owner = proxy;
	}

	/**
	 * Has the actions of the owner's action state check again whether they are enabled.
	 */
	public final void refresh2() {
		FileCompareActions.getActionState(owner).reset();
	}
}
