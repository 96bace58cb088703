package nortania;

import javax.swing.JComponent;

/**
 * Settings dialog made of a tree of pages. Confirming the dialog runs process, which subclasses
 * extend to store the pages; the dialog closes when the base process runs.
 */
public abstract class BackgroundTask extends CategoryBase {

	protected BackgroundTask() {
	}

	/**
	 * Adds a page below parent, or at the top level when parent is null.
	 */
	protected final LabeledComponent createComponent(JComponent component, String title, LabeledComponent parent) {
		return addNode(component, title, parent);
	}

	protected void process() {
		super.dispose();
	}

	protected final void dispose() {
		process();
	}
}
