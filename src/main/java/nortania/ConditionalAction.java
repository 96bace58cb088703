/*
 * Task action that refreshes the host's view, enabled only while the host has a selected item.
 * When the provider's settings panel is enabled, the settings target is first set on a refresh
 * state object and the user must confirm. Declining stops before the refresh.
 */
package nortania;

final class ConditionalAction extends AbstractAction2 {
  private final RefreshAction2 state;
  private final Provider provider;
  private final CompareOptions options;

  public ConditionalAction(TaskHost context, Provider provider,
    CompareOptions options)
  {
    super(context);
    this.provider = (Provider) Preconditions.checkNotNull(provider);
    this.options = (CompareOptions) Preconditions.checkNotNull(options);
    state = new RefreshAction2((CompareOptions) Preconditions.checkNotNull(
      options
    ));
    context.addTask(this);
  }

  protected final void performAction(ObservableBase task) {
    TaskHost context = (TaskHost) task;
    ProfileSettings settings;
    if ( (settings = provider.createPanel()).isEnabled() ) {
      state.setTarget(settings.getTarget());
      if ( !Dialogs.confirm(state, options) ) {
        return;
      }
    }
    context.getView().refresh();
  }

  protected final boolean isActionEnabled(ObservableBase task) {
    TaskHost context = (TaskHost) task;
    return context.getSelectedItem() != null;
  }
}
