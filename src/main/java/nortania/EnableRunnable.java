package nortania;

/**
 * Holds the flag so that enabling the refresh control can be deferred until run.
 */
final class EnableRunnable
	implements Runnable
{
	EnableRunnable(RemoteSyncPanel remotesyncpanel, boolean flag)
	{
		owner = remotesyncpanel;
		enabled = flag;
	}

	public final void run()
	{
		owner.getRefreshControl().setEnabled(enabled);
	}

	private RemoteSyncPanel owner;
	private boolean enabled;
}
