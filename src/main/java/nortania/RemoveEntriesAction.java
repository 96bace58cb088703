/*
 * Action that removes the requested entries from the selection's profile set and then clears the
 * host model's selection. It registers itself with the request when constructed.
 */
package nortania;

import java.util.Iterator;
import java.util.Set;

final class RemoveEntriesAction extends ActionBase2
{
	private final SelectionSource selection;
	private final Filter2 filter;

	public RemoveEntriesAction( RemoveRequest request, SelectionSource source, Filter2 filter )
	{
		super( request );
		selection = (SelectionSource)Preconditions.checkNotNull( source );
		this.filter = (Filter2)Preconditions.checkNotNull( filter );
		setName( Names.removeEntries() );
		setKey( ActionKeys.REMOVE );
		request.addAction( this );
	}

	protected final void execute( Action2 action )
	{
		RemoveRequest request = (RemoveRequest)action;
		SelectionModel selectionModel;
		(selectionModel = selection.getProfiles()).getSelection().removeAll( request.getEntries() );
		SelectionUtil.clearSelection2( selectionModel.getHostModel() );
	}

	protected final boolean canRun( Action2 action )
	{
		RemoveRequest request = (RemoveRequest)action;
		Set set;
		// The action cannot run for an empty request, nor when any entry maps through wrapProfile
		// to a non-null item for which the filter reports a window.
		if( (set = request.getEntries()).isEmpty() )
			return false;
		for( Iterator iterator = set.iterator(); iterator.hasNext(); )
		{
			Item item = (Item)iterator.next();
			Item entry;
			if( (entry = selection.wrapProfile( item )) != null && filter.hasWindow( entry ) )
				return false;
		}
		return true;
	}
}
