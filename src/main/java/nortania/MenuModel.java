package nortania;

import java.util.Collection;
import java.util.List;

/**
 * The recent merges a menu lists: FileTriple entries, newest first.
 */
public interface MenuModel {

	List getMergeEntries();

	void removeMergeEntries(Collection entries);
}
