/*
 * Converts one value into another through a single map operation.
 */
package nortania;

public interface ValueMapper {
    public Object map(Object value);
}
