package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Whether the text of a pane has changes for an owner (e.g. the save action): owners keep a mark
 * under a lock of their own, and the text is active for an owner while it differs from the text
 * it had when the owner last committed (or, never committed, when it was read). A new document
 * of the pane starts over.
 */
public final class CheckBox {

	private final SyntaxEditor editor;
	private final Model model;
	private final Map marks = new HashMap();
	private String loaded;
	private String current;

	public CheckBox(SyntaxEditor editor) {
		this.editor = (SyntaxEditor) Preconditions.checkNotNull(editor);
		this.model = new Model(this);
		final Follower follower = new Follower(this);
		editor.addPropertyChangeListener("document", follower);
		attach(null, editor.getDocument(), follower);
	}

	/**
	 * The text and its listeners.
	 */
	public final Model getModel() {
		return model;
	}

	public final boolean isActiveFor(Object lock) {
		final String mark = marks.containsKey(lock) ? (String) marks.get(lock) : loaded;
		return !currentText().equals(mark);
	}

	/**
	 * The text as it is now counts as unchanged for the lock, e.g. after it was saved.
	 */
	public final void commit(Object lock) {
		Preconditions.checkNotNull(lock);
		marks.put(lock, currentText());
		model.fire();
	}

	private String currentText() {
		if (current == null) {
			final Document document = editor.getDocument();
			try {
				current = document.getText(0, document.getLength());
			} catch (BadLocationException e) {
				throw new DialogException(e);
			}
		}
		return current;
	}

	final void attach(Document oldDocument, Document newDocument, Follower follower) {
		if (oldDocument != null) {
			oldDocument.removeDocumentListener(follower);
		}
		marks.clear();
		current = null;
		if (newDocument != null) {
			newDocument.addDocumentListener(follower);
		}
		loaded = currentText();
		model.fire();
	}

	final void changed() {
		current = null;
		model.fire();
	}

	/**
	 * The text of the pane and the listeners told about each change of it or of a mark.
	 */
	public static final class Model {
		private final CheckBox owner;
		private final List listeners = new ArrayList();

		Model(CheckBox owner) {
			this.owner = owner;
		}

		public final void addListener(Changeable listener) {
			listeners.add(Preconditions.checkNotNull(listener));
		}

		/**
		 * The document to save.
		 */
		public final Comparison getFilter() {
			return owner.editor.getDocumentModel();
		}

		final void fire() {
			for (final Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
				((Changeable) it.next()).notifyChanged();
			}
		}
	}

	private static final class Follower implements DocumentListener, PropertyChangeListener {
		private final CheckBox owner;

		Follower(CheckBox owner) {
			this.owner = owner;
		}

		public final void insertUpdate(DocumentEvent e) {
			owner.changed();
		}

		public final void removeUpdate(DocumentEvent e) {
			owner.changed();
		}

		public final void changedUpdate(DocumentEvent e) {
		}

		public final void propertyChange(PropertyChangeEvent e) {
			owner.attach((Document) e.getOldValue(), (Document) e.getNewValue(), this);
		}
	}
}
