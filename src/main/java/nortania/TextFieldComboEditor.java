package nortania;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicBorders;

/**
 * A combo box editor using a plain text field with a margin border.
 */
public class TextFieldComboEditor implements FocusListener, ComboBoxEditor {
	
	private final JTextField editor;
	
	public TextFieldComboEditor() {
		// Starts empty, with a preferred width of 9 columns.
		editor =  new JTextField( "", 9);
		// The margin border takes its insets from the field's margin.
		editor.setBorder( new BasicBorders.MarginBorder());
	}
	
	/**
	 * Return the component that should be added to the tree hierarchy for
	 * this editor
	 */
	public final Component getEditorComponent() {
		return editor;
	}
	
	/**
	 * Set the item that should be edited, shown by its string.
	 */
	public final void setItem( Object anObject) {
		// A null item shows empty text instead of "null".
		if( anObject != null)
			editor.setText( anObject.toString());
		else
			editor.setText( "");
	}

	
	/**
	 * Return the edited item. Just returns the text.
	 */
	public final Object getItem() {
		// Returns the typed String, not the object passed to setItem.
		return editor.getText();
	}
	
	/**
	 * Selects all text and requests the focus.
	 */
	public final void selectAll() {
		editor.selectAll();
		// Focus is requested after selecting, so typing replaces the whole text.
		editor.requestFocus();
	}
	
	/**
	 * Does nothing.
	 */
	public final void focusGained( FocusEvent fe) {
	}
	
	/**
	 * Does nothing.
	 */
	public final void focusLost( FocusEvent fe) {
	}
	
	/**
	 * Straight forward wrapper delegating the operation
	 */
	public final void addActionListener( ActionListener listener) {
		editor.addActionListener( listener);
	}
	
	/**
	 * Straight forward wrapper delegating the operation
	 */
	public final void removeActionListener( ActionListener listener) {
		editor.removeActionListener( listener);
	}
	
}
