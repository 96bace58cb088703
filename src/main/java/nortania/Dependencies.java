/*
 * Wraps controls or Swing components as Dependency objects and ties them to a CheckBoxOption
 * through a Link listener, which sets each one allowed only while the box is both checked and
 * available, on every command it hears.
 */
package nortania;

import javax.swing.JComponent;

/**
 * Links inputs to the check box that enables them.
 */
public final class Dependencies {

	private Dependencies() {
	}

	public static Dependency of(AbstractControl control) {
		return new Dependency.ControlDependency(control);
	}

	public static Dependency of(JComponent component) {
		return new Dependency.ComponentDependency(component);
	}

	/**
	 * The dependencies follow every change of the check box and are updated once right away.
	 */
	public static void link(CheckBoxOption checkBox, Dependency[] dependencies) {
		Preconditions.checkNotNull(checkBox);
		Preconditions.checkNotNull(dependencies);
		// Copying the array keeps later changes to the caller's array from altering the linked
		// set.
		final Link link = new Link(checkBox, (Dependency[]) dependencies.clone());
		checkBox.addListener(link);
		link.update();
	}

	private static final class Link implements Listener {
		private final CheckBoxOption checkBox;
		private final Dependency[] dependencies;

		Link(CheckBoxOption checkBox, Dependency[] dependencies) {
			this.checkBox = checkBox;
			this.dependencies = dependencies;
		}

		public final void handle(Command command) {
			update();
		}

		final void update() {
			// A checked but unavailable box still disallows its dependencies.
			final boolean allowed = checkBox.isChecked() && checkBox.isAvailable();
			for (int i = 0; i < dependencies.length; i++) {
				dependencies[i].setAllowed(allowed);
			}
		}
	}
}
