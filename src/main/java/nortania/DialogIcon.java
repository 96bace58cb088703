/*
 * Named dialog icon whose image depends on the platform. On macOS, or when the system property
 * q.messageDialogs.largeIcon is true, the large icon is drawn on a 64×64 composite with the
 * application's large icon at offset (32,32). Otherwise the small icon is used.
 */
package nortania;

import javax.swing.Icon;

public final class DialogIcon extends NamedIdentity
{
	private final Icon icon;
	private final Icon largeIcon;

	DialogIcon(String name, Icon icon, Icon largeIcon)
	{
		super(name);
		this.icon = icon;
		this.largeIcon = largeIcon;
	}

	public final Icon getIcon()
	{
		if (OsCheck.isMacOs() || Boolean.getBoolean("q.messageDialogs.largeIcon"))
		{
			// Without a large icon, the dialogs' default icon is used, or the small icon if that
			// is null.
			if (largeIcon==null)
			{
				Icon defaultIcon = Dialogs.getDefaultIcon();
				return defaultIcon!=null ? defaultIcon : icon;
			}
			else
			{
				CompositeIcon compositeIcon=new CompositeIcon(64,64);
				Layer bottomLayer=compositeIcon.addLayer();
				bottomLayer.setIcon(largeIcon);

				Icon appIcon=Dialogs.getLargeIcon();
				if (appIcon!=null)
				{
					Layer topLayer=compositeIcon.addLayer();
					topLayer.setIcon(appIcon);
					topLayer.setPosition(32,32);
				}

				return compositeIcon;
			}
		}
		else
		{
			return icon;
		}
	}
}
