package nortania;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Combines a tree with a table that shows the rows belonging to the
 * node selected in the tree.
 *
 */
public final class TreeTableView {
    private static final Logger2 LOG
            = LoggerFactory.getLogger("q.ui.treetable");

    /**
     * Theme handed to every tree cell renderer built in the constructor; changing it affects only
     * views created afterwards.
     */
    private static Defaults defaultTheme = Defaults.DEFAULT;

    private final TreeModelHolder treeModel = new TreeModelHolder();

    private final AbstractRowModel tableView;
    private final ItemsProvider rowProvider;
    private final SortedSource sourceProvider;
    private final Ordering valueExtractor;
    private final Ordering labelExtractor;
    private final JScrollPane treeScrollPane;
    private final JScrollPane tableScrollPane;
    private final FilterHeaderPanel navigator;

    /**
     * Default true: rows come from the whole subtree of the selected node, not just its direct
     * children.
     */
    private boolean recursive = true;
    private boolean tableEnabled = true;
    /**
     * Set while the tree selection is changed from code, so that updateEnabledState returns early
     * instead of re-evaluating.
     */
    private boolean updatingSelection;
    /**
     * True only while reload fetches rows and swaps them in; isBusy reports it.
     */
    private boolean loading;
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    /**
     * Stored by reference and read by filterVisible; the constructor sets it to an empty list
     * through select(null).
     */
    private List visibleItems;

    public TreeTableView(List columns,
            ObjectRenderer renderer,
            ItemsProvider rowProvider,
            SortedSource sourceProvider,
            Ordering valueExtractor,
            Ordering labelExtractor) {
        this(prepareTable(columns), renderer, rowProvider, sourceProvider,
                valueExtractor, labelExtractor);
    }

    /**
     * The table is registered right after it is created, before any view code uses it; getTable
     * later casts its component to AcceleratorTableView.
     */
    private static AcceleratorTable prepareTable(List columns) {
        AcceleratorTable table = AcceleratorTable.create(columns, true);
        AcceleratorTableView.register(table);
        return table;
    }

    private TreeTableView(AbstractRowModel tableView,
            ObjectRenderer renderer,
            ItemsProvider rowProvider,
            SortedSource sourceProvider,
            Ordering valueExtractor,
            Ordering labelExtractor) {
        // sourceProvider is the only argument not checked, so it may arrive here as null.
        Preconditions.checkNotNull(tableView);
        Preconditions.checkNotNull(tableView.getActionKeys());
        Preconditions.checkNotNull(renderer);
        Preconditions.checkNotNull(rowProvider);
        Preconditions.checkNotNull(valueExtractor);
        Preconditions.checkNotNull(labelExtractor);
        this.tableView = tableView;
        this.rowProvider = rowProvider;
        this.sourceProvider = sourceProvider;
        this.valueExtractor = valueExtractor;
        this.labelExtractor = labelExtractor;

        final AppTree tree = new AppTree(treeModel);
        tree.configure();
        tree.setHandlesEnabled(true);
        Preconditions.checkNotNull(renderer);
        final TreeCellRenderer cellRenderer;
        // Described renderers get their own tree cell renderer; any other renderer is wrapped in
        // an ObjectTreeCellRenderer.
        if (renderer instanceof DescribedRenderer) {
            final DescribedRenderer describedRenderer
                    = (DescribedRenderer) renderer;
            cellRenderer = new DescribedTreeCellRenderer(
                    describedRenderer, defaultTheme);
        } else {
            cellRenderer = new ObjectTreeCellRenderer(renderer,
                    defaultTheme);
        }
        tree.setCellRenderer(cellRenderer);
        tree.installDefaults();
        tree.installSelectionHandling();
        tree.addTreeSelectionListener(
                new TreeSelectionHandler2(this));

        // reload captures and restores several selected row objects, so the table allows multiple
        // intervals.
        tableView.getActionKeys().getSelectionModel().setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        navigator = new FilterHeaderPanel(new FilterHandler(this),
                tableView, "File Filter");

        // The tree gets a fixed 180x150 size, and the table below starts at 300x150.
        treeScrollPane = new TreeScrollPane(treeModel.getTree());
        TreeTableUtils.setFixedSize(treeScrollPane,
                new Dimension(180, 150));

        final AcceleratorTableView table = getTable();
        tableScrollPane = TableScrollPane.createSized(
                table, new Dimension(300, 150));
        // The sorting listener orders rows by the same value extractor that filterVisible matches
        // against.
        TableListeners.install(table, new SortingListener(
                this, table, false, valueExtractor));

        // Start with an empty root.
        select(null);
    }

