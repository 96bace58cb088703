package nortania;

import java.awt.event.FocusListener;
import java.beans.PropertyChangeListener;

/**
 * A text widget whose focus a FocusGroup tracks: it reports focus and property changes and shows
 * a document, which may be missing.
 */
public interface FocusableWidget {

	boolean hasFocus();

	boolean isEnabled();

	/**
	 * The shown document, or null while there is none.
	 */
	DocumentModel getDocumentModel();

	void addFocusListener(FocusListener listener);

	void addPropertyChangeListener(PropertyChangeListener listener);
}
