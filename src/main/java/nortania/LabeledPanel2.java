package nortania;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Pairs a title label with a component that subclasses create on demand.
 */
public abstract class LabeledPanel2 extends AbstractControl implements EditorSlot {
	private final String title;
	private final JLabel label;
	private JComponent component;

	protected abstract JComponent createComponent();

	protected LabeledPanel2(String title) {
		// Must be constructed on the event dispatch thread. The label is created eagerly.
		EdtUtils.assertEdt();
		this.title = title;
		label = FormLabel.create(title, this);
	}

	/**
	 * Returns the label.
	 * @return the label
	 */
	public final JLabel getLabel() {
		return label;
	}

	/**
	 * Returns the component for the panel entry, creating it on first use.
	 * @return the component for the panel entry
	 */
	public final JComponent getComponent() {
		// Creation is unsynchronized, so call this from one thread only.
		if (component == null) component = createComponent();

		return component;
	}

	/**
	 * The label follows the component's enabled state. This creates the component if it does not
	 * exist yet.
	 */
	protected void refreshEnabled() {
		boolean c = isAvailable();
		getComponent().setEnabled(c);
		label.setEnabled(c);
	}

	/**
	 * Adds the label to the button builder.
	 */
	public void addTo(ButtonBuilder builder) {
		builder.add(label);
	}

	/**
	 * Sets the label's "labelFor" property to the specified component.
	 * @param component the component for which the label is made
	 */
	protected final void setLabelFor(JComponent component) {
		label.setLabelFor(component);
	}

	/**
	 * Returns the title.
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * Returns the label as a component.
	 * @return the label
	 */
	public final JComponent getLabelComponent() {
		return label;
	}
}
