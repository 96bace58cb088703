package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a wizard, one of which is selected. Listeners are told of every change.
 */
public abstract class PageSelectionModel {
  private final List listeners = new ArrayList();

  protected PageSelectionModel() {
  }

  /**
   * The listener gets this model whenever the pages or the selection change.
   */
  public final void addListener(ObjectCallback listener) {
    listeners.add(Preconditions.checkNotNull(listener));
  }

  protected final void fireChanged() {
    Object[] copy = listeners.toArray();
    for (int i = 0; i < copy.length; i++) {
      ((ObjectCallback) copy[i]).accept(this);
    }
  }

  /**
   * The selected page, or null.
   */
  public abstract DialogPage getSelectedPage();

  /**
   * The pages in their order; the list is not changed by callers.
   */
  public abstract List getPages();

  public abstract boolean isPageEnabled(DialogPage page);
}
