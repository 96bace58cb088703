package nortania;

import java.util.Iterator;
import java.util.Set;

final class RemoveEntriesAction extends ActionBase2
{
	private final SelectionSource selection;
	private final Filter2 filter;

	public RemoveEntriesAction( RemoveRequest request, SelectionSource source, Filter2 filter1 )
	{
		super( request );
		selection = (SelectionSource)Preconditions.checkNotNull( source );
		filter = (Filter2)Preconditions.checkNotNull( filter1 );
		setName( Names.removeEntries() );
		setKey( ActionKeys.REMOVE );
		request.addAction( this );
	}

	protected final void execute( Action2 action1 )
	{
		RemoveRequest request = (RemoveRequest)action1;
		SelectionModel selectionmodel;
		(selectionmodel = selection.getProfiles()).getSelection().removeAll( request.getEntries() );
		SelectionUtil.clearSelection2( selectionmodel.getHostModel() );
	}

	/**
	 * An empty request disables the action. Any requested item whose entry is found and matches
	 * the filter blocks the whole removal.
	 */
	protected final boolean canRun( Action2 action1 )
	{
		RemoveRequest request = (RemoveRequest)action1;
		Set set;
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
