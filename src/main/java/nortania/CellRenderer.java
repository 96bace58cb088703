/*
 * Contract for painting a per-line decoration in an editor and reporting the decoration's width.
 */
package nortania;

import java.awt.Graphics;

public interface CellRenderer {
	public void paintDecoration(EditorContext location, EditorResult entry, Graphics graphics, int lineNumber);

	public int getDecorationWidth(EditorContext location);
}
