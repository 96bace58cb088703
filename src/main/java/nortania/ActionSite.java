package nortania;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * The actions of a window: its menu bar and tool bar, switched on and off together, and the
 * status bar and navigation the window offers to them (null where it has none).
 */
public interface ActionSite {

    JMenuBar createMenuBar();

    JComponent createToolBar();

    void setActionsEnabled(boolean enabled);

    DirectoryCompareFrame getStatusBar();

    MainFrame getNavigation();
}
