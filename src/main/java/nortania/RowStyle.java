package nortania;

/**
 * Style of a grid row, handed to GridLayoutBuilder.setRowStyle. The builder decides how a row
 * with a style is laid out; a style carries no data of its own.
 */
public interface RowStyle {
}
