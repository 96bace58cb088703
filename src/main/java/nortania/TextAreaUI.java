package nortania;

import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.Caret;
import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * Delegates views and background painting to the editor, and changes the focus traversal keys
 * whenever editability changes.
 */
final class TextAreaUI extends BasicTextUI {
	private final SyntaxEditor textArea;

	/**
	 * Creates a text area UI.
	 * @param textArea the text area
	 */
	public TextAreaUI(SyntaxEditor textArea) {
		this.textArea = (SyntaxEditor) Checks.checkNotNull(textArea);
	}

	/**
	 * Returns the property prefix.
	 * @return the property prefix
	 */
	protected final String getPropertyPrefix() {
		return "TextArea";
	}

	/**
	 * Installs the UI.
	 */
	public final void installUI(JComponent component) {
		super.installUI(component);
		updateFocusKeys();
	}

	/**
	 * Reacts to property changes.
	 */
	protected final void propertyChange(PropertyChangeEvent event) {
		// Only the editable property affects which keys traverse focus.
		if ("editable".equals(event.getPropertyName())) updateFocusKeys();
	}

	protected final Caret createCaret() {
		return new MarginCaret(this);
	}

	public final View create(Element element) {
		return textArea.createView(element);
	}

	/**
	 * Paints the background.
	 * @param graphics the graphics context with which to paint
	 */
	protected final void paintBackground(Graphics graphics) {
		EditorPainter.paintBackground(textArea, graphics);
	}

	/**
	 * Updates the traversal keys.
	 */
	private void updateFocusKeys() {
		Set forwardKeys;
		Set backwardKeys;

		// When editable, plain Tab stays with the editor and only Ctrl+Tab and Ctrl+Shift+Tab move
		// focus. When read-only, both Tab and Ctrl+Tab do.
		if (textArea.isEditable()) {
			forwardKeys = Collections.singleton(KeyStroke.getKeyStroke(
			  KeyEvent.VK_TAB, InputEvent.CTRL_MASK));
			backwardKeys = Collections.singleton(KeyStroke.getKeyStroke(
			  KeyEvent.VK_TAB, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		} else {
			forwardKeys = createFocusKeys(0);
			backwardKeys = createFocusKeys(InputEvent.SHIFT_MASK);
		}

		setTraversalKeys(textArea, "focusTraversalKeysForward", forwardKeys);
		setTraversalKeys(textArea, "focusTraversalKeysBackward", backwardKeys);
	}

	/**
	 * Creates a set of focus key strokes.
	 * @param modifiers the base modifiers
	 * @return the tab key strokes with and without the control modifier
	 */
	private static Set createFocusKeys(int modifiers) {
		Set set;
		(set = new HashSet()).add(KeyStroke.getKeyStroke(
		  KeyEvent.VK_TAB, modifiers));
		set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, modifiers
		  | InputEvent.CTRL_MASK));

		return set;
	}

	/**
	 * Sets traversal keys.
	 * @param component the component whose keys to set
	 * @param key the property key to set
	 * @param set a set of key strokes
	 */
	private static void setTraversalKeys(SyntaxEditor component, String key, Set set) {
		// Calls LookAndFeel.installProperty(JComponent, String, Object) reflectively. It sets the
		// property only if it was not set explicitly on the component.
		try {
			Class lafType;
			// Class objects are taken from array component types and cached in the static fields
			// below.
			if ((lafType = TextAreaUI.lookAndFeelClass) == null)
			  lafType = TextAreaUI.lookAndFeelClass = new LookAndFeel[0].getClass()
			    .getComponentType();

			Class[] cs = new Class[3];
			Class componentType;
			if ((componentType = TextAreaUI.componentClass) == null)
			  componentType = TextAreaUI.componentClass = new JComponent[0].getClass()
			    .getComponentType();

			cs[0] = componentType;
			Class stringType;
			if ((stringType = TextAreaUI.stringClass) == null)
			  stringType = TextAreaUI.stringClass = new String[0].getClass()
			    .getComponentType();

			cs[1] = stringType;
			Class objectType;
			if ((objectType = TextAreaUI.objectClass) == null)
			  objectType = TextAreaUI.objectClass = new Object[0].getClass()
			    .getComponentType();

			cs[2] = objectType;

			Method method;
			(method = lafType.getMethod("installProperty", cs)).invoke(null,
			  new Object[] { component, key, set });
		} catch (NoSuchMethodException e) {
			// A missing method is tolerated unless JavaVersion.isJava5() holds. In that case the
			// traversal keys stay unchanged.
			if (JavaVersion.isJava5()) throw new DialogException(e);
		} catch (IllegalAccessException e) {
			throw new DialogException(e);
		} catch (InvocationTargetException e) {
			throw new DialogException(e);
		}
	}

	/**
	 * These are lazily filled caches without synchronization. A race only stores the same Class
	 * again.
	 */
	private static Class objectClass;
	private static Class componentClass;
	private static Class stringClass;
	private static Class lookAndFeelClass;
}
