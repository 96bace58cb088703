/*
 * Persistable search options: three boolean flags and a history of previous searches held in a
 * HistoryList. writeTo and readFrom use the same four keys in the same order, and reading falls
 * back to each field's current value when a key is missing.
 */
package nortania;

import java.util.Collections;
import java.util.List;

public final class SearchSettings implements Persistable {
    private final HistoryList previousSearches = new HistoryList();
    private boolean caseSensitive;
    private boolean backward;
    private boolean entireScope;

    public final List getPreviousSearches() {
        // Callers get a read-only view; new entries go through addPreviousSearch.
        return Collections.unmodifiableList(this.previousSearches.getEntries());
    }

    public final boolean isCaseSensitive() {
        return this.caseSensitive;
    }

    public final void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public final boolean isBackward() {
        return this.backward;
    }

    public final void setBackward(boolean backward) {
        this.backward = backward;
    }

    public final boolean isEntireScope() {
        return this.entireScope;
    }

    public final void setEntireScope(boolean entireScope) {
        this.entireScope = entireScope;
    }

    public final void addPreviousSearch(String s, int i) {
        // Both arguments are passed straight to HistoryList.add.
        this.previousSearches.add(s, i);
    }

    public final void writeTo(PreferenceSink writer) {
        // Key names here must stay identical to those in readFrom, or stored values won't be
        // found.
        this.previousSearches.writeTo("previousSearches", writer);
        writer.putBoolean("caseSensitive", this.caseSensitive);
        writer.putBoolean("backward", this.backward);
        writer.putBoolean("entireScope", this.entireScope);
    }

    public final void readFrom(PatternReader reader) throws PersistenceException {
        this.previousSearches.readFrom("previousSearches", reader);
        // The current value is the default, so a missing key keeps the existing setting.
        this.caseSensitive = reader.readBoolean("caseSensitive", this.caseSensitive);
        this.backward = reader.readBoolean("backward", this.backward);
        this.entireScope = reader.readBoolean("entireScope", this.entireScope);
    }
}
