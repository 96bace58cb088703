/*
 * Command that refreshes the target it obtains from its RemoteSyncPanel each time it is performed.
 */
package nortania;

final class ReloadAction extends CommandAction
{
	ReloadAction(RemoteSyncPanel remotesyncpanel)
	{
		wrapper = remotesyncpanel;
	}

	public final void perform()
	{
		RemoteSyncPanel.refreshTargetOf(wrapper).refresh();
	}

	private RemoteSyncPanel wrapper;
}
