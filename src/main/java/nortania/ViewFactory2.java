/*
 * Supplies, on each getValue, a new WindowGroup wrapping a MenuBarProvider built from the
 * controller.
 */
package nortania;

final class ViewFactory2 implements ValueProvider2 {
  private ComparisonController source;

  ViewFactory2(ComparisonController source) {
    this.source = source;
  }

  public final Object getValue() {
    return
      new WindowGroup(
        new MenuBarProvider(source)
      );
  }
}
