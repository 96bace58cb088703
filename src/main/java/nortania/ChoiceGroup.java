/*
 * Shows a titled choice between two radio buttons that share one ButtonGroup, so exactly one
 * option is on and isSelected reports whether it is the first. Any change of choice reaches
 * updateSelection through a listener on the first button. setRadioStyle rebuilds the panel as a
 * row or a column, and refreshEnabled keeps both buttons' enabled state in step with isAvailable.
 */
package nortania;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A labeled choice between two options shown as radio buttons ("Compare In: New window / Current
 * window"). Selected means the first option is chosen. In radio style the buttons stand in one
 * row, otherwise one below the other.
 */
public final class ChoiceGroup extends AbstractControl {

	private final JLabel label;
	private final JRadioButton first;
	private final JRadioButton second;
	private final JPanel panel = new JPanel();
	/**
	 * True lays the buttons out along the X axis (a row); the constructor starts in this style.
	 */
	private boolean radioStyle = true;

	private ChoiceGroup(String title, String firstText, String secondText) {
		this.label = FormLabel.create(title, this);
		this.first = new JRadioButton(firstText);
		this.second = new JRadioButton(secondText);
		final ButtonGroup group = new ButtonGroup();
		group.add(first);
		group.add(second);
		// Starting on the first option means the group always has a selection, so isSelected
		// begins true.
		first.setSelected(true);
		label.setLabelFor(first);
		// Watching only the first button is enough: in the group, every switch of option selects
		// or deselects it, firing one event.
		first.addItemListener(new SelectionListener(this));
		panel.setOpaque(false);
		layoutButtons();
	}

	public static ChoiceGroup create(String title, String firstText, String secondText) {
		Preconditions.checkNotNull(title);
		Preconditions.checkNotNull(firstText);
		Preconditions.checkNotNull(secondText);
		return new ChoiceGroup(title, firstText, secondText);
	}

	public final JComponent getLabel() {
		return label;
	}

	protected final JComponent getComponent() {
		return panel;
	}

	/**
	 * True while the first option is chosen.
	 */
	public final boolean isSelected() {
		return first.isSelected();
	}

	public final void setSelected(boolean selected) {
		if (selected) {
			first.setSelected(true);
		} else {
			second.setSelected(true);
		}
	}

	public final void setRadioStyle(boolean radioStyle) {
		// The panel is rebuilt only when the style really changes.
		if (this.radioStyle != radioStyle) {
			this.radioStyle = radioStyle;
			layoutButtons();
		}
	}

	protected final void refreshEnabled() {
		super.refreshEnabled();
		first.setEnabled(isAvailable());
		second.setEnabled(isAvailable());
	}

	private void layoutButtons() {
		// The buttons are removed and re-added under a new BoxLayout; revalidate then shows the
		// new arrangement.
		panel.removeAll();
		panel.setLayout(new BoxLayout(panel, radioStyle ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
		panel.add(first);
		panel.add(second);
		panel.revalidate();
	}

	private static final class SelectionListener implements ItemListener {
		private final ChoiceGroup group;

		SelectionListener(ChoiceGroup group) {
			this.group = group;
		}

		public final void itemStateChanged(ItemEvent event) {
			group.updateSelection();
		}
	}
}
