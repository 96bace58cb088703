/*
 * Shows five editor checkboxes, copies their values to and from EditorPreferences, and keeps the
 * two indent-dependent options enabled only while autoindent is checked. The panel listens only to
 * the autoindent option. While setPreferences loads values, the updating flag makes that listener
 * do nothing; one update then runs after all values are set.
 */
package nortania;

import javax.swing.JComponent;

public final class EditorOptionsPanel implements Listener {

    private final CheckBoxOption homeJumpsToOption = new CheckBoxOption("Pressing Home jumps to first non-whitespace character");
    private final CheckBoxOption limitCursorOption = new CheckBoxOption("Limit left and right cursor moves to current line");
    private final CheckBoxOption autoIndentOption = new CheckBoxOption("Autoindent new lines");
    private final CheckBoxOption previousIndentOption = new CheckBoxOption("Use indentation from previous non-empty line");
    private final CheckBoxOption trimWhitespaceOption = new CheckBoxOption("Trim whitespace");

    /**
     * True only while setPreferences is loading values, so option changes during loading do not
     * act on half-loaded state.
     */
    private boolean updating;

    public EditorOptionsPanel() {
        autoIndentOption.addListener(this);
    }

    public final void handle(Command evt) {
        if (updating) return;
        updateDependentOptions();
    }

    public final void setPreferences(EditorPreferences pref) {
        updating = true;
        try {
            homeJumpsToOption.setChecked(pref.getHomeJumpsToOption());
            limitCursorOption.setChecked(pref.getLimitCursor());
            autoIndentOption.setChecked(pref.getAutoIndent());
            previousIndentOption.setChecked(pref.getPreviousIndent());
            trimWhitespaceOption.setChecked(pref.getTrimWhitespace());
        } finally {
            updating = false;
        }
        // Runs once after the flag is cleared, so the enabled state matches the loaded autoindent
        // value. If a setter throws, the finally block still clears the flag, but this update is
        // skipped.
        updateDependentOptions();
    }

    public final void savePreferences(EditorPreferences editorPreferences) {
        editorPreferences.setHomeJumpsToOption(homeJumpsToOption.isChecked());
        editorPreferences.setLimitCursor(limitCursorOption.isChecked());
        boolean autoIndent = autoIndentOption.isChecked();
        editorPreferences.setAutoIndent(autoIndent);
        // With autoindent off, the previous-indent and trim-whitespace values are not written, so
        // the preferences keep their earlier values for those two.
        if (autoIndent) {
            editorPreferences.setPreviousIndent(previousIndentOption.isChecked());
            editorPreferences.setTrimWhitespace(trimWhitespaceOption.isChecked());
        }
    }

    public final void applyStyle(ButtonBuilder style) {
        homeJumpsToOption.addTo(style);
        limitCursorOption.addTo(style);
        autoIndentOption.addTo(style);
        previousIndentOption.addTo(style);
        trimWhitespaceOption.addTo(style);
    }

    /**
     * The chained builder calls prepare the grid before the first option is placed. The options
     * then go in with first arguments 0, 2, 4, 6 and 8; the last two use 1 and 1 where the others
     * use 0 and 2.
     */
    public final JComponent createPanel() {
        GridLayoutBuilder design = new GridLayoutBuilder();
        design.beginGrid().
                setStartRow(0).
                setStartColumn(0).
                nextRow().
                setStartColumn(0).
                nextRow().
                setStartColumn(0).
                nextColumn().
                setStartColumn(0).
                nextColumn().
                setStartColumn(0).
                addComponent(homeJumpsToOption.getComponent(), 0, 0, 1, 2, true, true, true, false);

        design.addComponent(limitCursorOption.getComponent(), 2, 0, 1, 2, true, true, true, false);
        design.addComponent(autoIndentOption.getComponent(), 4, 0, 1, 2, true, true, true, false);
        design.addComponent(previousIndentOption.getComponent(), 6, 1, 1, 1, true, true, true, false);
        design.addComponent(trimWhitespaceOption.getComponent(), 8, 1, 1, 1, true, true, true, false);
        return design.build();
    }

    /**
     * Sets only the enabled state of the two dependent options from autoindent's current value;
     * their checked state is left alone.
     */
    private void updateDependentOptions() {
        boolean indentOn = autoIndentOption.isChecked();
        previousIndentOption.setEnabled(indentOn);
        trimWhitespaceOption.setEnabled(indentOn);
    }
}
