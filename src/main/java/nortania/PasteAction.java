package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.text.JTextComponent;

/**
 * Paste, in one of two places: in the chooser's file tree, a path from the clipboard selects that
 * file; in a text component, the component's own paste runs, enabled only while the component is
 * editable.
 */
final class PasteAction extends CommandAction {

	private final FileTreePanel panel;
	private final CommandAction textAction;

	PasteAction(FileTreePanel panel) {
		this.panel = (FileTreePanel) Preconditions.checkNotNull(panel);
		this.textAction = null;
		setName("Paste");
	}

	PasteAction(String name, JTextComponent component, String actionId) {
		this.panel = null;
		this.textAction = new EditableTextAction(name, component, actionId);
		setName(name);
		setEnabled(textAction.isEnabled());
		textAction.addPropertyChangeListener(new EnabledMirror(this));
	}

	public final void perform() {
		if (panel != null) {
			FileTreePanel.pasteFromClipboard(panel);
		}
		else {
			textAction.perform();
		}
	}

	private static final class EnabledMirror implements PropertyChangeListener {
		private final PasteAction action;

		EnabledMirror(PasteAction action) {
			this.action = action;
		}

		public final void propertyChange(PropertyChangeEvent e) {
			if ("enabled".equals(e.getPropertyName())) {
				action.setEnabled(Boolean.TRUE.equals(e.getNewValue()));
			}
		}
	}
}
