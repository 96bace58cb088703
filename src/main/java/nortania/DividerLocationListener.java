package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;

/**
 * Stores where the user puts the divider between the file table and the preview, so the preview
 * opens there next time.
 */
final class DividerLocationListener implements PropertyChangeListener {

	private final ComparePanel panel;

	DividerLocationListener(ComparePanel panel) {
		this.panel = (ComparePanel) Preconditions.checkNotNull(panel);
	}

	public final void propertyChange(PropertyChangeEvent evt) {
		if (!JSplitPane.DIVIDER_LOCATION_PROPERTY.equals(evt.getPropertyName())) {
			return;
		}
		final JSplitPane splitPane = ComparePanel.getSplitPane(panel);
		// Only while the preview is shown does the divider belong to the user.
		if (splitPane.getParent() == null || !(evt.getNewValue() instanceof Integer)) {
			return;
		}
		ComparePanel.getOptions(panel).setPreviewSplitPaneDividerLocation(((Integer) evt.getNewValue()).intValue());
	}
}
