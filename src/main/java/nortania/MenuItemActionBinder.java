/*
 * Binds an action to a menu item: besides the base binding it applies the action's accelerator and
 * tooltip and, unless diagnostics are quiet, logs warnings for a tooltip that is missing, equal to
 * the name, or lacking a final period. When an accelerator has a separate character-keystroke
 * form, a rebinding of the item's input is queued on the event thread.
 */
package nortania;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class MenuItemActionBinder extends ComponentActionBinder
{
	public void bindAction(AbstractAction action)
	{
		super.bindAction(action);
		String actionName = ActionBinding2.getName(action);
		String description = ActionBinding2.getDescription(action);
		setProperty("AcceleratorKey", null, ActionBinding2.getAccelerator(action));
		setProperty("ShortDescription", null, description);
		if (ObjectDescriber.isQuiet())
		{
			return;
		}
		// This check comes first, so an action whose name equals its tooltip gets only this
		// warning and no others.
		if (ObjectUtil.equal(actionName, description))
		{
			DebugLog.getInstance().warn(
					(new StringBuffer("action '")).append(ObjectDescriber.describe(action)).append(
							"': same name and tooltip ('").append(actionName).append("')")
					.toString());
			return;
		}
		// An empty tooltip is accepted silently; only a null one triggers the missing-tooltip
		// warning.
		if ("".equals(description))
		{
			return;
		}
		if (description == null)
		{
			DebugLog.getInstance().warn(
					(new StringBuffer("no tooltip specified for '")).append(ObjectDescriber.describe(action)).append("' ('").append(
							actionName).append("')").toString());
			return;
		}
		if (!description.endsWith("."))
		{
			DebugLog.getInstance().warn(
					new StringBuffer("tooltip for '").append(ObjectDescriber.describe(action)).append("' ('").append(
							actionName).append("') does not end with period").toString());

		}
	}

	protected void setProperty(String key, Object extra, Object value)
	{
		JMenuItem menuItem = (JMenuItem)getComponent();
		if (key.equals("AcceleratorKey"))
		{
			KeyStroke accelerator = (KeyStroke)value;
			menuItem.setAccelerator(accelerator);
			KeyStroke charStroke;
			
			// Identity comparison: a rebinding is queued only when toCharStroke returns a
			// different KeyStroke object.
			if ((charStroke = KeyStrokes2.toCharStroke(accelerator)) != accelerator) 
			{
				SwingUtilities.invokeLater(new AcceleratorRebinder(this, menuItem, accelerator, charStroke));
			}
			return;
		}
		if (key.equals("ShortDescription"))
		{
			// The tooltip is stored as a client property on the item, not set as its tooltip text.
			menuItem.putClientProperty("ShortDescription", value);
		} else
		{
			super.setProperty(key, extra, value);
			return;
		}
	}

	private MenuItemActionBinder(JMenuItem menuItem, byte byte0)
	{
		super(menuItem);
	}

	/**
	 * Parent maps are searched first, so the outermost map in the chain that binds the stroke to
	 * doClick is the one changed and nearer maps are left as they are; returns whether any map
	 * changed.
	 */
	private boolean moveBinding(InputMap inputMap, KeyStroke fromStroke, KeyStroke toStroke)
	{
		InputMap parent;
		
		if ((parent = inputMap.getParent()) != null)
		{
			if (moveBinding(parent, fromStroke, toStroke))
			{
				return true;
			}
		}
		Object value;
		
		if (!"doClick".equals(value = inputMap.get(fromStroke)))
		{
			return false;
		}
		inputMap.remove(fromStroke);
		inputMap.put(toStroke, value);
		return true;
	}

	MenuItemActionBinder(JMenuItem menuItem)
	{
		this(menuItem, (byte) 0);
	}

	// Synthetischer Zugriff, um move-Zugriff zu ermöglichen
	static boolean moveBindingFrom(MenuItemActionBinder oldBinder, InputMap inputMap, KeyStroke fromStroke, KeyStroke toStroke)
	{
		return oldBinder.moveBinding(inputMap, fromStroke, toStroke);
	}
}
