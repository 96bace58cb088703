/*
 * Builds the directory comparison screen: a tree view and a file table view that share one
 * selection state are joined into a main view, and a preview panel keeps its own selection state,
 * while all three share one focus group tracker. The constructor only assembles these parts, so
 * initialize must be called afterwards to place them according to the stored settings.
 * setPreviewVisible switches between the main view alone and the main view above the preview in a
 * vertical split, and refresh retitles the preview from the current selection.
 */
package nortania;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

final class ComparePanel  {
    /**
     * Outer container whose only child is either the main view or the split pane, swapped by
     * setPreviewVisible.
     */
    private final Container2 contentPane = new Container2();
    /**
     * The constructor sets only the bottom preview component; the top component is set in
     * setPreviewVisible.
     */
    private final JSplitPane splitPane;
    private final JComponent mainView;
    private final LabeledPanel previewPanel;
    private final DirectoryViewSettings options;

    public ComparePanel(
      ComparisonView model, DualPaneView dualPane, DirectorySync sync,
      DirectoryCompareView view, DirectoryViewSettings options) {
        this.options = options;
        SelectionState previewItems = new SelectionState();
        FocusGroupTracker focusGroups = new FocusGroupTracker();
        SelectionState treeItems = new SelectionState();

        TreeTableView treeTableView = sync.getTreeTableView();
        FilterableComparisonView treeView = FilterableComparisonView.create("Directories", null, treeTableView
          .getTreeScrollPane(), Collections.singleton(treeTableView.getTree()),
          Collections.EMPTY_SET, treeItems, "tree", focusGroups);

        TreeTableView treeTableView2 = sync.getTreeTableView();
        JComponent fileTablePanel = view.createFileTablePanel(sync.getTreeTableView().getTreeComponent());
        JScrollPane pane;
        (pane = treeTableView2.getTableScrollPane()).getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        FilterableComparisonView tableView = FilterableComparisonView.create("Files", fileTablePanel, pane, Collections
          .singleton(treeTableView2.getTable()), Collections.singleton(treeTableView2
          .getTableComponent()), treeItems, "table", focusGroups);

        Set set;
        (set = new HashSet()).add(dualPane.getLeftPane().getSelectable());
        set.add(dualPane.getRightPane().getSelectable());
        previewPanel = FilterableComparisonView.create("Preview",
          view.createPreviewToolBar(), dualPane.createPanel(), set, Collections.EMPTY_SET,
          previewItems, "preview", focusGroups);
        JSplitPane split;
        (split = new JSplitPane(JSplitPane.VERTICAL_SPLIT)).setBottomComponent(previewPanel);
        // Weight 0.5 gives each half of the split an equal share of extra height on resize.
        split.setResizeWeight(0.5d);

        splitPane = split;
        mainView = NodeModelAdapter.createSplitPane(sync.getTreeTableView().getTree(), sync
          .getTreeTableView().getTable(), treeView, tableView);
        updatePreview(model);
    }

    public final Container2 getContentPane() {
        return contentPane;
    }

    public final void refresh(ComparisonView model) {
        updatePreview(model);
    }

    public final void setPreviewVisible(boolean visible) {
        boolean modified = false;
        if (visible) {
            // Reparents only when the current arrangement differs, so repeated calls leave the
            // layout and the divider untouched.
            if (mainView.getParent() != splitPane || splitPane.getParent() != contentPane) {
	            if (mainView.getParent() != null)
		            mainView.getParent().remove(mainView);

	            if (splitPane.getParent() != null)
		            splitPane.getParent().remove(splitPane);

	            splitPane.setTopComponent(mainView);
	            contentPane.removeAll();
	            contentPane.add(splitPane, "Center");
	            // The stored divider position is raised to the main view's minimum height, e.g. a
	            // stored 120 with a minimum of 200 gives 200.
	            int max = Math.max(options.getPreviewSplitPaneDividerLocation(), mainView
	              .getMinimumSize().height);
	            splitPane.setDividerLocation(max);
	            modified = true;
            }
        } else {
            if (mainView.getParent() != contentPane || splitPane.getParent() != null) {
	            if (mainView.getParent() != null)
		            mainView.getParent().remove(mainView);

	            if (splitPane.getParent() != null)
		            splitPane.getParent().remove(splitPane);

	            contentPane.removeAll();
	            contentPane.add(mainView, "Center");
	            modified = true;
            }
        }

        // Outside a window (while the frame is being built) there is nothing to validate yet.
        if (modified && SwingUtilities.getWindowAncestor(contentPane) != null) SwingUtilities.getWindowAncestor(contentPane).validate();
    }

    public final void initialize() {
        setPreviewVisible(options.isShowPreview());
        // The listener is added after the initial layout, so the divider placed by
        // setPreviewVisible here is set before it is registered.
        splitPane.addPropertyChangeListener(new DividerLocationListener(this));
    }

    private void updatePreview(ComparisonView model) {
        // The title shows the formatted path of the selected entry, or a fallback text when
        // nothing is selected.
        ChangeEvent2 selected;
        String text;
        if ((selected = (ChangeEvent2) model.getSelection()) != null)
	        text = "Preview for " + new PathFormatter().format(selected);
        else
	        text = "No file selected for preview";

        previewPanel.setText(text);
    }

    static JSplitPane getSplitPane(ComparePanel panel) {
        return panel.splitPane;
    }

    static DirectoryViewSettings getOptions(ComparePanel panel) {
        return panel.options;
    }
}
