package nortania;

/**
 * Builds a menu or a tool bar of action ids: actions, separators and labels in the order they are
 * added. build returns the menu group (a menu of the menu bar, see ActionBinding2, or the buttons
 * of a tool bar, see MenuGroup.addComponent), which can be built only once.
 */
public class MenuBuilder {

	private final MenuGroup group;
	private boolean built;

	public MenuBuilder(String name) {
		this.group = new MenuGroup((String) Preconditions.checkNotNull(name));
	}

	public final MenuBuilder addAction(ActionId id) {
		checkOpen();
		group.addAction(id);
		return this;
	}

	public final MenuBuilder add(ActionId id) {
		return addAction(id);
	}

	public final MenuBuilder addSeparator() {
		checkOpen();
		group.addSeparator();
		return this;
	}

	/**
	 * A label that names a list filled in when the menu is shown, e.g. "window" for the open
	 * windows.
	 */
	public final MenuBuilder addLabel(String label) {
		checkOpen();
		group.addLabel(label);
		return this;
	}

	public final MenuGroup build() {
		checkOpen();
		built = true;
		return group;
	}

	private void checkOpen() {
		Preconditions.checkState(!built, "menu is already built");
	}
}
