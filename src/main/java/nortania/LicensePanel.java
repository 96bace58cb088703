package nortania;

import javax.swing.JEditorPane;

/**
 * Shows the license agreement, scrolled to its start.
 */
public final class LicensePanel extends NonFocusScrollPane {

	public LicensePanel(final JEditorPane agreement) {
		super(agreement);
		agreement.setCaretPosition(0);
	}
}
