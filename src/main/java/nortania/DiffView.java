package nortania;

import javax.swing.JComponent;

/**
 * A layout of a compare panel. The default view shows the headers above the two panes, the
 * connector between them and the change overviews at the outer edges.
 */
public final class DiffView {

	public static final DiffView DEFAULT_VIEW = new DiffView("side by side");

	private final String name;

	private DiffView(String name) {
		this.name = name;
	}

	/**
	 * Lays out the parts of the panel in a new component.
	 */
	public final JComponent createComponent(SyncOptions panel) {
		final GridLayoutBuilder layout = new GridLayoutBuilder();
		layout.add(panel.getLeftHeader(), 0, 1, 1, 1, false, true, true, false);
		layout.add(panel.getRightHeader(), 0, 3, 1, 1, false, true, true, false);
		layout.add(panel.getLeftPaneState(), 1, 0, 1, 1, true, true, false, true);
		layout.add(panel.getLeftPane().getComponent(), 1, 1);
		layout.add(panel.getConnectorPanel(), 1, 2, 1, 1, true, true, false, true);
		layout.add(panel.getRightPane().getComponent(), 1, 3);
		layout.add(panel.getRightPaneState(), 1, 4, 1, 1, true, true, false, true);
		return layout.build();
	}

	public final String toString() {
		return name;
	}
}
