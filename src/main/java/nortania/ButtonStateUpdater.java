/*
 * Runnable that applies a compare result from a SyncResultCallback to its owner's compare panel,
 * header buttons, command queue and listeners, in that order.
 */
package nortania;

/**
     * Updates the compare panel with the result stored in the callback context.
     */
    final class ButtonStateUpdater implements Runnable {
        
        private NodeValue result;
        private SyncResultCallback context;
        
        ButtonStateUpdater( SyncResultCallback context, NodeValue result) {
            this.context = context;
            this.result = result;
        }
        
        public final void run() {
            // Buttons are disabled if their file does not exist.
            if( result == null) {
                // Without a result the owner is resynced from its models, and no header or queue
                // work happens.
                FileCompare.syncFromModels( context.owner);
            } else {
                FileCompare.getComparePanelOf( context.owner).setDiff(result);
                // Each header is enabled only when its file is non-null and exists on disk at this
                // moment.
                FileCompare.getComparePanelOf( context.owner).getLeftHeader().setEnabled(
                        context.firstFile != null && context.firstFile.exists());
                FileCompare.getComparePanelOf( context.owner).getRightHeader().setEnabled(
                        context.secondFile != null && context.secondFile.exists());
                // The result is queued only after the panel already holds it.
                FileCompare.getCommandQueue( context.owner).submit( FileCompare.getComparePanelOf( context.owner), result);
                FileCompare.notifyListeners( context.owner);
            }
        }
    }
