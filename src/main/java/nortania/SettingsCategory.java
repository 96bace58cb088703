/*
 * A settings category whose pages are driven by one ContextAdapter. load passes a ProfileSettings
 * object to the adapter's load and onResult passes it to the adapter's save. The base task
 * receives the project serializer configuration.
 */
package nortania;

final class SettingsCategory extends CachingTask {
  private final SettingsPage adapter;

  public SettingsCategory(final AppContext context) {
    super("Settings", new ErrorReporter2(context), ProjectStore.createSerializer());
    adapter = new ContextAdapter(this);
    adapter.init();
    initPages();
  }

  protected void load(final Persistable persistable) throws ParseFailure {
    final ProfileSettings settings = (ProfileSettings) persistable;
    adapter.load(settings);
  }

  protected void onResult(final Persistable persistable) {
    final ProfileSettings settings = (ProfileSettings) persistable;
    adapter.save(settings);
  }
}
