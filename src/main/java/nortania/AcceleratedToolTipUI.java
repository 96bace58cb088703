package nortania;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ToolTipUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.View;

/**
 * This class implements a custom ToolTipUI which shows the accelerator
 * for associated actions next to the description.
 */
final public class AcceleratedToolTipUI extends ToolTipUI {
	
	/**
	 * One shared instance serves every tooltip, so installUI overwrites the fields below each time
	 * and they hold the settings from the most recent install.
	 */
	private static final AcceleratedToolTipUI instance = new AcceleratedToolTipUI();
	
	/**
	 * Stores the common property change listener
	 */
	static private PropertyChangeListener sharedListener;
	
	private PropertyChangeListener listener;
	
	// Font used for accelerator string
	private Font subTextFont;
	
	private String acceleratorDelimiter;
	
	// Whether hide the accelerator keystroke
	private boolean hideAccelerator;
	
	/**
	 * Returns the shared instance for every component rather than creating a new UI.
	 */
	public static ComponentUI createUI(JComponent c) {
		return instance;
	}
	
	/**
	 * We load listeners and get custom settings for this tooltip.
	 */
	public final void installUI(JComponent c) {
		JToolTip tip = (JToolTip) c;
		LookAndFeel.installColorsAndFont(tip, "ToolTip.background",
				"ToolTip.foreground", "ToolTip.font");
		// Runs after installColorsAndFont so that, for a disabled component, the inactive border
		// and colors replace the defaults just installed.
		installBorderAndColors(tip);
		BasicHTML.updateRenderer(tip, tip.getTipText());
		// Listen for property changes
		
		if (sharedListener == null) {
			sharedListener = new ToolTipPropertyListener();
		}
		listener = sharedListener;
		tip.addPropertyChangeListener(listener);
		subTextFont = MetalLookAndFeel.getSubTextFont();
		acceleratorDelimiter = UIManager.getString("MenuItem.acceleratorDelimiter");
		// Falls back to "-" when the look and feel defines no delimiter. The delimiter is placed
		// between the modifier text and the key text.
		if( acceleratorDelimiter == null)
			acceleratorDelimiter = "-";
		Boolean hideBoolean = (Boolean) UIManager.get("ToolTip.hideAccelerator");
		// A missing or false setting leaves the accelerator shown.
		this.hideAccelerator = hideBoolean != null && hideBoolean.booleanValue();
	}
	
	/**
	 * Need to clear the border and property listener
	 */
	public final void uninstallUI(JComponent c) {
		LookAndFeel.uninstallBorder(c);
		// Non-HTML text clears the renderer client property, so getHtmlView returns null
		// afterwards.
		BasicHTML.updateRenderer(c, "");
		// Stop listening for property changes
		c.removePropertyChangeListener(sharedListener);
		listener = null;
	}
	
	/**
	 * Draw the tooltip string in HTML or plain text with the accelerator.
	 */
	public final void paint(Graphics g, JComponent c) {
		JToolTip tip = (JToolTip) c;
		Font f = tip.getFont();
		Dimension size = tip.getSize();
		// Fill the tip with background color.
		g.setColor(tip.getBackground());
		g.fillRect(0, 0, size.width, size.height);
		g.setColor(tip.getForeground());
		// Set the font
		g.setFont(f);
		String tipText = StringUtils.trimToEmpty(tip.getTipText());
		Insets insets = tip.getInsets();
		// Shrink the paint area with insets.
		Rectangle paintArea = new Rectangle(insets.left, insets.top, size.width
				- (insets.left + insets.right), size.height
				- (insets.top + insets.bottom));
		// Use the HTML view if there is one
		View htmlView = getHtmlView(tip);
		// An HTML tip paints only its view, so the accelerator appears only with plain text.
		if( htmlView != null) {
			htmlView.paint(g, paintArea);
			return;
		}
		// Draw the plain text if not HTML
		FontMetrics metrics = tip.getFontMetrics(f);
		// The 3 pixel offset is half of the 6 pixel text margin that getPreferredSize adds.
		int x = paintArea.x + 3;
		int y = paintArea.y + metrics.getAscent();
		g.drawString(tipText, x, y);
		// We have the tip text, add the accelerator part if available
		String acceleratorText = getAcceleratorText(tip);
		if( acceleratorText != null) {
			g.setFont(subTextFont);
			// The 12 pixel gap matches the gap reserved in getPreferredSize. Keep the two values
			// in step, or the accelerator gets clipped.
			g.drawString(acceleratorText, x + metrics.stringWidth( tipText) + 12, y);
		}
	}
	
