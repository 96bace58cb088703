package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The history of compare and merge entries. It is persisted between
 * sessions.
 * 
 */
public final class SyncHistory implements Persistable, MenuModel {
    /** The history file. Private, use methods! */
    private static final File HISTORY_FILE = TempFileManager.resolveFile("history.xml");

    private static final Logger2 LOG = LoggerFactory.getLogger("nortania.history");

    /**
     * Holds file and directory FilePairs, newest first; mergeEntries holds FileTriples, also
     * newest first.
     */
    private final List compareEntries = new ArrayList();
    private final List mergeEntries = new ArrayList();

    /**
     * Loads the last session history from a file.
     * 
     * @return the history. Will be empty, if the history cannot be read.
     */
    public static SyncHistory load(Set updates) {
        // A failure to read is reported, and an empty history is returned instead of the
        // exception.
        try {
            final XmlSource source = XmlSerializer.openSource(HISTORY_FILE);
            final SyncHistory history = (SyncHistory) XmlSerializer.read(source,
                createXmlMapping(), XmlErrorHandler.getInstance());
            return history;
        } catch (PersistenceException e) {
            ErrorReporter.report(e, HISTORY_FILE, LOG, updates);
        } catch (SyncException e) {
            ErrorReporter.report(e, HISTORY_FILE, LOG, updates);
        } catch (FileNotFoundException e) {
            // A missing file is reported without the updates set.
            ErrorReporter.report(e, HISTORY_FILE, LOG);
        }
        return new SyncHistory();
    }

    /**
     * These element names link the XML to the classes; renaming one breaks reading history files
     * written earlier.
     */
    private static ReferenceCodec createXmlMapping() {
        final ConfigurationBuilder b
            = new ConfigurationBuilder();

        b.register("History", SyncHistory.class,
            new HistoryMapping());
        b.register("CompareEntry", FilePair.class,
            new CompareEntryMapping());
        b.register("MergeEntry", FileTriple.class,
            new MergeEntryMapping());

        return b;
    }

    public static void writeEntry(String name, File entry,
        PreferenceSink settings)
    {
        // A null file is stored as a null path.
        String path = entry == null ? null : entry.getAbsolutePath();
        settings.putString(name, path);
    }

    public static File readFileSetting(String name,
        PatternReader document)
        throws PersistenceException
    {
        // A missing setting yields null, not an exception.
        String fileName = document.getString(name, (String) null);
        File file = fileName != null ? new File(fileName) : null;
        return file;
    }

    /**
     * Use {@link #load(Set)} to read the saved history.
     */
    SyncHistory() {
    }

    /**
     * @return the merge entries, of type {@code FileTriple}. Not
     * modifiable.
     */
    public List getMergeEntries() {
        return Collections.unmodifiableList(this.mergeEntries);
    }

    /**
     * Returns all, only file or only directory compare entries. The
     * result is an unmodifiable copy.
     * 
     * @param file whether to return file entries.
     * @param directory whether to return directory entries.
     * @return the entries matching the restrictions. It contains only
     *         objects of type {@code FilePair}.
     */
    public List getEntries(boolean file, boolean directory) {
        // The newest-first order is kept. Both flags false gives an empty list; both true gives
        // every entry.
        List selected = new ArrayList(this.compareEntries.size());
        for (final Iterator iterator = this.compareEntries.iterator();
                iterator.hasNext();) {
            final FilePair filePair = (FilePair) iterator.next();
            if (filePair.isDirectory()) {
                if (directory) {
                    selected.add(filePair);
                }
            } else if (file) {
                selected.add(filePair);
            }
        }
        return Collections.unmodifiableList(selected);
    }

    /**
     * Adds a file compare entry at the top and then removes the oldest
     * file entries beyond the limit. An equal entry is moved to the top.
     * 
     * @param left the first file.
     * @param right the second file.
     * @param maxCompareEntries the maximum number of file entries.
     */
    public void addCompareEntry(File left, File right,
        int maxCompareEntries)
    {
        // Only file entries count against the limit. Example: with limit 3 and five file entries,
        // the two oldest file entries go and directory entries stay.
        addEntry(left, right, false);

        // Remove the oldest file entries beyond the limit.
        compareEntries.removeAll(trimToLimit(getEntries(true, false), maxCompareEntries));
    }

