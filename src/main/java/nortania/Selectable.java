/*
 * Declares a boolean selected flag with a setter and a getter.
 */
package nortania;

public interface Selectable
{
    void setSelected(boolean flag);

    boolean isSelected();
}
