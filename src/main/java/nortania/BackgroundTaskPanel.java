package nortania;

import javax.swing.JComponent;

/**
 * A panel that is shown in a wizard page for a background task.
 * Derived classes can override setEnabledState method and enable
 * another component.
 */
public class BackgroundTaskPanel extends TaskPanelBase {
	
	private final WizardPage host;
	
	private final JComponent panel;
	
	/**
	 * Reset to false when a task is started.
	 */
	private boolean dismissed;
	
	/**
	 * The constructor.
	 *
	 * @param forPage The wizard page to which this panel is added.
	 * @param pullIntoView Passed on to the base class.
	 * @param nav The wizard model.
	 */
	public BackgroundTaskPanel( WizardPage forPage, boolean pullIntoView, WizardModel nav) {
		super( pullIntoView, nav);
		// Checked before forPage is used below.
		host = (WizardPage) Preconditions.checkNotNull( forPage);
		GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.add( PanelFactory.createPanel( true),
				builder.getLeftInset(), builder.getRightInset(), false,
				true, false,true);
		panel = builder.getPanel();
		// The panel is added to the page once, here. showMessage later adds content to it.
		forPage.addContent( panel);
	}
	
	protected final void showMessage( String text) {
		host.addComponent( panel, text);
		PanelFactory.update();
	}
	
	protected final void scheduleUpdate() {
		// Hands the update to EdtUtils.runOnEdt rather than running it on the calling thread.
		EdtUtils.runOnEdt( new BackgroundTaskUpdater( this));
	}
	
	/**
	 * Enables or disables the navigation bar of the page.
	 *
	 * @param enabled Whether the navigation should be enabled.
	 */
	protected void setEnabledState( boolean enabled) {
		host.getNavigationBar().setFirstEnabled( enabled);
	}
	
	/**
	 * Starts the task.
	 *
	 * @param taskName The name of the task.
	 * @param errorHandler The handler that runs the task.
	 */
	public final void runTask( String taskName, ErrorHandler errorHandler) {
		// Cleared before starting so a dismissal from an earlier run does not carry over.
		dismissed = false;
		startTask( taskName, errorHandler);
	}
	
	// Static accessors for the panel's state
	static boolean isDismissed( BackgroundTaskPanel taskPanel) {
		return taskPanel.dismissed;
	}
	
	static boolean markDismissed( BackgroundTaskPanel taskPanel, boolean value) {
		taskPanel.dismissed = value;
		return value;
	}
	
	static void blockButtonsOf( BackgroundTaskPanel taskPanel) {
		taskPanel.blockButtons();
	}
	
	static WizardPage getHost( BackgroundTaskPanel taskPanel) {
		return taskPanel.host;
	}
	
}
