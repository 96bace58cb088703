package nortania;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener3
	implements ListSelectionListener
{
	SelectionListener3(AcceleratorsPanel acceleratorspanel)
	{
		owner = acceleratorspanel;
	}

	public final void valueChanged(ListSelectionEvent listselectionevent)
	{
		// Intermediate events are skipped while the selection is still changing, so the field
		// updates once per finished change.
		if (listselectionevent.getValueIsAdjusting())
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
