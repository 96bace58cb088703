/*
 * Places a combo box's arrow button and editor for a ComboBoxUI2, reaching the UI's parts through
 * its static accessors. An editable combo gets a square arrow button on the trailing edge and the
 * editor in the current-value bounds. A non-editable combo has its arrow button stretched over the
 * whole inner area.
 */
package nortania;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;

final class EditorLayoutManager extends BasicComboBoxUI.ComboBoxLayoutManager {

	private ComboBoxUI2 owner;

	EditorLayoutManager(ComboBoxUI2 ui) {
		// ComboBoxLayoutManager is an inner class of BasicComboBoxUI, so it needs the enclosing UI
		// instance, supplied through ui.super().
		ui.super();
		owner = ui;
	}

	public void layoutContainer(Container container) {
		if (ComboBoxUI2.comboBoxOf(owner).isEditable()) {
			JComboBox combo = (JComboBox) container;
			int width = combo.getWidth();
			int height = combo.getHeight();
			Insets insets = ComboBoxUI2.insetsOf(owner);

			// The button side equals the inner height: a height of 24 with top and bottom insets
			// of 2 gives a 20 × 20 button.
			int buttonSize = height - (insets.top + insets.bottom);
			if (combo.getComponentOrientation().isLeftToRight()) {
				ComboBoxUI2.arrowButtonOf(owner).setBounds(width - (insets.right + buttonSize), insets.top, buttonSize, buttonSize);
			} else {
				ComboBoxUI2.arrowButtonOf2(owner).setBounds(insets.left, insets.top, buttonSize, buttonSize);
			}

			ComboBoxUI2.editorOf(owner).setBounds(ComboBoxUI2.currentValueBoundsOf(owner));
		} else {
			// When there is no arrow button, nothing is laid out.
			if (ComboBoxUI2.arrowButtonOf3(owner) != null) {
				Insets insets = ComboBoxUI2.comboBoxOf2(owner).getInsets();
				int width = ComboBoxUI2.comboBoxOf3(owner).getWidth();
				int height = ComboBoxUI2.comboBoxOf4(owner).getHeight();
				ComboBoxUI2.arrowButtonOf4(owner).setBounds(insets.left, insets.top, width - (insets.left + insets.right), height - (insets.top + insets.bottom));
			}
		}
	}

}