    /**
     * Gets the tree component.
     *
     * @return the component.
     */
    public AppTree getTree() {
        return treeModel.getTree();
    }

    /**
     * Provides access to the scroll pane containing the tree.
     *
     * @return the scroll pane, never {@code null}.
     */
    public JScrollPane getTreeScrollPane() {
        return treeScrollPane;
    }

    /**
     * Gets the root node, if it is a {@code ValueNode}.
     *
     * @return a {@code ValueNode} instance or {@code null} if there is
     * no such node.
     *
     */
    public ValueNode getSelectedNode() {
        // This reads the tree root, not the selected tree node; the selected node's value comes
        // from getSelectedNodeValue.
        final BranchNode root = treeModel.getRoot();
        return !(root instanceof ValueNode)
                ? null
                : (ValueNode) root;
    }

    /**
     * Gets the value of the root node.
     *
     * @return the value, or {@code null} if there is no value node.
     */
    public Object getSelectedValue() {
        final ValueNode node = getSelectedNode();
        if (node == null) {
            return null;
        }
        return node.getValue();
    }

    /**
     * Shows the given value as the root of the tree.
     *
     * @param value the value or {@code null} to clear the tree.
     */
    public void select(Object value) {
        selectValue(value, true, true);
    }

    /**
     * Gets the table.
     *
     * @return the table.
     */
    public AcceleratorTableView getTable() {
        return (AcceleratorTableView) tableView.getActionKeys();
    }

    /**
     * Provides access to the scroll pane containing the table.
     *
     * @return the scroll pane, never {@code null}.
     */
    public JScrollPane getTableScrollPane() {
        return tableScrollPane;
    }

    /**
     * Provides access to the table model.
     *
     * @return the model, never {@code null}.
     */
    public AbstractRowModel getTableView() {
        return tableView;
    }

    /**
     * Checks, if the table selection is recursive.
     *
     * @return {@code true}|{@code false}
     */
    public boolean isRecursive() {
        return recursive;
    }

    /**
     * Sets whether the table contains all recursive values or just the
     * values directly under the node selected in the tree.
     *
     * @param recursive {@code true}|{@code false}
     */
    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    /**
     * Returns null when nothing is selected or the selection is not a ValueNode, and that null is
     * passed on to rowProvider.findAll.
     */
    private Object getSelectedNodeValue() {
        Object c = treeModel.getTree().getLastSelectedPathComponent();
        if (!(c instanceof ValueNode)) {
            return null;
        }

        final ValueNode valueNode = (ValueNode) c;
        return valueNode.getValue();
    }

    /**
     * Allows or disallows enabling the tree and the table.
     *
     * @param enabled {@code true} to allow, {@code false} to disable
     * them.
     *
     */
    public void setTableEnabled(boolean enabled) {
        // Nothing to do when the flag is unchanged.
        if (enabled == tableEnabled) {
            return;
        }

        tableEnabled = enabled;
        updateEnabledState();
    }

    /**
     * Checks whether we are currently busy loading data.
     *
     * @return {@code true}|{@code false}
     */
    public boolean isBusy() {
        return loading;
    }

    /**
     * Adds the given listener to the filter panel.
     *
     * @param listener the listener.
     *
     */
    public void addListener(FindHistory listener) {
        navigator.addListener(listener);
    }

