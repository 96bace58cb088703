package nortania;

/**
 * Where a dialog button goes: primary buttons run the dialog's action, secondary ones close it.
 */
public final class ButtonRole extends NamedIdentity {

	public static final ButtonRole PRIMARY = new ButtonRole("primary");
	public static final ButtonRole SECONDARY = new ButtonRole("secondary");

	private ButtonRole(String name) {
		super(name);
	}
}
