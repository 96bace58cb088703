package nortania;

/**
 * Shows the recent entries of a history.
 */
public interface HistoryViewer {

    /**
     * Shows the entries of the history; with selectFirst the newest entry is also chosen.
     */
    void show(SyncHistory history, boolean selectFirst);
}
