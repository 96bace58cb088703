/*
 * Runnable that sets the enabled state of a RemoteSyncPanel's refresh control to a flag fixed at
 * construction.
 */
package nortania;

final class EnableRunnable
	implements Runnable
{
	EnableRunnable(RemoteSyncPanel panel, boolean enable)
	{
		owner = panel;
		enabled = enable;
	}

	public final void run()
	{
		owner.getRefreshControl().setEnabled(enabled);
	}

	private RemoteSyncPanel owner;
	private boolean enabled;
}
