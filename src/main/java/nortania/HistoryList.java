package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Texts entered before, newest first, without duplicates.
 */
public final class HistoryList {

    private final List entries = new ArrayList();

    public HistoryList() {
    }

    /**
     * The live list, newest first.
     */
    public final List getEntries() {
        return entries;
    }

    /**
     * Puts the text at the top (moving it there if it is listed already) and drops the oldest
     * entries beyond maxEntries.
     */
    public final void add(String text, int maxEntries) {
        Preconditions.checkNotNull(text);
        entries.remove(text);
        entries.add(0, text);
        while (entries.size() > Math.max(maxEntries, 0)) {
            entries.remove(entries.size() - 1);
        }
    }

    public final void writeTo(String key, PreferenceSink sink) {
        sink.putCollection(key, entries, TypeConstants.STRING_TYPE);
    }

    /**
     * Replaces the entries with the stored ones; nothing stored leaves them as they are.
     */
    public final void readFrom(String key, PatternReader reader) throws PersistenceException {
        final Collection stored = reader.readCollection(key, new ArrayList(), TypeConstants.STRING_TYPE);
        if (stored != null) {
            entries.clear();
            entries.addAll(stored);
        }
    }
}
