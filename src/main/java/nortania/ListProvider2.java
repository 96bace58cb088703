/*
 * Interface that supplies a List for a given Query.
 */
package nortania;

import java.util.List;

public interface ListProvider2
{
	List listFor( Query query );
}
