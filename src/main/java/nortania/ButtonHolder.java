/*
 * Base for lazily built panels that put a primary-role button on the primary panel and a
 * secondary-role button on the secondary panel through a Layout, keeping only the primary one.
 */
package nortania;

import javax.swing.JButton;

public abstract class ButtonHolder extends LazyPanelBase
{
	private JButton btnEdit;

	protected ButtonHolder()
	{
	}

	protected final JButton createButton(Layout layout)
	{
		btnEdit = layout.addButton(getPrimaryPanel(), ButtonRole.PRIMARY);
		layout.addButton(getSecondaryPanel(), ButtonRole.SECONDARY);
		return btnEdit;
	}
}
