package nortania;

/**
 * The EqualitySet under the name the window groups use.
 */
public final class ComparerSet extends EqualitySet {

  public ComparerSet(EqualityComparer comparer) {
    super(comparer);
  }
}
