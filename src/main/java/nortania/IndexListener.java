/*
 * Callback interface that receives a single int index through onIndex.
 */
package nortania;

public interface IndexListener
{
	void onIndex( int i );
}
