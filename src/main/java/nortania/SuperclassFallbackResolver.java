/*
 * Codec wrapper that decodes through its delegate and, when encoding fails with a
 * ConversionException, retries with a new instance of the object's superclass if that superclass
 * is still Persistable; the retry goes through encode itself, so it keeps climbing the hierarchy.
 */
package nortania;

public class SuperclassFallbackResolver
	implements ReferenceCodec
{
	public SuperclassFallbackResolver(ReferenceCodec codec)
	{
		delegate = (ReferenceCodec)Check.notNull(codec);
	}

	public final String encode(Persistable instance)
	throws PersistenceException
	{
		try
		{
			return delegate.encode(instance);
		} catch (ConversionException failure)
		{
			
			Class cls;
			Class superCls;
			
			cls = instance.getClass();
			Class persistableClass;
			
			superCls = cls.getSuperclass();
			if ((persistableClass = arrayClass) == null)
			{
				// Caches the Persistable class object, taken from an array's component type.
				arrayClass = persistableClass = (new Persistable[0]).getClass().getComponentType();
			}
			if (persistableClass.isAssignableFrom(superCls))
			{
				try
				{
					// The superclass needs an accessible no-argument constructor; instantiation
					// errors are wrapped in ConversionException.
					return encode((Persistable)superCls.newInstance());
				}
				catch (ConversionException superclassFailure)
				{
					// If the superclass also fails to convert, the subclass's original failure is
					// rethrown.
					throw failure;
				}
				catch (InstantiationException e)
				{
					throw new ConversionException(e);
				}
				catch (IllegalAccessException e)
				{
					throw new ConversionException(e);
				}
			}
			throw failure;
		}
	}

	public final Persistable decode(String source)
	throws PersistenceException
	{
		return delegate.decode(source);
	}

	public SuperclassFallbackResolver()
	{
	}

	private ReferenceCodec delegate;
	private static Class arrayClass;
}
