/*
 * List selection listener that updates an AcceleratorsPanel's accelerator field once a selection
 * change settles, ignoring the intermediate events sent while the value is still adjusting.
 */
package nortania;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener3
	implements ListSelectionListener
{
	SelectionListener3(AcceleratorsPanel panel)
	{
		owner = panel;
	}

	public final void valueChanged(ListSelectionEvent event)
	{
		if (event.getValueIsAdjusting())
		{
			return;
		} else
		{
			AcceleratorsPanel.updateAcceleratorField(owner);
			return;
		}
	}

	private AcceleratorsPanel owner;
}
