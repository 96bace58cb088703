package nortania;

/**
 * The action behind the button of an ActionButton2; pressing it runs the owner's execute.
 */
final class ButtonAction extends CommandAction {

	private final ActionButton2 owner;

	ButtonAction(ActionButton2 owner) {
		this.owner = owner;
	}

	public final void perform() {
		owner.execute();
	}
}
