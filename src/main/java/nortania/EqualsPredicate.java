/*
 * Comparator2 whose areEqual defers to Objects.equal on both arguments.
 */
package nortania;

final class EqualsPredicate implements Comparator2
{
	public final boolean areEqual( Object a, Object b )
	{
		return Objects.equal( a, b );
	}
}
