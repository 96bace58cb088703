/*
 * Comparator2 that treats its arguments as equal only when they are the same reference.
 */
package nortania;

final class IdentityPredicate implements Comparator2
{
	public final boolean areEqual( Object a, Object b )
	{
		if( a == b )
			return true;
		else
			return false;
	}
}
