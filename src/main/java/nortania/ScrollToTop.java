/*
 * Scrolls a comparison table back to its top on refresh, keeping the horizontal position captured
 * when the object was constructed.
 */
package nortania;

import java.awt.Rectangle;

public final class ScrollToTop implements Refreshable3
{
	private final ComparisonTable table;
	private final Rectangle visibleRect;

	public ScrollToTop(ComparisonTable table)
	{
		Preconditions.checkNotNull(table);
		this.table=table;
		this.visibleRect=table.getVisibleRect();
	}

	public final void refresh()
	{
		// A 1-pixel-tall rectangle at y=0 makes scrollRectToVisible scroll only as far as the top
		// edge, leaving x and width as captured.
		visibleRect.y=0;
		visibleRect.height=1;
		table.scrollRectToVisible(visibleRect);
	}
}
