package nortania;

import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * The program's own look and feel: Metal with the colors and font of a Theme.
 */
public final class ThemeLookAndFeel extends MetalLookAndFeel {
	private final MetalTheme metalTheme;

	public ThemeLookAndFeel(final Theme theme) {
		this.metalTheme = ((Theme) Preconditions.checkNotNull(theme)).toMetalTheme();
	}

	public final String getName() {
		return "NortaNia Theme";
	}

	public final String getID() {
		return "NortaNiaTheme";
	}

	public final String getDescription() {
		return "The look and feel of NortaNia, based on Metal";
	}

	/**
	 * The theme is installed right before the defaults are built from it.
	 */
	public final UIDefaults getDefaults() {
		MetalLookAndFeel.setCurrentTheme(metalTheme);
		return super.getDefaults();
	}

	/**
	 * As on the Mac, tables leave the copy key to the menus' "Copy Selected Information".
	 */
	protected final void initComponentDefaults(final UIDefaults table) {
		super.initComponentDefaults(table);
		new LookAndFeelSetup().installFocusColors(table);
		((InputMap) table.get("Table.ancestorInputMap")).remove(
			KeyStroke.getKeyStroke(KeyEvent.VK_C, AcceleratorModifiers.acceleratorModifier));
	}
}
