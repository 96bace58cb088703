/*
 * A tree node that pairs a Swing component with a display label, and toString returns that label.
 * Child nodes are cast to LabeledComponent, so adding any other BranchNode type throws
 * ClassCastException. The component is read through the static getComponent accessor.
 */
package nortania;

import javax.swing.JComponent;

public final class LabeledComponent extends BranchNode {
	private final JComponent component;
	private final String label;

	private LabeledComponent(JComponent component, String label, byte b) {
		this.component = component;
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	protected final void copyFrom(LabeledComponent original) {
		super.appendChild(original);
	}

	public final String toString() {
		return label;
	}

	protected final void appendChild(BranchNode child) {
		LabeledComponent c = (LabeledComponent) child;
		super.appendChild(c);
	}

	LabeledComponent(JComponent component, String label) {
		this(component, label, (byte) 0);
	}

	static JComponent getComponent(LabeledComponent labeled) {
		return labeled.component;
	}
}
