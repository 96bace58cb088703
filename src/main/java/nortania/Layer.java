package nortania;

import javax.swing.Icon;

/**
 * One layer of a composite icon: an icon placed at an offset.
 */
public interface Layer {

    void setIcon(Icon icon);

    /**
     * Offset of the layer's icon from the composite icon's origin.
     */
    void setPosition(int x, int y);
}
