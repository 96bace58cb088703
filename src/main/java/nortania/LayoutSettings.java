package nortania;

/**
 * Gives the layout of an editor's text, which places the columns of its lines.
 */
public interface LayoutSettings {

	TextView getLayout();
}
