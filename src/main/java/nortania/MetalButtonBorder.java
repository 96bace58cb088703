/*
 * A Swing border for buttons that draws from a strip of eight pre-rendered 11x11 images built from
 * Metal look-and-feel colors. The constructor renders every segment once; paintBorder then picks
 * one or more segment indices from the button model's state and paints them through an
 * ImagePainter, layering later segments over earlier ones. getInstance returns one shared
 * composite border that wraps this painter between a one-pixel right adjustment and the button's
 * margin.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

final class MetalButtonBorder implements Border, UIResource {
    /**
     * The same 3-pixel insets are returned for every component.
     */
    private static final Insets insets = new Insets(3, 3, 3, 3);
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static Border instance;
    private final int buttonWidth;
    private final int buttonHeight;
    private final ImagePainter painter;

    public static Border getInstance() {
        if (instance == null) {
            // The outer EmptyBorder has a right inset of -1, trimming one pixel from the right
            // side, and the inner MarginBorder adds the button's margin inside this border.
            instance = new BorderUIResource.CompoundBorderUIResource(new CompoundBorder(new EmptyBorder(0, 0, 0, -1), new MetalButtonBorder()), new BasicBorders.MarginBorder());
        }
        return instance;
    }

    /**
     * The strip is TYPE_INT_ARGB because every shade below is drawn with partial alpha
     * onto a transparent background.
     */
    private MetalButtonBorder() {
        // 11 << 3 makes the strip 88 pixels wide, so segment n starts at x = 11 * n.
        this.buttonWidth = 11;
        this.buttonHeight = 11;
        // The eight button states are rendered side by side into one image strip.
        BufferedImage image = new BufferedImage(this.buttonWidth << 3, this.buttonHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics2D = image.createGraphics();
        try {
            // After each translate, clipping to (0, 0, 11, 11) keeps that segment's drawing out of
            // its neighbours.
            clipToButton(graphics2D);
            graphics2D.setColor(MetalLookAndFeel.getControlDarkShadow());
            ReferenceIdGenerator.drawCornerBorder(graphics2D, 1, 1, this.buttonWidth - 2, this.buttonHeight - 2, 2, true);
            ColorUIResource colorUIResource = MetalLookAndFeel.getControl();
            // Segment 0: dark-shadow outline plus a bevel from two shades of the control color.
            paintBevel(graphics2D, ImageUtil.shade(colorUIResource, 1.0d, 1.2d), ImageUtil.shade(colorUIResource, 1.0d, 0.8d));
            graphics2D.translate(this.buttonWidth, 0);
            clipToButton(graphics2D);
            graphics2D.setColor(MetalLookAndFeel.getControlDarkShadow());
            ReferenceIdGenerator.drawCornerBorder(graphics2D, 1, 1, this.buttonWidth - 2, this.buttonHeight - 2, 2, true);
            ColorUIResource colorUIResource2 = MetalLookAndFeel.getControl();
            Color shade = ImageUtil.shade(colorUIResource2, 1.0d, 1.2d);
            Color shade2 = ImageUtil.shade(colorUIResource2, 1.0d, 0.8d);
            paintBevel(graphics2D, shade, shade2);
            // Segment 1 repeats segment 0 and adds a frame that uses the darker shade on the
            // top-left and the lighter shade on the bottom-right.
            paintRaisedFrame(graphics2D, ImageUtil.withAlpha(shade2, 80), ImageUtil.withAlpha(shade2, 60), ImageUtil.withAlpha(shade, 80), ImageUtil.withAlpha(shade, 120));
            graphics2D.translate(this.buttonWidth, 0);
            clipToButton(graphics2D);
            // Segments 2 and 3 are identical: only an outline in the lighter control shadow.
            graphics2D.setColor(MetalLookAndFeel.getControlShadow());
            ReferenceIdGenerator.drawCornerBorder(graphics2D, 1, 1, this.buttonWidth - 2, this.buttonHeight - 2, 2, true);
            graphics2D.translate(this.buttonWidth, 0);
            clipToButton(graphics2D);
            graphics2D.setColor(MetalLookAndFeel.getControlShadow());
            ReferenceIdGenerator.drawCornerBorder(graphics2D, 1, 1, this.buttonWidth - 2, this.buttonHeight - 2, 2, true);
            graphics2D.translate(this.buttonWidth, 0);
            clipToButton(graphics2D);
            graphics2D.setColor(MetalLookAndFeel.getControlShadow());
            ReferenceIdGenerator.drawCornerBorder(graphics2D, 1, 1, this.buttonWidth - 2, this.buttonHeight - 2, 2, true);
            // Segment 4: the same outline with a frame of highlight on the top-left and shadow on
            // the bottom-right.
            ColorUIResource controlHighlight = MetalLookAndFeel.getControlHighlight();
            ColorUIResource controlShadow = MetalLookAndFeel.getControlShadow();
            paintRaisedFrame(graphics2D, ImageUtil.withAlpha(controlHighlight, 120), ImageUtil.withAlpha(controlHighlight, 80), ImageUtil.withAlpha(controlShadow, 40), ImageUtil.withAlpha(controlShadow, 60));
            graphics2D.translate(this.buttonWidth, 0);
            clipToButton(graphics2D);
            // Segments 5 to 7 have no outline; they hold only frames, meant to be painted over
            // segment 0.
            ColorUIResource colorUIResource3 = MetalLookAndFeel.getControl();
            Color shade3 = ImageUtil.shade(colorUIResource3, 1.0d, 1.2d);
            Color shade4 = ImageUtil.shade(colorUIResource3, 1.0d, 0.8d);
            paintRaisedFrame(graphics2D, ImageUtil.withAlpha(shade3, 120), ImageUtil.withAlpha(shade3, 80), ImageUtil.withAlpha(shade4, 60), ImageUtil.withAlpha(shade4, 80));
            graphics2D.translate(this.buttonWidth, 0);
            clipToButton(graphics2D);
            // Segments 6 and 7 take their frames from the primary control colors, segment 6 from
            // the primary shadow and segment 7 from the primary control.
            ColorUIResource primaryControlShadow = MetalLookAndFeel.getPrimaryControlShadow();
            Color shade5 = ImageUtil.shade(primaryControlShadow, 1.0d, 1.2d);
            Color shade6 = ImageUtil.shade(primaryControlShadow, 1.2d, 0.8d);
            paintRaisedFrame(graphics2D, ImageUtil.withAlpha(shade5, 100), ImageUtil.withAlpha(shade5, 120), ImageUtil.withAlpha(shade6, 120), ImageUtil.withAlpha(shade6, 100));
            graphics2D.translate(this.buttonWidth, 0);
            clipToButton(graphics2D);
            ColorUIResource primaryControl = MetalLookAndFeel.getPrimaryControl();
            Color shade7 = ImageUtil.shade(primaryControl, 1.0d, 1.2d);
            Color shade8 = ImageUtil.shade(primaryControl, 1.2d, 0.8d);
            paintRaisedFrame(graphics2D, ImageUtil.withAlpha(shade7, 100), ImageUtil.withAlpha(shade7, 120), ImageUtil.withAlpha(shade8, 120), ImageUtil.withAlpha(shade8, 100));
        } finally {
            graphics2D.dispose();
        }
        // Setting the system property q.metal.button.border.save writes the strip as
        // metal.button.border.png in the working directory; a write failure is ignored.
        if (Boolean.getBoolean("q.metal.button.border.save")) {
            try {
                ImageIO.write(image, "png", new File("metal.button.border.png"));
            } catch (IOException e) {
            }
        }
        // The painter receives the whole strip and the size of one segment; paintSegment picks a
        // segment by its x offset.
        this.painter = new ImagePainter(image, this.buttonWidth, this.buttonHeight, 5, 5);
    }

    public final void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
        AbstractButton button;
        ButtonModel model;
        // The component must be an AbstractButton; the cast fails for anything else.
        if ((model = (button = (AbstractButton) component).getModel()).isEnabled()) {
            // Pressed and armed takes precedence over every other state and paints segment 1
            // alone.
            if (model.isPressed() && model.isArmed()) {
                paintSegment(graphics, button, 1, x, y, width, height);
            } else if (button.isRolloverEnabled()) {
                // A rollover-enabled button paints segment 4 when rolled over and armed, segment 3
                // when selected, and no border at all otherwise.
                if (model.isRollover() && model.isArmed()) {
                    paintSegment(graphics, button, 4, x, y, width, height);
                } else if (model.isSelected()) {
                    paintSegment(graphics, button, 3, x, y, width, height);
                }
            } else if (!(button instanceof JButton) || !((JButton) button).isDefaultButton()) {
                paintSegment(graphics, button, 0, x, y, width, height);
                if (model.isArmed()) {
                    paintSegment(graphics, button, 7, x, y, width, height);
                } else {
                    paintSegment(graphics, button, 5, x, y, width, height);
                }
            } else {
                // A default button gets segments 0 and 6, plus 7 when armed: an armed default
                // button layers 0, 6 and 7.
                paintSegment(graphics, button, 0, x, y, width, height);
                paintSegment(graphics, button, 6, x, y, width, height);
                if (model.isArmed()) {
                    paintSegment(graphics, button, 7, x, y, width, height);
                }
            }
        } else if (model.isSelected() || !button.isRolloverEnabled()) {
            paintSegment(graphics, button, 2, x, y, width, height);
        }
    }

    public final boolean isBorderOpaque() {
        // The segments contain transparent pixels, so the border can't claim to fill its area.
        return false;
    }

    public final Insets getBorderInsets(Component component) {
        return insets;
    }

    private void clipToButton(Graphics2D g) {
        g.setClip(new Rectangle(0, 0, this.buttonWidth, this.buttonHeight));
    }

    /**
     * Moves the origin to the border's corner so the painter works at (0, 0), reading from x =
     * index * 11 in the strip (index 6 reads from 66); the finally block restores the origin even
     * if painting throws.
     */
    private void paintSegment(Graphics graphics, Component component, int index, int x, int y, int width, int height) {
        graphics.translate(x, y);
        try {
            this.painter.paint(graphics, index * this.buttonWidth, 0, width, height, component);
        } finally {
            graphics.translate(-x, -y);
        }
    }

    private void paintBevel(Graphics2D g, Color bottomRightColor, Color topLeftColor) {
        // The bottom-right part is drawn at alpha 80 and the top-left part at alpha 60.
        g.setColor(ImageUtil.withAlpha(bottomRightColor, 80));
        ReferenceIdGenerator.drawBottomRightBevel(g, 1, 1, this.buttonWidth - 1, this.buttonHeight - 1, 2);
        g.setColor(ImageUtil.withAlpha(topLeftColor, 60));
        ReferenceIdGenerator.drawTopLeftBevel(g, 0, 0, this.buttonWidth - 2, this.buttonHeight - 2, 2);
    }

    /**
     * Draws two nested bevels per side: the outer pair at inset 2 and the inner pair at insets 3
     * and 4, each in its own color.
     */
    private void paintRaisedFrame(Graphics2D g, Color outerTopLeft, Color innerTopLeft, Color innerBottomRight, Color outerBottomRight) {
        g.setColor(outerTopLeft);
        ReferenceIdGenerator.drawTopLeftBevel(g, 2, 2, this.buttonWidth - 3, this.buttonHeight - 3, 1);
        g.setColor(innerTopLeft);
        ReferenceIdGenerator.drawTopLeftBevel(g, 3, 3, this.buttonWidth - 5, this.buttonHeight - 5, 0);
        g.setColor(innerBottomRight);
        ReferenceIdGenerator.drawBottomRightBevel(g, 4, 4, this.buttonWidth - 4, this.buttonHeight - 4, 0);
        g.setColor(outerBottomRight);
        ReferenceIdGenerator.drawBottomRightBevel(g, 2, 2, this.buttonWidth - 3, this.buttonHeight - 3, 1);
    }
}
