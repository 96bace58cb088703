/*
 * Supplies a new AcceleratorSettings instance on each create call.
 */
package nortania;

final class ProviderFactory
	implements ProviderSource
{
	public final Persistable create()
	{
		return new AcceleratorSettings();
	}
}
