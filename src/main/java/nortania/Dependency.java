package nortania;

import javax.swing.JComponent;

/**
 * An input that is enabled only while the check box it is linked to (see Dependencies) is checked
 * and enabled.
 */
public abstract class Dependency {

	protected Dependency() {
	}

	/**
	 * Shows whether the linked check box allows this input.
	 */
	protected abstract void setAllowed(boolean allowed);

	static final class ControlDependency extends Dependency {
		private final AbstractControl control;

		ControlDependency(AbstractControl control) {
			this.control = (AbstractControl) Preconditions.checkNotNull(control);
		}

		/**
		 * applyFlag tells the control's listeners, so a linked check box passes the change on to
		 * its own dependencies.
		 */
		protected final void setAllowed(boolean allowed) {
			control.applyFlag(allowed);
		}
	}

	static final class ComponentDependency extends Dependency {
		private final JComponent component;

		ComponentDependency(JComponent component) {
			this.component = (JComponent) Preconditions.checkNotNull(component);
		}

		protected final void setAllowed(boolean allowed) {
			component.setEnabled(allowed);
		}
	}
}
