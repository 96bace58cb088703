/*
 * Supplies a label and a tooltip text for each integer index.
 */
package nortania;

public interface LabelSource {

    String getLabel(int i);

    String getTooltip(int i);
}
