/*
 * Persistence exception that carries only a reason message.
 */
package nortania;

final class NamedComponent extends PersistenceException
{
	public NamedComponent(final String reason)
	{
		super(reason);
	}
}
