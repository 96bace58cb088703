/*
 * Declares a "collection" tag whose attribute names are key and type, held in one fixed-size list
 * shared by every instance.
 */
package nortania;

import java.util.Arrays;
import java.util.List;

/**
 * Tag for specifying collection.
 */
final class CollectionTag extends TagBase {
    private static final List attributeNames = Arrays.asList(new String[] { "key", "type" });

    public CollectionTag() {
        super("collection");
    }

    public final List getAttributeNames() {
        return attributeNames;
    }
}
