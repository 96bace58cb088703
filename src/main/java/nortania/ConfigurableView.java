package nortania;

final class ConfigurableView extends AbstractAction2
{
	/**
	 * Toggle action mirroring a boolean setting. It starts from the setting's value and writes the
	 * new state back on each execute.
	 */
	public ConfigurableView(ActionContext context, BooleanSetting setting)
	{
		super(context);
		settings = (BooleanSetting)Check.notNull(setting);
		setToggle(true);
		setSelected(setting.get());
		context.register(this);
	}

	protected final boolean isEnabledFor(ObservableBase modifiable)
	{
		return true;
	}

	protected final void execute(ObservableBase modifiable)
	{
		settings.set(isSelected());
	}

	private final BooleanSetting settings;
}
