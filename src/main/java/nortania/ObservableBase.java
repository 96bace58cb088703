/*
 * Base for objects that carry an enabled flag and a list of Executable listeners. setEnabled
 * reacts only to a real change and then runs an ActionRunner on the event dispatch thread.
 * notifyListeners calls every listener, and reset and clearQueue request a coalesced run.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ObservableBase {

	private final Collection listeners = new ArrayList();

	private final CoalescedRunnable eventQueue = new CoalescedRunnable(this);

	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	protected ObservableBase() {
	}

	/**
	 * The task is run once right after it is registered, so it takes on the current state at once.
	 */
	public void addTask(AbstractAction2 task) {
		Preconditions.checkNotNull(task);
		addListener((Executable) task);
		task.execute();
	}

	public CommandAction addSource(CommandAction model) {
		addListener(new EnabledBinding(this, model));
		return model;
	}

	public void addListener(Executable listener) {
		Preconditions.checkNotNull(listener);
		// Registering the same listener twice fails the argument check.
		Preconditions.checkArgument(!listeners.contains(listener), "");
		listeners.add(listener);
	}

	public void reset() {
		clearQueue();
	}

	protected void clearQueue() {
		CoalescedRunnable.requestRun(eventQueue);
	}

	protected void notifyListeners() {
		// Iterates over a copy, so a listener that adds listeners while being called does not
		// disturb the loop.
		Collection listenerList = new ArrayList(listeners);
		Iterator iter = listenerList.iterator();
		while (iter.hasNext()) {
			Executable listener = (Executable) iter.next();
			listener.execute();
		}
	}

	public void setEnabled(boolean v) {
		if (enabled == v) {
			return;
		}
		enabled = v;
		EdtUtils.runOnEdt(new ActionRunner(this));
	}

}
