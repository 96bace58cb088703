package nortania;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Table of row objects. Actions added to it make up the popup menu of its rows, and the first
 * enabled one runs on a double click. A right click on the header offers a menu that hides and
 * shows columns; that menu is rebuilt, on the event thread, whenever the columns are recreated
 * from the model.
 */
public class ComparisonTable extends JTable {

    private final List actions = new ArrayList();
    private List columnActions = new ArrayList();
    private ResetTask2 pending;

    /**
     * A row model's table is created as its ActionKeys table, so the model can hand it out.
     */
    public static ComparisonTable create(TableModel model) {
        Preconditions.checkNotNull(model);
        if (model instanceof RowModelBase) {
            return new ActionKeys(model);
        }
        return new ComparisonTable(model);
    }

    public ComparisonTable(TableModel model) {
        super(model);
        MouseClickAdapter clicks = new MouseClickAdapter(this);
        addMouseListener(clicks);
        getTableHeader().addMouseListener(clicks);
    }

    /**
     * Row models learn which table shows them.
     */
    public void setModel(TableModel model) {
        TableModel old = getModel();
        super.setModel(model);
        if (old instanceof RowModelBase && old != model && ((RowModelBase) old).getKeys() == (Object) this) {
            RowModelBase.setKeys((RowModelBase) old, null);
        }
        if (model instanceof RowModelBase && this instanceof ActionKeys) {
            RowModelBase.setKeys((RowModelBase) model, (ActionKeys) this);
        }
    }

    /**
     * Also called from the JTable constructor, before this class's fields are set.
     */
    public void createDefaultColumnsFromModel() {
        super.createDefaultColumnsFromModel();
        if (pending == null) {
            pending = new ResetTask2(this);
            SwingUtilities.invokeLater(pending);
        }
    }

    /**
     * Adds an action to the rows' popup menu and binds its key stroke while the table has focus.
     */
    public final void addAction(CommandAction action) {
        Preconditions.checkNotNull(action);
        actions.add(action);
        KeyStroke keyStroke = action.getKeyStroke();
        if (keyStroke != null) {
            getInputMap(WHEN_FOCUSED).put(keyStroke, action);
            getActionMap().put(action, action);
        }
    }

    /**
     * Gives every column this preferred width; the auto resize mode shares out the rest.
     */
    public final void setPreferredWidth(int width) {
        Enumeration columns = getColumnModel().getColumns();
        while (columns.hasMoreElements()) {
            ((TableColumn) columns.nextElement()).setPreferredWidth(width);
        }
    }

    /**
     * Right click on the header: the column menu. Right click on a row: the row menu, after
     * selecting the row unless it already is. Left double click on a row: the first enabled action.
     */
    public final void handleClick(MouseEvent e) {
        if (e.getSource() == getTableHeader()) {
            if (SwingUtilities.isRightMouseButton(e)) {
                showColumnMenu(e);
            }
            return;
        }
        int row = rowAtPoint(e.getPoint());
        if (SwingUtilities.isRightMouseButton(e)) {
            if (row >= 0 && !isRowSelected(row)) {
                getSelectionModel().setSelectionInterval(row, row);
            }
            showRowMenu(e.getPoint());
        } else if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2 && row >= 0) {
            for (int i = 0; i < actions.size(); i++) {
                CommandAction action = (CommandAction) actions.get(i);
                if (action.isEnabled()) {
                    action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
                    return;
                }
            }
        }
    }

    private void showRowMenu(Point point) {
        if (actions.isEmpty()) {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < actions.size(); i++) {
            menu.add(new JMenuItem((CommandAction) actions.get(i)));
        }
        menu.show(this, point.x, point.y);
    }

    private void showColumnMenu(MouseEvent e) {
        if (columnActions.isEmpty()) {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < columnActions.size(); i++) {
            HideableColumn action = (HideableColumn) columnActions.get(i);
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(action.getName(), action.isSelected());
            item.addActionListener(action);
            menu.add(item);
        }
        menu.show(getTableHeader(), e.getX(), e.getY());
    }

    /**
     * One hide/show action for each column the table has now.
     */
    static void reset(ComparisonTable table) {
        List list = new ArrayList();
        Enumeration columns = table.getColumnModel().getColumns();
        while (columns.hasMoreElements()) {
            list.add(new HideableColumn(table, (TableColumn) columns.nextElement()));
        }
        table.columnActions = list;
    }

    static void setPending(ComparisonTable table, ResetTask2 task) {
        table.pending = task;
    }
}
