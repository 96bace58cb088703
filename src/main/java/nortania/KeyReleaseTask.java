package nortania;

/**
 * Runs after a key event of the editor has been processed and ends its key-in-progress state.
 */
final class KeyReleaseTask implements Runnable {

    private final SyntaxEditor editor;

    KeyReleaseTask(SyntaxEditor editor) {
        this.editor = (SyntaxEditor) Preconditions.checkNotNull(editor);
    }

    public final void run() {
        SyntaxEditor.clearKeyInProgress(editor, false);
    }
}
