package nortania;

/**
 * Adapter between text-context and SettingsCategory.
 */
final class ContextAdapter extends ContextBase {

  /**The settings category to adapt this context to.*/
  private SettingsCategory category;

  /**
   * Constructor.
   * 
   * @param aCategory
   *                The category to wrap.
   */
  ContextAdapter(SettingsCategory aCategory) {
    super();
    // The category is not checked; activate shows it with the given panel and null as the second
    // argument.
    category = aCategory;
  }

  /**
   * Activates this context.
   * 
   * @param aPanel
   *                The panel to activate.
   */
  protected void activate(NamedPanel aPanel) {
    // Show category.
    category.getOrCreate(aPanel, null);
  }
}
