/*
 * Single-method callback that is handed an ErrorHandler to act on.
 */
package nortania;

public interface Callback
{
	void accept(ErrorHandler errorHandler);
}
