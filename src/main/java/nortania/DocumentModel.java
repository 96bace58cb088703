package nortania;

import javax.swing.text.Document;

/**
 * The text document of one side of a comparison: its lines as a view model, and whether it shows
 * a compared side (an empty editor's document does not).
 */
public interface DocumentModel extends Document {

	ViewModel getViewModel();

	boolean isAvailable();
}
