package nortania;

/**
 * The "Recent" button of a three-way merge page: it lists the recent merges of the history and
 * fills the page's file fields with the chosen one.
 */
public abstract class FileHistoryPanel extends ContextMenuBuilder {

	protected FileHistoryPanel() {
	}
}
