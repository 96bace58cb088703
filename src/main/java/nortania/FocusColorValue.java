/*
 * Lazy UI default that yields the Metal look and feel's focus colour when it is first looked up;
 * the setup argument is not kept.
 */
package nortania;

import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;

final class FocusColorValue
	implements javax.swing.UIDefaults.LazyValue
{
	FocusColorValue(LookAndFeelSetup setup)
	{
	}

	public final Object createValue(UIDefaults uidefaults)
	{
		return MetalLookAndFeel.getFocusColor();
	}
}
