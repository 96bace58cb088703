package nortania;

/**
 * The style of the header row of a labeled panel: whether the panel is the selected one.
 */
public interface Header extends RowStyle, Selectable {
}