	public final Dimension getPreferredSize(JComponent c) {
		JToolTip tip = (JToolTip) c;
		Insets insets = tip.getInsets();
		Dimension prefSize = new Dimension(insets.left + insets.right,
				insets.top + insets.bottom);
		// Introduce some margin for the drawn text
		String tipText = StringUtils.trimToEmpty(tip.getTipText());
		// Empty text yields only the insets, the size of the border alone.
		if( tipText.length() > 0) {
			View htmlView = getHtmlView(tip);
			if( htmlView != null) {
				prefSize.width += (int) htmlView.getPreferredSpan(View.X_AXIS);
				prefSize.height += (int) htmlView.getPreferredSpan(View.Y_AXIS);
			} else {	// Plain text dimensions
				FontMetrics fm = tip.getFontMetrics(tip.getFont());
				// Example: insets of 2 on each side, text 100 wide and accelerator 40 wide give a
				// width of 2+2+100+6+40+12 = 162.
				prefSize.width += fm.stringWidth( tipText) + 6;
				prefSize.height += fm.getHeight();
				// Add extra space for accelerator text
				String acceleratorText = getAcceleratorText(tip);
				if( acceleratorText != null) {
					fm = tip.getFontMetrics(subTextFont);
					prefSize.width += fm.stringWidth( acceleratorText) + 12;
				}
			}
		}
		return prefSize;
	}
	
	/**
	 * The preferred size, narrowed by what the HTML view can shrink.
	 */
	public final Dimension getMinimumSize(JComponent c) {
		JToolTip tip = (JToolTip) c;
		Dimension dim = getPreferredSize(tip);
		View htmlView = getHtmlView(tip);
		if( htmlView != null)
			dim.width -= ( htmlView.getPreferredSpan(View.X_AXIS) - htmlView.getMinimumSpan(View.X_AXIS));
		return dim;
	}
	
	/**
	 * The preferred size, widened by what the HTML view can grow.
	 */
	public final Dimension getMaximumSize(JComponent c) {
		JToolTip tip = (JToolTip) c;
		Dimension dim = getPreferredSize(tip);
		View htmlView = getHtmlView(tip);
		if( htmlView != null) {
			dim.width += ( htmlView.getMaximumSpan(View.X_AXIS) - htmlView.getPreferredSpan(View.X_AXIS));
		}
		return dim;
	}
	
	/**
	 * Return the view of the HTML renderer or null.
	 */
	private static View getHtmlView(JToolTip tip) {
		// BasicHTML.updateRenderer sets this property only for HTML text.
		return (View) tip.getClientProperty(BasicHTML.propertyKey);
	}
	
	/**
	 * Return text of accelerator associated with the JTooltip by
	 * their component or null.
	 */
	private String getAcceleratorText(JToolTip tip) {
		// Get the accelerator of associated component if available
		if( tip == null || this.hideAccelerator)
			return null;
		
		JComponent comp = tip.getComponent();
		// Only a KeyBoundComponent supplies a key binding. A null component fails the instanceof
		// check.
		if( comp instanceof KeyBoundComponent) {
			KeyBoundComponent keyBound = (KeyBoundComponent) comp;
			KeyStroke ks = ActionBinding2.toKeyStroke(keyBound.getKeyBinding());
			if( ks != null)
				return StringUtils.join(KeyEvent.getKeyModifiersText(ks.getModifiers()),
						this.acceleratorDelimiter, KeyEvent.getKeyText(ks.getKeyCode()));
		}
		return null;
	}
	
	/**
	 * Installs the border and colors, using the inactive versions
	 * if the associated component is disabled.
	 */
	private static void installBorderAndColors(JComponent c) {
		// If component is present and disabled use inactive version of
		// border/color.
		JComponent comp = ((JToolTip)c).getComponent();
		// A tip without a component uses the active border and colors.
		if (comp != null && ! comp.isEnabled() ) {
			// The inactive keys are optional in the look and feel. Each falls back to its active
			// counterpart on its own.
			if (UIManager.getBorder( "ToolTip.borderInactive") != null) {
				LookAndFeel.installBorder(c, "ToolTip.borderInactive");
			} else {
				LookAndFeel.installBorder(c, "ToolTip.border");
			}
			if (UIManager.getColor( "ToolTip.backgroundInactive") != null) {
				LookAndFeel.installColors(c, "ToolTip.backgroundInactive",
						"ToolTip.foregroundInactive");
			} else {
				LookAndFeel.installColors(c, "ToolTip.background",
						"ToolTip.foreground");
			}
		} else {
			LookAndFeel.installBorder(c, "ToolTip.border");
			LookAndFeel.installColors(c, "ToolTip.background",
					"ToolTip.foreground");
		}
	}
	
	/**
	 * Gives access to the private installation of borders and colors.
	 */
	static void installTheme( AcceleratedToolTipUI aui, JComponent toolTip) {
		installBorderAndColors( toolTip);
	}

}
