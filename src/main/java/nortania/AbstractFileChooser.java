/*
 * Checkbox control whose model text holds a file path that subclasses choose and apply. activate
 * passes the current path to resolveSelection and stores any non-null result through setFile,
 * which hands the absolute path to applySelection; the control is then selected in either case.
 */
package nortania;

import java.io.File;

/**
 * Control whose model text holds a file path that can also be chosen through an action.
 */
public abstract class AbstractFileChooser extends CheckBoxControl {
    private final AppContext context;

    protected AbstractFileChooser(final TextModel model, final boolean x, final AppContext context) {
        super(model, true);
        this.context = context;
        this.getController().addAction(Icons.getActivateAction(), Messages.getActionText());
        model.addListener(new FileChooserListener(this));
    }

    protected abstract File resolveSelection(AppContext context, File last);
    protected abstract void applySelection(String path);

    protected final void activate() {
        File previous = getFile();

        File file = resolveSelection(context, previous);

        if (file != null) {
            setFile(file);
        }

        // The control is selected even when resolveSelection returned null, so a cancelled choice
        // still leaves it selected.
        this.setSelected(true);
    }

    public final void setText(final String filename) {
        ((TextModel) getModel()).setText(filename);
    }

    public final File getFile() {
        final String filename = ((TextModel) AbstractFileChooser.this.getModel()).getText();
        // Null model text means no file, so null is returned instead of a File built from it.
        if (filename == null) {
            return null;
        }

        return new File(filename);
    }

    public final void setFile(final File file) {
        // A null file clears the model text directly and never reaches applySelection.
        if (file == null) {
            setText(null);
            return;
        }

        // For a relative file the absolute path is resolved against the current working directory.
        final String filename = file.getAbsolutePath();

        ((TextModel) AbstractFileChooser.this.getModel()).getRawText().trim();

        applySelection(filename);
    }

}
