/*
 * An object renderer that can also return a description string.
 */
package nortania;

public interface DescribedRenderer extends ObjectRenderer {
  public String getDescription();
}
