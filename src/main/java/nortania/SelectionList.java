package nortania;

import java.util.List;

/**
 * A list of rows that tells its listeners when it has been changed.
 */
public interface SelectionList extends List {

    void addListener(CompletionListener listener);

    void removeListener(CompletionListener listener);

    /**
     * Guard held around bulk changes that must reach the listeners as one change.
     */
    ListGuard getGuard();
}
