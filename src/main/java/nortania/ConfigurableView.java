/*
 * Checkable action tied to a BooleanSetting: its selected state starts from the setting's value,
 * it is enabled for any modifiable, and performing it writes the current selection back to the
 * setting.
 */
package nortania;

final class ConfigurableView extends AbstractAction2
{
	public ConfigurableView(ActionContext context, BooleanSetting setting)
	{
		super(context);
		settings = (BooleanSetting)Check.notNull(setting);
		setSelectable(true);
		setSelected(setting.get());
		context.register(this);
	}

	protected final boolean isActionEnabled(ObservableBase modifiable)
	{
		return true;
	}

	protected final void performAction(ObservableBase modifiable)
	{
		settings.set(isSelected());
	}

	private final BooleanSetting settings;
}
