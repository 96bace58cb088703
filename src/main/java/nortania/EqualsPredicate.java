package nortania;

/**
 * Compares by value through Objects.equal, unlike IdentityPredicate, which compares references.
 */
final class EqualsPredicate implements Comparator2
{
	public final boolean areEqual( Object obj, Object obj1 )
	{
		return Objects.equal( obj, obj1 );
	}
}
