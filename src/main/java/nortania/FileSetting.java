/*
 * Form field that reads and writes a file path through a FileChooserField.
 */
package nortania;

import java.io.File;

/**
 * Form field that holds a file path.
 */
public final class FileSetting extends FormField {
    FileSetting(FileChooserField field) {
        super(field, 30, SettingType.FILE);
    }

    /**
     * A null file clears the path; otherwise the absolute path is stored.
     */
    public final void setFile(File f) {
        ((FileChooserField) getField()).setPath(f != null ? f.getAbsolutePath() : null);
    }

    public final File getFile() {
        return ((FileChooserField) getField()).getFile();
    }

    /**
     * Throws ParseFailure, with a message formatted from the field's key, when no file is chosen.
     */
    public final File requireFile() throws ParseFailure {
        File f = getFile();
        if (f == null) {
            throw new ParseFailure(getField(), Messages.format(getField().getKey()));
        }

        return f;
    }
}
