package nortania;

/**
 * A drawable block made by a ComponentFactory2: the kind it is painted as and whether its sides
 * are swapped.
 */
public interface Node {

	Content getStyle();

	boolean isInverted();
}