    /**
     * Reloads the table rows and updates the enabled state of the
     * views.
     *
     * @param enabled passed on to {@link #reload(boolean, boolean)} as
     * {@code selectPrevious}.
     */
    public void setEnabledState(boolean enabled) {
        // Read before reloading, so focus moves to the tree only when the table goes from enabled
        // to disabled.
        final boolean oldTableEnabled = tableView.getActionKeys().isEnabled();
        reload(enabled, true);

        // If the table has just been disabled, give the tree the focus.
        if (oldTableEnabled && !tableView.getActionKeys().isEnabled()
                && treeModel.getTree().isEnabled()
                && treeModel.getTree().isRootVisible()) {
            treeModel.getTree().requestFocusInWindow();
        }
        updateEnabledState();
    }

    /**
     * @return the tree component. Never {@code null}.
     */
    public JComponent getTreeComponent() {
        return navigator.getTreePanel();
    }

    /**
     * Sets the given value as the parent node of the tree.
     * This recreates all children using the given source provider.
     * If the value is {@code null}, the root of the tree is cleared.
     *
     * @param value the value or {@code null}.
     * @param _select passed on to {@link #reload(boolean, boolean)} as
     * {@code selectPrevious}.
     */
    private void selectValue(Object value,
            boolean _select, boolean recreate) {
        // Only a null value clears the tree; any other value becomes, or replaces, the root's
        // value.
        final boolean changed = value != null;
        if (changed) {
            // If there already is a value node, set the new value on
            // it. If not, create a new root node.
            ValueNode node = getSelectedNode();
            if (node != null) {
                node.setValue(value);
            } else {
                node = new ValueNode(value, labelExtractor);
                treeModel.setRoot(node);
            }
            treeModel.getTree().setShowsRootHandles(false);
            treeModel.getTree().setRootVisible(true);

            // Read before the update rebuilds the children, so the old selection can be found
            // again afterwards.
            final Object previous = getSelectedNodeValue();
            final NodeModelAdapter model
                    = new NodeModelAdapter(sourceProvider, labelExtractor);
            final TreeUpdater d = TreeUpdater.create(
                    treeModel, model, displayMode);

            d.update(node, true, null);

            if (previous != null) {
                BranchNode matchNode = null;
                // Every node returned here is cast to ValueNode. Values are compared by identity,
                // so an equal but different instance is not matched.
                for (final Iterator iterator = new NodeIterator(getSelectedNode());
                        iterator.hasNext();) {
                    final ValueNode vNode = (ValueNode) iterator.next();
                    if (vNode.getValue() == previous) {
                        matchNode = vNode;
                        break;
                    }
                }

                // Restore the previous selection, if its value is still
                // in the tree.
                if (matchNode != null && getSelectedNodeValue() != previous) {
                    selectAndScroll(treeModel.getTree(), matchNode);
                }
            }

            // Verify selection: if nothing is selected, select the
            // first row.
            if (getSelectedNodeValue() == null) {
                // The flag is cleared in finally, so a failing setSelectionRow cannot leave
                // updateEnabledState blocked for good.
                updatingSelection = true;
                try {
                    treeModel.getTree().setSelectionRow(0);
                } finally {
                    updatingSelection = false;
                }
            } else {
                // The table is reloaded here only when a node is already selected; after selecting
                // row 0 no reload happens in this method.
                reload(_select, true);
            }
        } else {
            // The new empty root is installed before the old root's children are cleared, and the
            // table is emptied as well.
            treeModel.getTree().setRootVisible(false);

            final BranchNode root = treeModel.getRoot();
            treeModel.setRoot(new BranchNode());
            if (root != null) {
                root.clearChildren();
            }
            setVisibleItems(Collections.EMPTY_LIST);
        }
        updateEnabledState();
    }

    /**
     * Selects the given node, expanding its parent and scrolling it into
     * view. Clears the selection if the node is {@code null}.
     */
    private static void selectAndScroll(AppTree tree, BranchNode node) {
        if (node == null) {
            tree.setSelectionPath(null);
        } else {
            final TreePath path = node.getTreePath();
            final TreePath parentPath = path.getParentPath();
            // The root has no parent path, so there is nothing to expand for it.
            if (parentPath != null) {
                tree.expandPath(parentPath);
            }
            tree.setSelectionPath(path);
            tree.scrollPathToVisible(path);
        }
    }

