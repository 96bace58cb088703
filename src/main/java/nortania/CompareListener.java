/*
 * Runs a folder comparison for a DirectorySync and hands the outcome to the Swing thread.
 */
package nortania;

import javax.swing.SwingUtilities;

final class CompareListener implements ErrorHandler {
    final DirectorySync owner;

    CompareListener(DirectorySync owner) {
        this.owner = owner;
    }

    public final void handle(ProgressListener listener, Selectable stopRequest) throws ComparisonException {
        ProfileSettings profile;
        Comparison comparison;
        try {
            ProgressTracker progress = ProgressTracker.create(listener, stopRequest);
            profile = DirectorySync.accessProject(this.owner).getSettings();
            FilterSettings filter = profile.getFilterSettings();
            comparison = FolderComparer.compareFolders(DirectorySync.accessLeftFile(this.owner),
                    DirectorySync.accessRightFile(this.owner),
                    filter, progress,
                    DirectorySync.accessAppContext(this.owner));
        } catch (ComparisonException e) {
            // On failure, an error dialog task is queued through EdtUtils.runOnEdt and the
            // exception is rethrown, so no result task is scheduled.
            EdtUtils.runOnEdt(new ErrorDialogTask(this));
            throw e;
        }
        // Reached only on success, so profile and comparison are always set here.
        SwingUtilities.invokeLater(new ShowResultTask(this, profile, comparison));
    }
}
