/*
 * Split pane look whose divider is a SplitPaneDivider; createUI is the factory the Swing UI
 * manager calls, and it returns a new instance for each split pane.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public final class SplitPaneUI extends BasicSplitPaneUI
{
	public static ComponentUI createUI(JComponent component)
	{
		return new SplitPaneUI();
	}

	public final BasicSplitPaneDivider createDefaultDivider()
	{
		return new SplitPaneDivider(this);
	}
}
