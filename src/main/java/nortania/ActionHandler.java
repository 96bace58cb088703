/*
 * Forwards each action event, whatever it contains, to
 * WindowActivationTracker.fireActivationChange for the tracker given at construction.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionHandler
	implements ActionListener
{
	ActionHandler(WindowActivationTracker windowactivationtracker)
	{
		owner = windowactivationtracker;
	}

	public final void actionPerformed(ActionEvent actionevent)
	{
		WindowActivationTracker.fireActivationChange(owner);
	}

	private WindowActivationTracker owner;
}
