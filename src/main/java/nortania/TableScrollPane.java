package nortania;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;

/**
 * Scroll pane for a table whose scroll bars take no focus; the table fills the viewport's height.
 */
public final class TableScrollPane extends NonFocusScrollPane {
	private final Component view;

	private TableScrollPane(Component view) {
		super(view);
		this.view = view;
		if (view instanceof JTable) {
			((JTable) view).setFillsViewportHeight(true);
		}
	}

	public static TableScrollPane create(Component view) {
		return new TableScrollPane((Component) Preconditions.checkNotNull(view));
	}

	/**
	 * The viewport starts with the given size.
	 */
	public static TableScrollPane createSized(Component view, Dimension size) {
		Preconditions.checkNotNull(size);
		final TableScrollPane pane = create(view);
		pane.setViewportSize(new Dimension(size));
		return pane;
	}

	/**
	 * Makes the visible part of the table the given width; the height stays.
	 */
	public final void showRight(int width) {
		final Dimension size = view instanceof JTable
			? ((JTable) view).getPreferredScrollableViewportSize()
			: view.getPreferredSize();
		setViewportSize(new Dimension(width, size.height));
	}

	private void setViewportSize(Dimension size) {
		if (view instanceof JTable) {
			((JTable) view).setPreferredScrollableViewportSize(size);
		} else {
			getViewport().setPreferredSize(size);
		}
		revalidate();
	}
}
