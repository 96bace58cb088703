/*
 * Adds a final public compare3 that forwards its three arguments unchanged to compare.
 */
package nortania;

public abstract class AbstractComparator extends AbstractObjectModel {

    protected AbstractComparator(String name) {
        super(name);
    }

    public final int compare3(Object x, Object y, boolean ignoreCase) {
        return compare(x, y, ignoreCase);
    }
}
