/*
 * Declares the four Help actions, attaches a command object to each, and builds the Help and
 * Window menus. registerActions gives each id its label and description, registerCommands binds
 * each id to a handler built from the controller's config, links and settings, and createHelpMenu
 * places the ids in the menu. The ids are shared static constants, so registration, commands and
 * menus all refer to the same actions.
 */
package nortania;

import java.util.Date;

public final class HelpMenuActions extends Host
{
	private static final ActionId REGISTER=ActionId.of("help-register");
	private static final ActionId LICENSE_INFO =ActionId.of("help-license-info");
	private static final ActionId UPDATE_CHECK =ActionId.of("help-update-check");
	private static final ActionId ABOUT =ActionId.of("help-about");

	public static void registerActions(ActionRegistry actionRegistry)
	{
		actionRegistry.register(REGISTER,null,Messages.text("Register"),"Enter registration data.",null,new Object[0]);
		actionRegistry.register(LICENSE_INFO,null,"License Information","Show information about the registered license file.",null,new Object[0]);
		actionRegistry.register(UPDATE_CHECK,null,Messages.text("Check for New Version"),"Check www.vendor.example for new program version.",null,new Object[0]);
		actionRegistry.register(ABOUT,null,"About NortaNia","Shows information about NortaNia",null,new Object[0]);
	}

	public static void registerCommands(PropertyCodec commandRegistry, AppContext appContext, Callback completionCallback, ObservableBase scheduler, ComparisonController controller)
	{
		CompareSettings appConfig=controller.getSettings();
		commandRegistry.addItem(REGISTER,new RegistrationAction(controller.getConfig(),appContext,controller.getLinks()));
		// License information formats dates with the user's configured date format.
		commandRegistry.addItem(LICENSE_INFO,new LicenseInfoAction(appContext,controller.getConfig(),controller.getLinks(),appConfig.getDateFormat().getDateFormat()));

		ActionId actionId=UPDATE_CHECK;
		// The update check also gets, from the license, the date until which free updates run.
		CheckVersionAction action=new CheckVersionAction(
			ReleaseInfo2.getInstance().getUpdateChecker(),
			appConfig.getUpdateCheck(),
			completionCallback,
			appContext,
			controller.getConfig().getLicense().getFreeUpdatesUntil()
		);
		// The action follows the scheduler and is registered as the update check command.
		scheduler.addTask(action);
		CheckVersionAction checkAction=action;
		commandRegistry.addItem(actionId,checkAction);

		// About is bound to a CopyDateAction that uses the configured date format.
		commandRegistry.addItem(ABOUT,new CopyDateAction(appContext,appConfig.getDateFormat().getDateFormat()));
	}

	public static MenuGroup createWindowMenu(ActionRegistry actionRegistry)
	{
		final MenuBuilder builder=actionRegistry.createMenu("Window");
		// The Window menu holds only a label entry named window.
		builder.addLabel("window");
		final MenuGroup menu=builder.build();
		return menu;
	}

	public static MenuGroup createHelpMenu(ActionRegistry actionRegistry)
	{
		final MenuBuilder builder=actionRegistry.createMenu("Help");
		builder.addAction(REGISTER);
		builder.addAction(LICENSE_INFO);

		builder.addSeparator();
		builder.addAction(UPDATE_CHECK);

		// On Windows the About entry and its separator are left out of the Help menu.
		if (!OsCheck.isWindows())
		{
			builder.addSeparator();
			builder.addAction(ABOUT);
		}

		final MenuGroup menu=builder.build();
		return menu;
	}

	public HelpMenuActions()
	{
		setEnabled(true);
	}
}