    /**
     * @return the panel containing the table.
     */
    public JComponent getTableComponent() {
        return navigator.getTablePanel();
    }

    /**
     * Checks whether the current enabled state of tree and table is
     * consistent with the current values. Updates it, if
     * necessary.
     */
    private void updateEnabledState() {
        EdtUtils.assertEdt();
        if (updatingSelection) {
            // While updating the selection, the enabled state should
            // not be changed.
            return;
        }

        final boolean enableTable;
        // The tree needs a ValueNode root. The table also needs at least one row, so with a root
        // but no rows only the tree is enabled.
        final boolean enableTree = tableEnabled && getSelectedNode() != null;
        if (tableEnabled && tableView.getRowCount() > 0) {
            enableTable = true;
        } else {
            enableTable = false;
        }

        // The table can only be enabled together with the tree.
        if (!enableTree && enableTable) {
            throw new DialogException("table but no tree enabled");
        }

        // Skips the setters when both components already have the wanted state.
        if (treeModel.getTree().isEnabled() == enableTree
                && getTable().isEnabled() == enableTable) {
            LOG.debug("ignored");
            return;
        }

        EdtUtils.assertEdt();
        if (LOG.isDebugEnabled()) {
            LOG.debug("enable tree: " + enableTree
                    + ", enable table: " + enableTable);
        }

        treeModel.getTree().setEnabled(enableTree);
        getTable().setEnabled(enableTable);
        // The filter panel is enabled and disabled together with the tree, not the table.
        navigator.setEnabled(enableTree);
    }

    /**
     * Reloads the data rows for the tree selection.
     *
     * @param selectPrevious whether the table is refreshed by a
     * {@code Matcher} ({@code true}) or a {@code ScrollToTop}
     * ({@code false}).
     */
    private void reload(boolean selectPrevious, boolean fireEvents) {
        // loading is reset in finally even if findAll throws; the refresh below runs only after
        // loading is false again.
        loading = true;
        Refreshable3 d;
        try {
            final List o = rowProvider.findAll(
                    getSelectedNodeValue(), recursive);
            final AcceleratorTableView table = getTable();
            d = selectPrevious
                    ? new Matcher(table)
                    : new ScrollToTop(table);
            // The selection is saved as row objects before the rows are replaced, so rows that are
            // still present stay selected.
            final List selected = TableSelection.selectedObjects(table);
            setVisibleItems(o);
            TableSelection.selectObjects(table, selected);
        } finally {
            loading = false;
        }
        d.refresh();
    }

    /**
     * Sets the list of all rows.
     *
     * @param rows the rows. No copy is made.
     */
    private void setVisibleItems(List rows) {
        this.visibleItems = rows;
        navigator.refresh();
    }

    /**
     * Lists all table rows matching the given pattern filter.
     *
     * @param parameter the pattern filter.
     * @return the filtered list. May be empty, but never {@code null}.
     */
    static List filterVisible(TreeTableView service, PatternFilter parameter) {
        // Null means no rows have been set yet; an empty list is returned then.
        final List rows = service.visibleItems;
        if (rows == null) {
            return Collections.EMPTY_LIST;
        }

        final RowFilter filter
                = parameter.compile(false, MatchMode.DEFAULT);
        // Without a filter this is a read-only view of the stored list, not a copy.
        if (filter == null) {
            // No filter: all rows are visible.
            return Collections.unmodifiableList(rows);
        }

        final List result = new ArrayList(rows.size());
        for (final Iterator iterator = rows.iterator();
                iterator.hasNext();) {
            final Object row = iterator.next();
            // The filter matches the extracted value, not the row object itself.
            final Object objectValue = service.valueExtractor.format(row);
            if (!filter.matches(objectValue)) {
                continue;
            }
            result.add(row);
        }
        return result;
    }
}