    /**
     * Adds a directory compare entry at the top and then removes the
     * oldest directory entries beyond the limit. An equal entry is moved
     * to the top.
     * 
     * @param left the first directory.
     * @param right the second directory.
     * @param maxMergeEntries the maximum number of directory entries.
     */
    public void addMergeEntry(File left, File right, int maxMergeEntries) {
        // Directory pairs are kept in compareEntries, not mergeEntries; only directory entries
        // count against this limit.
        addEntry(left, right, true);

        compareEntries.removeAll(trimToLimit(getEntries(false, true), maxMergeEntries));
    }

    /**
     * Adds a merge entry at the top and then removes the oldest entries
     * beyond the limit. An equal entry is moved to the top.
     * 
     * @param left the first file.
     * @param right the second file.
     * @param base the base file.
     * @param maxMergeEntries the maximum number of merge entries.
     */
    public void addMergeEntryWithBase(File left, File right, File base,
        int maxMergeEntries)
    {
        FileTriple entry
            = new FileTriple(left, right, base);
        // An equal entry is removed first, so the new one ends up at the top only once.
        mergeEntries.remove(entry);
        mergeEntries.add(0, entry);

        mergeEntries.removeAll(trimToLimit(this.mergeEntries,
            maxMergeEntries));
    }

    /**
     * Removes the given compare entries.
     * 
     * @param entries contains data of type {@code FilePair}.
     */
    public void removeCompareEntries(Collection entries) {
        this.compareEntries.removeAll(entries);
    }

    /**
     * Removes the given merge entries.
     * 
     * @param entries the entries to be removed.
     */
    public void removeMergeEntries(Collection entries) {
        this.mergeEntries.removeAll(entries);
    }

    /**
     * Saves the history to a file.
     * 
     */
    public void save() {
        // Write failures are only logged; the history file on disk may then keep its old content.
        try {
            XmlSource doc
                = XmlSerializer.toSource(this, "History",
                    createXmlMapping());
            XmlSerializer.write(doc, HISTORY_FILE, "UTF-8");
        } catch (IOException e) {
            Preconditions.logError("Exception occurred", e);
        } catch (PersistenceException e) {
            Preconditions.logError("Exception occurred", e);
        }
    }

    /**
     * Returns all entries beyond the first {@code maxMergeEntries}
     * entries, i.e. those to be removed when the limit is applied.
     */
    private static Collection trimToLimit(List entries, int maxMergeEntries)
    {
        // Example: a limit of 2 on [a, b, c, d] returns [c, d]. A limit of 0 or less returns every
        // entry.
        List removedEntries = new ArrayList();
        for (final Iterator iterator = entries.iterator();
                iterator.hasNext();) {
            Object pair = iterator.next();
            if (maxMergeEntries <= 0) {
                removedEntries.add(pair);
            } else {
                maxMergeEntries--;
            }
        }
        return removedEntries;
    }

    private void addEntry(File file1, File file2,
        boolean directory)
    {
        FilePair pair
            = new FilePair(file1, file2, directory);
        compareEntries.remove(pair);
        compareEntries.add(0, pair);
    }

    /**
     * Writes compareEntries and mergeEntries to the settings.
     */
    public void writeTo(PreferenceSink settings) {
        // These keys must match those used in read.
        settings.putCollection("compareEntries", compareEntries,
            TypeConstants.OBJECT_REF_TYPE);
        settings.putCollection("mergeEntries", mergeEntries,
            TypeConstants.OBJECT_REF_TYPE);
    }

    /**
     * Reads the compareEntries and mergeEntries from a document.
     */
    public void readFrom(PatternReader document)
        throws PersistenceException
    {
        // Entries read here are appended to the lists, which are not cleared first.
        document.readCollection("compareEntries", compareEntries,
            TypeConstants.OBJECT_REF_TYPE);
        document.readCollection("mergeEntries", mergeEntries,
            TypeConstants.OBJECT_REF_TYPE);
    }
}
