/*
 * Action that exports the current comparison to HTML through SyncRunner. It passes the left and
 * right file paths, the compare panel's current diff and context-line setting, the sink and the
 * app context. It is always executable and registers itself with the host.
 */
package nortania;

final class RunSyncAction extends ActionBase
{
	private final ComparisonRequest source;
	private final AppContext options;
	private final SinkModel sink;

	public RunSyncAction( Host host, ComparisonRequest comparison, SinkModel sinkModel, AppContext appContext )
	{
		super( host );
		source = (ComparisonRequest)Preconditions.checkNotNull( comparison );
		sink = (SinkModel)Preconditions.checkNotNull( sinkModel );
		options = (AppContext)Preconditions.checkNotNull( appContext );
		host.addAction( this );
	}

	protected final void execute( Action2 action )
	{
		SyncOptions panel = source.getComparePanel();
		SyncRunner.exportHtml( source.getLeftModel().getFile().getAbsolutePath(), source.getRightModel().getFile().getAbsolutePath(), panel.getCurrentDiff(), sink, panel.getViewSettings().getContextLines(), options );
	}

	protected final boolean canExecute( Action2 action )
	{
		return true;
	}
}
