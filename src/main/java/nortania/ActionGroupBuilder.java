package nortania;

/**
 * Builds a group of action ids, a menu or a tool bar: actions and separators in the order they
 * are added. build returns the group, which can be built only once.
 */
public final class ActionGroupBuilder {

	private final MenuGroup group;
	private boolean built;

	public ActionGroupBuilder(String name) {
		this.group = new MenuGroup((String) Preconditions.checkNotNull((Object) name));
	}

	public final ActionGroupBuilder add(ActionId id) {
		Preconditions.checkNotNull(id);
		checkOpen();
		group.addAction(id);
		return this;
	}

	public final ActionGroupBuilder addSeparator() {
		checkOpen();
		group.addSeparator();
		return this;
	}

	/**
	 * The group: a menu of the menu bar (see ActionBinding2) or the buttons of a tool bar (see
	 * MenuGroup.addComponent).
	 */
	public final MenuGroup build() {
		checkOpen();
		built = true;
		return group;
	}

	private void checkOpen() {
		Preconditions.checkState(!built, "group '" + group.getName() + "' is already built");
	}
}
