/*
 * Builds and wires a side-by-side compare view. It creates two DiffItem panes, a connector panel
 * between them, a FocusGroup joining them, a DiffModel and a ScrollTimer, all hosted in one
 * container whose content is the current DiffView. setDiff loads a NodeValue into both panes, sets
 * each side's editability and schedules a CellUpdate on the timer. setCurrentView swaps the
 * container's content and tells every registered ViewListener. Static access methods let other
 * classes in the package reach the panes and the focus group. dispose releases both text areas and
 * stops the timer.
 */
package nortania;

import java.awt.Dimension;
import java.awt.Window;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public final class SyncOptions {
	private final DiffItem leftPane;
	private final DiffItem rightPane;
	private final PaneState leftPaneState;
	private final PaneState rightPaneState;
	private final DiffModel diffModel;
	private final FocusGroup mergeModelField;
	private final DiffConnectorPanel connectorPanel;
	private final ViewModelFactory viewModelFactory;
	private final CommandAction leftCaretListener;
	private final CommandAction rightCaretListener;
	private final MergeAction leftFocusHandler;
	private final MergeAction rightFocusHandler;
	private final CompareEditorSettings viewSettings;
	private final FrameSettings frameSettings;
	private final JComponent leftHeader;
	private final JComponent rightHeader;
	/**
	 * Because this is a set, adding the same listener twice registers it only once. Notification
	 * order is not defined.
	 */
	private final Set listeners = new HashSet();
	private final Container2 container = new Container2();
	private final ScrollTimer scrollTimer;
	/**
	 * Null until setDiff is called. setEditingEnabled treats null as not editable.
	 */
	private NodeValue currentDiff;
	private DiffView currentView;

	public SyncOptions(JComponent leftHeader, JComponent rightHeader, CompareEditorSettings viewSettings, ProviderImpl sinkModel, ColorScheme colorScheme, SelectionOptions selectionOptions, FrameSettings frameSettings) {
		Preconditions.checkNotNull(sinkModel);
		Preconditions.checkNotNull(selectionOptions);
		this.leftHeader = (JComponent)Preconditions.checkNotNull(leftHeader);
		this.rightHeader = (JComponent)Preconditions.checkNotNull(rightHeader);
		this.viewSettings = (CompareEditorSettings)Preconditions.checkNotNull(viewSettings);
		this.frameSettings = (FrameSettings)Preconditions.checkNotNull(frameSettings);

		PaneContext context = new PaneContext(viewSettings, sinkModel, colorScheme);

		this.leftPane = DiffItem.create(context, selectionOptions);
		// Both text areas start disabled. setDiff later enables the editable sides.
		this.leftPane.getTextArea().setEnabled(false);
		this.leftPaneState = new PaneState(this.leftPane);
		this.leftPane.getTextArea().initialize();
		UiUtils.setFixedSize(this.leftPane.getComponent(), new Dimension(100, 100));

		this.rightPane = DiffItem.createRight(context, selectionOptions);
		this.rightPane.getTextArea().setEnabled(false);
		this.rightPaneState = new PaneState(this.rightPane);
		this.rightPane.getTextArea().initialize();
		UiUtils.setFixedSize(this.rightPane.getComponent(), new Dimension(100, 100));

		// The steps are wired crosswise: the left text area gets ApplyRightStep and the right one
		// gets ApplyLeftStep.
		this.leftPane.getTextArea().addApplyStep(new ApplyRightStep(this));
		this.rightPane.getTextArea().addApplyStep(new ApplyLeftStep(this));

		this.mergeModelField = new FocusGroup(this.leftPane, this.rightPane);

		this.connectorPanel = new DiffConnectorPanel(this.leftPane, this.rightPane, frameSettings);

		ViewActionProvider factory = new ViewActionProvider();
		// The actions for both sides come from one factory bound to the focus group. setDiff
		// resets this factory.
		this.viewModelFactory = ViewModelFactory.create(factory, this.mergeModelField);
		this.leftCaretListener = this.viewModelFactory.getLeftAction();
		this.rightCaretListener = this.viewModelFactory.getRightAction();

		this.diffModel = CandidateResolver.create(this.mergeModelField);
		new ScrollSyncListener(this.diffModel);

		WheelNavigator.install(this.connectorPanel, this.mergeModelField);

		this.leftFocusHandler = new MergeAction(this, this.leftPane);
		this.rightFocusHandler = new MergeAction(this, this.rightPane);

		// The timer is built over the diff model with the argument 250. setDiff queues its cell
		// updates through it.
		this.scrollTimer = new ScrollTimer(this.diffModel, 250);

		// Runs last, so the default view's createComponent receives an instance whose fields are
		// all set.
		setCurrentView(DiffView.DEFAULT_VIEW);
	}

	public final DiffModel getDiffModel() {
		return this.diffModel;
	}

	public final FocusGroup getFocusGroup() {
		return this.mergeModelField;
	}

	public final DiffItem getLeftPane() {
		return this.leftPane;
	}

	public final DiffTextArea getLeftTextArea() {
		return this.leftPane.getTextArea();
	}

	public final DiffItem getRightPane() {
		return this.rightPane;
	}

	public final DiffTextArea getRightTextArea() {
		return this.rightPane.getTextArea();
	}

	public final PaneState getLeftPaneState() {
		return this.leftPaneState;
	}

	public final PaneState getRightPaneState() {
		return this.rightPaneState;
	}

	public final DiffConnectorPanel getConnectorPanel() {
		return this.connectorPanel;
	}

	public final CommandAction getLeftCaretListener() {
		return this.leftCaretListener;
	}

	public final CommandAction getRightCaretListener() {
		return this.rightCaretListener;
	}

	public final MergeAction getLeftFocusHandler() {
		return this.leftFocusHandler;
	}

	public final MergeAction getRightFocusHandler() {
		return this.rightFocusHandler;
	}

	public final void setEditingEnabled(boolean enable) {
		// A side is enabled only when enable is true, a diff is loaded and that side is editable.
		// With no diff loaded, both sides stay disabled whatever enable is.
		this.leftPane.getTextArea().setEnabled((enable) && (this.currentDiff != null) && (this.currentDiff.isLeftEditable()));
		this.rightPane.getTextArea().setEnabled((enable) && (this.currentDiff != null) && (this.currentDiff.isRightEditable()));
	}

	public final NodeValue getCurrentDiff() {
		return this.currentDiff;
	}

	public final void addPositionListener(PositionListener listener) {
		// A single listener object serves both text areas.
		CaretPositionListener caretListener = new CaretPositionListener(this, listener);
		this.leftPane.getTextArea().addCaretListener(caretListener);
		this.rightPane.getTextArea().addCaretListener(caretListener);
		// Called once right away with 0, 0, so the listener has a position before any caret moves.
		listener.positionChanged(0, 0);
	}

	public final CompareEditorSettings getViewSettings() {
		return this.viewSettings;
	}

	public final void setDiff(NodeValue diff) {
		// A null diff is rejected before any state changes.
		Preconditions.checkNotNull(diff);
		this.currentDiff = diff;

		this.leftPane.setEntrySource(diff.getLeftSource());
		this.rightPane.setEntrySource(diff.getRightSource());

		this.leftPane.getTextArea().setEnabled(diff.isLeftEditable());
		this.rightPane.getTextArea().setEnabled(diff.isRightEditable());

		// Reset only after the new entry sources are in place.
		this.viewModelFactory.reset();

		// The cell update is handed to the scroll timer instead of being run here.
		this.scrollTimer.schedule(new CellUpdate(this, diff, this.viewSettings));
	}

	public final FrameSettings getFrameSettings() {
		return this.frameSettings;
	}

	public final void setCurrentView(DiffView view) {
		this.currentView = view;
		// The old content is removed before the new view's component is added in the center.
		this.container.removeAll();
		JComponent viewUi = view.createComponent(this);
		this.container.add(viewUi, "Center");
		this.container.revalidate();

		// Null while the container is not in a window. In that case only the revalidate takes
		// effect.
		Window window = SwingUtilities.getWindowAncestor(this.container);
		if (window != null)
			window.repaint();

		Iterator it = this.listeners.iterator();
		while (it.hasNext()) {
			ViewListener listener = (ViewListener)it.next();
			listener.viewChanged(view);
		}
	}

	public final JComponent getComponent() {
		return this.container;
	}

	final JComponent getLeftHeader() {
		return this.leftHeader;
	}

	final JComponent getRightHeader() {
		return this.rightHeader;
	}

	public final void dispose() {
		this.leftPane.getTextArea().dispose();
		this.rightPane.getTextArea().dispose();
		this.scrollTimer.stop();
	}

	/**
	 * The listener is notified right away with the current view, and again on every later
	 * setCurrentView.
	 */
	public final void addViewListener(ViewListener listener) {
		Preconditions.checkNotNull(listener);
		this.listeners.add(listener);
		listener.viewChanged(this.currentView);
	}

	static DiffItem accessLeftPane(SyncOptions options) {
		return options.leftPane;
	}

	static DiffItem accessRightPane(SyncOptions options) {
		return options.rightPane;
	}

	static FocusGroup accessFocusGroup(SyncOptions options) {
		return options.mergeModelField;
	}
}
