package nortania;

/**
 * Reference comparison, so equal but distinct objects count as different.
 */
final class IdentityPredicate implements Comparator2
{
	public final boolean areEqual( Object obj, Object obj1 )
	{
		if( obj == obj1 )
			return true;
		else
			return false;
	}
}
