/*
 * Settings page for automatic update checks and for the proxy used to reach the internet. The
 * constructor builds the controls and two nested grids, with the auth grid inside the proxy grid,
 * and links each checkbox to the fields it governs. It listens to the proxy and auth checkboxes so
 * their panels show or hide. readSettings fills the controls from an UpdateContext, and
 * writeSettings copies them back, throwing ParseFailure when a required host or username is blank.
 * A proxy or user counts as set when its stored value is non-null.
 */
package nortania;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class ProxySettingsPanel implements Listener, NamedPanel
{
	private final CheckBoxOption autoCheck=new CheckBoxOption(FormLabel.withColon("Automatically check for new program version"));
	private final ComboBoxField frequencyField;
	private final JLabel lastCheckLabel;

	private final CheckBoxOption useProxyCheck;
	private final TextEntryField hostField;
	private final NumberEntry portField;

	private final CheckBoxOption authCheck;
	private final TextEntryField usernameField;
	private final PasswordEditor passwordField;
	private final JComponent passwordNote;

	private final JComponent proxyPanel;
	private final JComponent authPanel;

	/**
	 * When requiredCheck is true, the auto-check box is forced on and locked, and the frequency is
	 * locked to ALWAYS.
	 */
	public ProxySettingsPanel(String programName, boolean requiredCheck)
	{
		autoCheck.setEnabled(!requiredCheck);
		autoCheck.setChecked(requiredCheck);

		frequencyField = new ComboBoxField("");
		frequencyField.addItems(Dates.values());
		// The default frequency is selected first, so a panel that is not required starts there; a
		// required one overrides it just below.
		frequencyField.setSelectedItem2(Dates.defaultFrequency());
		frequencyField.setEnabled(!requiredCheck);
		if (requiredCheck) frequencyField.setSelectedItem2(Dates.ALWAYS);

		lastCheckLabel = new JLabel();
		lastCheckLabel.setFont(FileResolver.smallFont());

		useProxyCheck=new CheckBoxOption("Use proxy server to connect to the internet");
		hostField=new TextEntryField("Host");
		portField=StreamFactory.createNumberedReader("Port",0,65536);

		authCheck=new CheckBoxOption("Proxy requires authentication");
		usernameField=new TextEntryField("Username");
		passwordField=new PasswordEditor("Password");
		passwordNote=TextAreas.createWrappedText("Note that the password will be stored in plain text in "+programName+"'s configuration area!",FileResolver.smallFont(),400);

		final GridLayoutBuilder authBuilder=new GridLayoutBuilder();
		authBuilder.startGrid();

		authBuilder.beginRow();
			authBuilder.alignTop();
		authBuilder.columnGap();
		authBuilder.rowGap();
		authBuilder.endRow();
		authBuilder.rowGap();
		authBuilder.endRow();
		authBuilder.rowGap();

		authBuilder.add(usernameField,0,1);
		authBuilder.add(passwordField,2,1);
		authBuilder.add(passwordNote,4,1,1,3);
		authPanel=authBuilder.build();

		GridLayoutBuilder proxyBuilder=new GridLayoutBuilder();
		proxyBuilder.startGrid();

		proxyBuilder.beginRow();
		proxyBuilder.alignTop();
		proxyBuilder.columnGap();
		proxyBuilder.rowGap();
		proxyBuilder.endRow();
		proxyBuilder.rowGap();
		proxyBuilder.endRow();
		proxyBuilder.rowGap();
		proxyBuilder.endRow();
		proxyBuilder.rowGap();

		proxyBuilder.add(hostField,0,1);
		proxyBuilder.add(portField.getField(),2,1);
		proxyBuilder.add(authCheck.getComponent(),4,1,1,3,true,true,true,false);
		proxyBuilder.add(authPanel,6,1,1,3);
		proxyPanel=proxyBuilder.build();

		useProxyCheck.addListener(this);
		authCheck.addListener(this);

		// Each checkbox is linked to the controls it governs; the proxy check also governs the
		// auth check, which in turn governs the username, password and note.
		Dependencies.link(autoCheck,new Dependency[]{Dependencies.of(frequencyField)});
		Dependencies.link(useProxyCheck,new Dependency[]{Dependencies.of(hostField),Dependencies.of(portField.getField()),Dependencies.of(authCheck)});
		Dependencies.link(authCheck,new Dependency[]{Dependencies.of(usernameField),Dependencies.of(passwordField),Dependencies.of(passwordNote)});
		// Run once here so the panels match the starting checkbox states before any event arrives.
		updateVisibility();
	}

	/**
	 * Fired by either the proxy or the auth checkbox; it only re-syncs panel visibility.
	 */
	public final void handle(Command e)
	{
		updateVisibility();
	}

	public final JComponent buildComponent()
	{
		final ButtonBuilder dependencies=ButtonBuilder.create();
		autoCheck.addTo(dependencies);
		frequencyField.addTo(dependencies);
		useProxyCheck.addTo(dependencies);
		hostField.addTo(dependencies);
		portField.getField().addTo(dependencies);
		authCheck.addTo(dependencies);
		usernameField.addTo(dependencies);
		passwordField.addTo(dependencies);
		dependencies.finish();

		final GridLayoutBuilder builder=new GridLayoutBuilder();
		builder.beginRow();
			builder.alignTop();
			builder.alignLeft();
		builder.rowGap();
		builder.endRow();
		builder.rowGap();
			builder.alignRight();
		builder.rowGap();
		builder.endRow();
		builder.rowGap();

		builder.add(autoCheck.getComponent(),0,0);
		builder.add(frequencyField.getComponent(),0,2,1,1,true,true,true,false);

		builder.add(lastCheckLabel,2,0,1,3,true,true,true,false);
		builder.add(useProxyCheck.getComponent(),4,0,1,3,true,true,true,false);
		builder.add(proxyPanel,6,0,1,3);

		return builder.build();
	}

	public final String getTitle()
	{
		return "Check for New Version";
	}

	public final void readSettings(UpdateContext settings)
	{
		// A locked auto-check, as in required mode, keeps its forced values instead of the stored
		// ones.
		if (autoCheck.isEnabled())
		{
			autoCheck.setChecked(settings.isAutoCheck());
			frequencyField.setSelectedItem2(settings.getFrequency());
		}

		final Date lastCheck= settings.getLastCheck();
		// Without a recorded check the label stays empty.
		if (lastCheck!=null)
		{
			final DateFormat dateFormat=DateFormat.getDateInstance(DateFormat.LONG);
			final String text=dateFormat.format(lastCheck);
			lastCheckLabel.setText("The last check was performed on "+text+".");
		}

		// Proxy use is inferred from a non-null host, and authentication from a non-null user.
		useProxyCheck.setChecked(settings.getProxyHost()!=null);
		hostField.setText(settings.getProxyHost());
		portField.setValue(settings.getProxyPort());

		authCheck.setChecked(settings.getProxyUser()!=null);
		usernameField.setText(settings.getProxyUser());
		passwordField.setText(settings.getProxyPassword());
	}

	public final void writeSettings(UpdateContext settings) throws ParseFailure
	{
		settings.setAutoCheck(autoCheck.isChecked());
		settings.setFrequency((Dates)frequencyField.getSelectedItem());

		// With the proxy off, the host is cleared and the port is reset to 3128.
		if (!useProxyCheck.isChecked())
		{
			settings.setProxyHost(null);
			settings.setProxyPort(3128);
		}
		else
		{
			String host=hostField.getPathText();
			// Only a null host, i.e. a blank field, is rejected here.
			if (host==null)
			{
				throw new ParseFailure(hostField,"Please enter a valid host.");
			}

			settings.setProxyHost(host);
			settings.setProxyPort(portField.getValue());
		}
		// Credentials are saved only when both proxy and auth are checked; otherwise user and
		// password are set to null, so unchecking the proxy also drops stored credentials.
		if (useProxyCheck.isChecked() && authCheck.isChecked())
		{
			final String user=usernameField.getPathText();
			if (user==null)
			{
				throw new ParseFailure(usernameField,"Please enter a username.");
			}

			settings.setProxyUser(user);
			settings.setProxyPassword(passwordField.getText());
		}
		else
		{
			settings.setProxyUser(null);
			settings.setProxyPassword(null);
		}
	}

	/**
	 * The auth panel shows only when both boxes are checked; the proxy panel depends on the proxy
	 * box alone.
	 */
	private void updateVisibility()
	{
		final boolean useProxy=useProxyCheck.isChecked();
		final boolean useAuth=useProxy && authCheck.isChecked();
		proxyPanel.setVisible(useProxy);
		authPanel.setVisible(useAuth);
	}
}
