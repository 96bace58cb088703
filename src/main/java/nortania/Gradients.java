package nortania;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Gradient paints for hand-painted controls.
 */
public final class Gradients {

    private Gradients() {
    }

    /**
     * Runs from a light tint of the focus color at x1,y1 to the full focus color at x2,y2.
     */
    public static Paint createFocusPaint(int x1, int y1, int x2, int y2) {
        Color focus = UIManager.getColor("Focus.color");
        if (focus == null) {
            focus = MetalLookAndFeel.getFocusColor();
        }
        Color light = ColorUtils.mix(focus, Color.WHITE, 0.5);
        return new GradientPaint(x1, y1, light, x2, y2, focus);
    }
}
