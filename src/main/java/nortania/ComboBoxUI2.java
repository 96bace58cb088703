package nortania;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxIcon;

/**
 * Combo box UI that paints only a background for editable boxes and caches its minimum size.
 */
public final class ComboBoxUI2 extends BasicComboBoxUI
	implements PopupOwner
{
	public static ComponentUI createUI(JComponent jcomponent)
	{
		return new ComboBoxUI2();
	}

	public ComboBoxUI2()
	{
	}

	/**
	 * The popup's accessible parent is set to the combo box, so assistive tools treat it as part
	 * of the box.
	 */
	protected final ComboPopup createPopup()
	{
		ComboBoxPopup comboPopup;
		
		(comboPopup = new ComboBoxPopup(comboBox, this)).getAccessibleContext().setAccessibleParent(comboBox);
		return comboPopup;
	}

	protected final ComboBoxEditor createEditor()
	{
		return new ResourceComponent();
	}

	public final PropertyChangeListener createPropertyChangeListener()
	{
		return new ComboPropertyListener(this);
	}

	/**
	 * Made public so helper classes can read the display size, which the base class keeps
	 * protected.
	 */
	public final Dimension getDisplaySize()
	{
		return super.getDisplaySize();
	}

	protected final LayoutManager createLayoutManager()
	{
		return new EditorLayoutManager(this);
	}

	protected final JButton createArrowButton()
	{
		// The editable flag is read once, when the button is created.
		return new ComboArrowButton(comboBox, new MetalComboBoxIcon(), comboBox.isEditable(), currentValuePane, listBox);
	}

	/**
	 * Editable boxes get the area inside the insets filled with "window", or with "control" when
	 * disabled. Non-editable boxes paint nothing here.
	 */
	public final void paint(Graphics g, JComponent c)
	{
		if (comboBox.isEditable())
		{
			int width = comboBox.getWidth();
			int height = comboBox.getHeight();
			Insets insets = getInsets();
			g.setColor(UIManager.getColor(comboBox.isEnabled() ? "window" : "control"));
			g.fillRect(insets.left, insets.top, width - insets.left - insets.right, height - insets.top - insets.bottom);
			return;
		}
		return;
	}

	public final Dimension getMinimumSize(JComponent jcomponent)
	{
		Dimension dimension;
		
		// The cached size is reused until isMinimumSizeDirty is set again. A copy is returned, so
		// callers cannot change the cache.
		if (!isMinimumSizeDirty)
		{
			return new Dimension(cachedMinimumSize);
		}
		// Editable: the box insets are added to the height only.
		if (comboBox.isEditable())
		{
			Insets insets = comboBox.getInsets();
			dimension = getDisplaySize();
			dimension.height += insets.top + insets.bottom;
		} else
		{
			// The cast holds because createArrowButton here always makes a ComboArrowButton. The
			// arrow's right inset is counted twice, e.g. display 100, box insets 2+2, arrow insets
			// 3+3, icon 8 gives 100+4+6+3+8 = 121.
			ComboArrowButton arrow = (ComboArrowButton)arrowButton;
			Insets arrowInsets = arrow.getInsets();
			Insets boxInsets = comboBox.getInsets();
			dimension = getDisplaySize();
			dimension.width += boxInsets.left + boxInsets.right;
			dimension.width += arrowInsets.left + arrowInsets.right;
			dimension.width += arrowInsets.right + arrow.getArrowIcon().getIconWidth();
			dimension.height += boxInsets.top + boxInsets.bottom;
			dimension.height += arrowInsets.top + arrowInsets.bottom;
		}
		cachedMinimumSize.setSize(dimension.width, dimension.height);
		isMinimumSizeDirty = false;
		return new Dimension(cachedMinimumSize);
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JComboBox comboBoxOf(ComboBoxUI2 ui)
	{
		return ui.comboBox;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static Insets insetsOf(ComboBoxUI2 ui)
	{
		// Exposes the protected getInsets to helper classes.
		return ui.getInsets();
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JButton arrowButtonOf(ComboBoxUI2 ui)
	{
		// Several accessors return the same field and can be used interchangeably.
		return ui.arrowButton;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JButton arrowButtonOf2(ComboBoxUI2 ui)
	{
		return ui.arrowButton;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static Rectangle currentValueBoundsOf(ComboBoxUI2 ui)
	{
		// Exposes the protected rectangleForCurrentValue to helper classes.
		return ui.rectangleForCurrentValue();
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static Component editorOf(ComboBoxUI2 ui)
	{
		return ui.editor;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JButton arrowButtonOf3(ComboBoxUI2 ui)
	{
		return ui.arrowButton;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JComboBox comboBoxOf2(ComboBoxUI2 ui)
	{
		return ui.comboBox;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JComboBox comboBoxOf3(ComboBoxUI2 ui)
	{
		return ui.comboBox;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JComboBox comboBoxOf4(ComboBoxUI2 ui)
	{
		return ui.comboBox;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JButton arrowButtonOf4(ComboBoxUI2 ui)
	{
		return ui.arrowButton;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JButton arrowButtonOf5(ComboBoxUI2 ui)
	{
		return ui.arrowButton;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JComboBox comboBoxOf5(ComboBoxUI2 ui)
	{
		return ui.comboBox;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JComboBox comboBoxOf6(ComboBoxUI2 ui)
	{
		return ui.comboBox;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JComboBox comboBoxOf7(ComboBoxUI2 ui)
	{
		return ui.comboBox;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JComboBox comboBoxOf8(ComboBoxUI2 ui)
	{
		return ui.comboBox;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JButton arrowButtonOf6(ComboBoxUI2 ui)
	{
		return ui.arrowButton;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JList listBoxOf(ComboBoxUI2 ui)
	{
		return ui.listBox;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JButton arrowButtonOf7(ComboBoxUI2 ui)
	{
		return ui.arrowButton;
	}

	// Synthetischer Accessorzugriff, um sichtbaren Zugriff zu ermöglichen
	static JList listBoxOf2(ComboBoxUI2 ui)
	{
		return ui.listBox;
	}
}
