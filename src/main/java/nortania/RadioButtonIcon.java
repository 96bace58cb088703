/*
 * Shared 13-pixel radio button icon that draws each state from a sprite sheet rendered once, on
 * first paint. The sheet has 4 columns of 13x13 cells (normal, disabled, pressed, armed) in 2 rows
 * (unselected, selected). paintIcon maps the button model to a column and a row and copies that
 * single cell. Rendering uses Metal look-and-feel colours, so the cells keep the theme that was
 * active at first paint.
 */
package nortania;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

final class RadioButtonIcon
	implements Icon, UIResource
{

	public static Icon getInstance()
	{
		return instance;
	}

	private RadioButtonIcon()
	{
	}

	public final void paintIcon(Component component, Graphics graphics, int x, int y)
	{
		if (image == null)
		{
			// 52x26 holds the 4x2 grid of 13-pixel cells.
			image = new BufferedImage(52, 26, BufferedImage.TYPE_INT_ARGB);
			renderImage();
		}
		AbstractButton button = (AbstractButton)component;
		ButtonModel model = button.getModel();
		boolean selected = model.isSelected();
		boolean enabled = model.isEnabled();
		boolean pressed = model.isPressed();
		boolean armed = model.isArmed();
		int k;
		
		// Column: disabled gives 1, pressed and armed gives 2, armed but not pressed gives 3,
		// anything else, including pressed but not armed, gives 0.
		if (enabled)
		{
			if (!pressed || !armed)
			{
				if (armed)
				{
					k = 3;
				} else
				{
					k = 0;
				}
			} else
			{
				k = 2;
			}
		} else
		{
			k = 1;
		}
		// Translating keeps the cell copy at 0,0, and the finally block restores the caller's
		// origin even if drawing fails.
		graphics.translate(x, y);
		try
		{
			// Example: a selected, armed, unpressed button copies source x 39 to 52 and y 13 to 26
			// into the 13x13 target.
			graphics.drawImage(image, 0, 0, 13, 13, k * 13, (selected ? 1 : 0) * 13, k * 13 + 13, (selected ? 1 : 0) * 13 + 13, component);
		}
		finally
		{
			graphics.translate(-x, -y);
		}
	}

	public final int getIconWidth()
	{
		return 13;
	}

	public final int getIconHeight()
	{
		return 13;
	}

	private void renderImage()
	{
		Graphics2D graphics2d = image.createGraphics();
		// Antialiasing is turned on for the smooth ovals, and the previous hint is put back before
		// disposal.
		Object oldAntialiasing = graphics2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		try
		{
			graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Rectangle rectangle = new Rectangle(0, 0, 13, 13);
			for (int i = 0; i <= 3; i++)
			{
				int cellX = i * 13;
				for (int k = 0; k <= 1; k++)
				{
					int cellY = k * 13;
					// Each cell is drawn in local coordinates 0 to 12 after moving to its corner;
					// the clip stops strokes from spilling into neighbouring cells.
					graphics2d.translate(cellX, cellY);
					try
					{
						graphics2d.setClip(rectangle);
						boolean enabled;
						boolean selected;
						boolean pressed;
						boolean armed;

						// Cell state is derived from grid position and must stay in step with the
						// column lookup in paintIcon.
						enabled = i != 1;
						selected = k == 1;
						pressed = i == 2;
						armed = i == 3;
						// Disabled cells get no gradient fill, only the outline in the disabled
						// colour.
						if (enabled)
						{
							Color color;
							Color color1;
							if (pressed)
							{
								color = MetalLookAndFeel.getControlShadow();
								color1 = MetalLookAndFeel.getControlHighlight();
							} else
							{
								color = MetalLookAndFeel.getControl();
								color1 = MetalLookAndFeel.getControlHighlight().brighter();
							}
							graphics2d.setPaint(new GradientPaint(0.0F, 0.0F, color, 12F, 12F, color1));
							graphics2d.fillOval(0, 0, 12, 12);
						}
						if (pressed || armed)
						{
							paintOuterRing(graphics2d, 1, 1, 10);
						}
						if (selected)
						{
							paintCheckmark(graphics2d, enabled, 4, 4, 5);
						}
						graphics2d.setColor(enabled ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlDisabled());
						graphics2d.drawOval(0, 0, 12, 12);
					}
					finally
					{
						graphics2d.translate(-cellX, -cellY);
					}
				}

			}

		}
		finally
		{
			graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);
			graphics2d.dispose();
		}
		return;
	}

	/**
	 * Draws a 10-pixel ring at 1,1 with the focus gradient and a 1.5-pixel stroke, then restores
	 * the previous stroke.
	 */
	private static void paintOuterRing(Graphics2D graphics2d, int i, int j, int k)
	{
		graphics2d.setPaint(Gradients.createFocusPaint(1, 1, 11, 11));
		Stroke stroke = graphics2d.getStroke();
		try
		{
			graphics2d.setStroke(outlineStroke);
			graphics2d.drawOval(1, 1, 10, 10);
		}
		finally
		{
			graphics2d.setStroke(stroke);
		}
	}

	/**
	 * Draws a 5-pixel dot at 4,4, centred in the 13-pixel cell: enabled dots use the
	 * RadioButton.check colour with two faint white arcs as a highlight, and disabled dots a flat
	 * disabled colour.
	 */
	private static void paintCheckmark(Graphics2D graphics2d, boolean enabled, int i, int j, int k)
	{
		graphics2d.translate(4, 4);
		try
		{
			if (enabled)
			{
				graphics2d.setColor(UIManager.getColor("RadioButton.check"));
				graphics2d.fillOval(0, 0, 5, 5);
				graphics2d.setColor(new Color(1.0F, 1.0F, 1.0F, 0.3F));
				graphics2d.drawArc(0, 0, 5, 5, 95, 80);
				graphics2d.drawArc(1, 1, 4, 4, 120, 30);
			} else
			{
				graphics2d.setColor(MetalLookAndFeel.getControlDisabled());
				graphics2d.fillOval(0, 0, 5, 5);
			}
		}
		finally
		{
			graphics2d.translate(-4, -4);
		}
		return;
	}

	/**
	 * Null until the first paintIcon call builds the sheet.
	 */
	private BufferedImage image;
	private static final Stroke outlineStroke = new BasicStroke(1.5F);
	/**
	 * Single shared instance returned by getInstance.
	 */
	private static final Icon instance = new RadioButtonIcon();

}
