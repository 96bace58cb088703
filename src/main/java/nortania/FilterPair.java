/*
 * Pair that also holds a left and a right filter; both start null, and setFilters replaces them
 * together, rejecting a null for either before assigning anything.
 */
package nortania;

public final class FilterPair extends BasePair {
  private Filter leftFilter;
  private Filter rightFilter;

  public FilterPair(ImageUtil context, NodeModel model) {
    super(context, model);
  }

  public final Filter getLeftFilter() {
    return leftFilter;
  }

  public final Filter getRightFilter() {
    return rightFilter;
  }

  public final void setFilters(Filter leftFilter, Filter rightFilter) {
    Preconditions.checkNotNull(leftFilter);
    Preconditions.checkNotNull(rightFilter);
    this.leftFilter = leftFilter;
    this.rightFilter = rightFilter;
  }
}
