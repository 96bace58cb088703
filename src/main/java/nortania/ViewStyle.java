package nortania;

/**
 * The style of a document view: the colours its blocks are painted with, by block kind.
 */
public interface ViewStyle extends ShapeFactory {
}
