/*
 * A combo box of FileItem entries whose backing list is an ObservableList created with this field,
 * which is a CompletionListener. The entries list is the source of truth: onComplete rebuilds the
 * combo items from it, preserving the selection. A shared "all files" entry matching "*" is added
 * and selected whenever the list is empty, and stands in for a missing selection.
 */
package nortania;

final class SearchHistory extends ComboBoxField implements CompletionListener {
    private static final FileItem DEFAULT_ENTRY = new FileNameFilter(Messages.allFiles(), "*");
    private final ObservableList entries = new ObservableList(this);

    public SearchHistory(String s) {
        super(s);
        ensureDefaultEntry();
        // Fixes the component to its preferred size.
        UiUtils.fixSizeToPreferred(getComponent());
    }

    public final void onComplete() {
        // The rebuild runs between begin and end on the busy state, and the finally block
        // guarantees end is called.
        getBusyState().begin();
        try {
            // The selection is taken before clearing the items and set again after they are
            // re-added.
            FileItem selected = (FileItem) getSelectedItem();
            clearItems();
            ensureDefaultEntry();
            addItems(this.entries);
            setSelectedItem2(selected);
        } finally {
            getBusyState().end();
        }
    }

    public final void clearEntries() {
        // Clears the list only; the combo items change, and the default entry returns, when
        // onComplete rebuilds them.
        this.entries.clear();
    }

    public final FileItem getCurrentEntry() {
        FileItem entry;
        if ((entry = (FileItem) getSelectedItem()) == null) {
            // Never returns null: no selection yields the default entry.
            return DEFAULT_ENTRY;
        }
        return entry;
    }

    public final void addEntry(FileItem entry) {
        if (entry == null) {
            return;
        }
        // A null entry is ignored.
        this.entries.add(entry);
    }

    public final void removeEntry(FileItem entry) {
        if (entry == null) {
            return;
        }
        this.entries.remove(entry);
    }

    public final boolean selectEntry(FileItem entry) {
        if (entry == null) {
            return false;
        }
        // Only entries already in the list can be selected; null or absent entries return false
        // without changing the selection.
        if (this.entries.indexOf(entry) < 0) {
            return false;
        }
        setSelectedItem2(entry);
        return true;
    }

    private void ensureDefaultEntry() {
        // Called from the constructor and from each rebuild, so an emptied list regains the
        // default entry.
        if (this.entries.isEmpty()) {
            addEntry(DEFAULT_ENTRY);
            selectEntry(DEFAULT_ENTRY);
        }
    }
}
