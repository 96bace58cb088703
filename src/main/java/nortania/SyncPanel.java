package nortania;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * The three panes of a merge window: the left text, the merged (base) text in the middle and the
 * right text, each under a header naming its file. The blocks of the comparison are marked in all
 * three: blocks that can be merged automatically, conflicts, and blocks where the merged text was
 * edited. Scrolling one pane scrolls the others to the lines standing beside its lines. A line
 * below sums up the blocks.
 */
public final class SyncPanel extends JPanel {

	private final SyncModel model;
	private final DisplayOptions options;
	private final SyncListener undo;
	private final Pane leftPanel;
	private final Pane mergePanel;
	private final Pane rightPanel;
	private final JLabel summary = new JLabel(" ");
	private final JLabel dateLabel = new JLabel(" ");
	private final JCheckBox followBox = new JCheckBox("Scroll Together", true);
	private final JCheckBox changesBox = new JCheckBox("Mark Changes", true);
	private final JCheckBox conflictsBox = new JCheckBox("Mark Conflicts", true);
	private final JCheckBox othersBox = new JCheckBox("Mark Other Differences", true);
	private final JCheckBox editLeftBox = new JCheckBox("Edit Left Text", true);
	private final JCheckBox editRightBox = new JCheckBox("Edit Right Text", true);
	private final List selectionListeners = new ArrayList();
	private boolean editingEnabled;
	private int focusedText = CompareResult.MERGED;
	private boolean following;

	SyncPanel(SyncModel model, DisplayOptions options, CompareEditorSettings viewSettings, SyncListener undo) {
		super(new BorderLayout());
		this.model = (SyncModel) Preconditions.checkNotNull(model);
		this.options = (DisplayOptions) Preconditions.checkNotNull(options);
		this.undo = (SyncListener) Preconditions.checkNotNull(undo);
		final PaneContext look = options.createPaneContext(viewSettings);
		leftPanel = new Pane(this, DiffItem.create(look, options), CompareResult.LEFT, "Left File");
		mergePanel = new Pane(this, DiffItem.createRight(look, options), CompareResult.MERGED, "Base/Merge File");
		rightPanel = new Pane(this, DiffItem.createRight(look, options), CompareResult.RIGHT, "Right File");
		final JPanel columns = new JPanel(new GridLayout(1, 3, 6, 0));
		columns.add(leftPanel.getComponent());
		columns.add(mergePanel.getComponent());
		columns.add(rightPanel.getComponent());
		add(columns, BorderLayout.CENTER);
		summary.setBorder(BorderFactory.createEmptyBorder(2, 4, 0, 4));
		add(summary, BorderLayout.SOUTH);
		final OptionListener optionListener = new OptionListener(this);
		changesBox.addItemListener(optionListener);
		conflictsBox.addItemListener(optionListener);
		othersBox.addItemListener(optionListener);
		editLeftBox.addItemListener(optionListener);
		editRightBox.addItemListener(optionListener);
		setEditingEnabled(false);
	}

	public final DiffItem getLeftItem() {
		return leftPanel.getItem();
	}

	public final DiffItem getCenterItem() {
		return mergePanel.getItem();
	}

	public final DiffItem getRightItem() {
		return rightPanel.getItem();
	}

	public final SyntaxEditor getLeftView() {
		return leftPanel.getItem().getEditor();
	}

	public final SyntaxEditor getCenterView() {
		return mergePanel.getItem().getEditor();
	}

	public final SyntaxEditor getRightView() {
		return rightPanel.getItem().getEditor();
	}

	public final Pane getLeftPanel() {
		return leftPanel;
	}

	public final Pane getRightPanel() {
		return rightPanel;
	}

	/**
	 * The pane of the base/merged text.
	 */
	public final Pane getMergePanel() {
		return mergePanel;
	}

	/**
	 * The comparison shown.
	 */
	public final CompareResult getViewModel() {
		return model.getItems();
	}

	public final SyncModel getModel() {
		return model;
	}

	/**
	 * The undo history taking the edits of a take (see MergeEngine.merge).
	 */
	public final SyncListener getOptions() {
		return undo;
	}

	public final DisplayOptions getSettings() {
		return options;
	}

	/**
	 * The text (CompareResult.LEFT, MERGED or RIGHT) whose pane had the focus last.
	 */
	public final int getFocusedText() {
		return focusedText;
	}

	public final Pane getPane(int text) {
		return text == CompareResult.LEFT ? leftPanel : text == CompareResult.RIGHT ? rightPanel : mergePanel;
	}

	public final int getCaretLine(int text) {
		final SyntaxEditor editor = getPane(text).getItem().getEditor();
		return editor.getDocument().getDefaultRootElement().getElementIndex(editor.getCaretPosition());
	}

	/**
	 * The block at the caret of the pane that had the focus last, or null.
	 */
	public final FilterPair getCurrentPair() {
		return getViewModel().findPair(focusedText, getCaretLine(focusedText));
	}

	/**
	 * Puts the caret of the pane at the start of the line, shows the line and focuses the pane.
	 */
	public final void showLine(int text, int line) {
		final SyntaxEditor editor = getPane(text).getItem().getEditor();
		final Element root = editor.getDocument().getDefaultRootElement();
		final int offset = root.getElement(Math.max(0, Math.min(line, root.getElementCount() - 1))).getStartOffset();
		editor.setCaretPosition(offset);
		try {
			final Rectangle place = editor.modelToView(offset);
			if (place != null) {
				final Rectangle visible = editor.getVisibleRect();
				place.y = Math.max(0, place.y - visible.height / 3);
				place.height = visible.height;
				editor.scrollRectToVisible(place);
			}
		} catch (BadLocationException e) {
			throw new DialogException(e);
		}
		focusedText = text;
		editor.requestFocusInWindow();
		fireSelection();
	}

	/**
	 * Told when the caret of a pane moves or another pane gets the focus.
	 */
	public final void addSelectionListener(Changeable listener) {
		selectionListeners.add(Preconditions.checkNotNull(listener));
	}

	/**
	 * Texts can be edited only while enabled.
	 */
	public final void setEditingEnabled(boolean enabled) {
		editingEnabled = enabled;
		leftPanel.getItem().getEditor().setEditable(enabled && editLeftBox.isSelected());
		mergePanel.getItem().getEditor().setEditable(enabled);
		rightPanel.getItem().getEditor().setEditable(enabled && editRightBox.isSelected());
	}

	/*
	 * The fields of the panel one by one, for the layouts of OptionsPanel: the summary line (title
	 * label), the headers of the left (source), right (target) and merged pane (target label), the
	 * modification time of the merged file (date field) and the six options of the panel: scroll
	 * the panes together, mark changes, conflicts and other differences, and let the left and the
	 * right text be edited.
	 */

	public final JComponent getTitleLabel() {
		return summary;
	}

	public final JComponent getSourceField() {
		return leftPanel.getHeader();
	}

	public final JComponent getTargetField() {
		return rightPanel.getHeader();
	}

	public final JComponent getTargetLabel() {
		return mergePanel.getHeader();
	}

	public final JComponent getDateField() {
		return dateLabel;
	}

	public final JCheckBox getCheckOne() {
		return followBox;
	}

	public final JCheckBox getCheckTwo() {
		return changesBox;
	}

	public final JCheckBox getCheckThree() {
		return conflictsBox;
	}

	public final JCheckBox getCheckFour() {
		return othersBox;
	}

	public final JCheckBox getCheckFive() {
		return editLeftBox;
	}

	public final JCheckBox getCheckSix() {
		return editRightBox;
	}

	final void optionsChanged() {
		setEditingEnabled(editingEnabled);
		repaintPanes();
	}

	final void filesChanged() {
		leftPanel.showFile(model.getLeftFile());
		mergePanel.showFile(model.getMergedFile());
		rightPanel.showFile(model.getRightFile());
		final File merged = model.getMergedFile();
		dateLabel.setText(merged != null && merged.isFile()
				? DateFormat.getDateTimeInstance().format(new Date(merged.lastModified())) : " ");
	}

	final void resultChanged() {
		final CompareResult result = model.getItems();
		final int changes = result.count(FilterStatus.CHANGED);
		final int conflicts = result.count(FilterStatus.CONFLICT);
		final int others = result.getBlockCount() - changes - conflicts;
		final StringBuffer text = new StringBuffer();
		if (result.getBlockCount() == 0) {
			text.append(model.isLoaded() ? "No differences" : " ");
		} else {
			text.append(changes).append(changes == 1 ? " change" : " changes").append(" to merge, ");
			text.append(conflicts).append(conflicts == 1 ? " conflict" : " conflicts");
			if (others > 0) {
				text.append(", ").append(others).append(others == 1 ? " other difference" : " other differences");
			}
		}
		summary.setText(text.toString());
		repaintPanes();
	}

	/**
	 * Takes the look of the changed preferences.
	 */
	final void refreshLook() {
		leftPanel.getItem().getEditor().refreshAll();
		mergePanel.getItem().getEditor().refreshAll();
		rightPanel.getItem().getEditor().refreshAll();
		repaintPanes();
	}

	private void repaintPanes() {
		leftPanel.getItem().repaint();
		mergePanel.getItem().repaint();
		rightPanel.getItem().repaint();
	}

	final void focused(Pane pane) {
		focusedText = pane.text;
		fireSelection();
	}

	final void fireSelection() {
		for (final Iterator it = new ArrayList(selectionListeners).iterator(); it.hasNext();) {
			((Changeable) it.next()).notifyChanged();
		}
	}

	/**
	 * Scrolls the other panes to the lines beside the top line of the pane.
	 */
	final void follow(Pane source) {
		if (following || !model.isLoaded() || !followBox.isSelected()) {
			return;
		}
		following = true;
		try {
			final CompareResult result = model.getItems();
			final int height = lineHeight(source.getItem().getEditor());
			final int y = source.getItem().getViewPosition().y;
			final int top = y / height;
			final int rest = y - top * height;
			final int merged = source.text == CompareResult.MERGED ? top : result.mapToMerged(source.text, top);
			final Pane[] panes = { leftPanel, mergePanel, rightPanel };
			for (int i = 0; i < panes.length; i++) {
				final Pane pane = panes[i];
				if (pane == source) {
					continue;
				}
				final int line = pane.text == CompareResult.MERGED ? merged : result.mapFromMerged(pane.text, merged);
				final SyntaxEditor editor = pane.getItem().getEditor();
				final int limit = Math.max(0, editor.getHeight() - pane.getItem().getViewRect().height);
				final Point position = pane.getItem().getViewPosition();
				pane.getItem().setViewPosition(new Point(position.x, Math.min(limit, line * lineHeight(editor) + rest)));
			}
		} finally {
			following = false;
		}
	}

	private static int lineHeight(JTextComponent editor) {
		return Math.max(1, editor.getFontMetrics(editor.getFont()).getHeight());
	}

	/**
	 * Null when blocks of the kind are not marked.
	 */
	final Color colorOf(FilterPair pair, Filter filter) {
		final FilterStatus status = pair.getStatus();
		final Color color;
		if (status == FilterStatus.CONFLICT) {
			color = conflictsBox.isSelected() ? options.getConflictColor() : null;
		} else if (status == FilterStatus.CHANGED) {
			color = changesBox.isSelected() ? options.getChangeColor() : null;
		} else {
			color = othersBox.isSelected() ? options.getModifiedColor() : null;
		}
		if (color == null) {
			return null;
		}
		// The side that did not change the block is marked lighter.
		return filter.getStatus() == FilterStatus.UNCHANGED ? ImageUtil.blend(color, Color.WHITE, 0.5) : color;
	}

	/**
	 * One of the three panes: the text in its scroll pane under a header naming the file, and
	 * whether its text has changes.
	 */
	public static final class Pane implements FocusListener, CaretListener, ChangeListener {
		private final SyncPanel owner;
		private final DiffItem item;
		private final int text;
		private final String title;
		private final JLabel header = new JLabel();
		private final CheckBox checkBox;
		private final JPanel component = new JPanel(new BorderLayout());

		Pane(SyncPanel owner, DiffItem item, int text, String title) {
			this.owner = owner;
			this.item = item;
			this.text = text;
			this.title = title;
			final SyntaxEditor editor = item.getEditor();
			this.checkBox = new CheckBox(editor);
			header.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			component.add(header, BorderLayout.NORTH);
			component.add(item.getComponent(), BorderLayout.CENTER);
			showFile(null);
			editor.addFocusListener(this);
			editor.addCaretListener(this);
			item.addChangeListener(this);
			new BlockPainter(owner, text).install(editor);
		}

		public final DiffItem getItem() {
			return item;
		}

		public final CheckBox getCheckBox() {
			return checkBox;
		}

		public final JLabel getHeader() {
			return header;
		}

		public final JComponent getComponent() {
			return component;
		}

		final void showFile(File file) {
			header.setText(title + ": " + (file != null ? file.getAbsolutePath() : ""));
			header.setToolTipText(file != null ? file.getAbsolutePath() : null);
		}

		public final void focusGained(FocusEvent e) {
			owner.focused(this);
		}

		public final void focusLost(FocusEvent e) {
		}

		public final void caretUpdate(CaretEvent e) {
			owner.fireSelection();
		}

		public final void stateChanged(ChangeEvent e) {
			owner.follow(this);
		}
	}

	/**
	 * Paints the blocks of the comparison shown on the lines of one pane, below its text. A block
	 * without lines on this side is a line between the lines it stands between.
	 */
	private static final class BlockPainter implements Highlighter.HighlightPainter {
		private final SyncPanel owner;
		private final int text;

		BlockPainter(SyncPanel owner, int text) {
			this.owner = owner;
			this.text = text;
		}

		final void install(JTextComponent editor) {
			try {
				editor.getHighlighter().addHighlight(0, 0, this);
			} catch (BadLocationException e) {
				throw new DialogException(e);
			}
			editor.addPropertyChangeListener("document", new Reinstall(this, editor));
		}

		public final void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent c) {
			final Rectangle clip = g.getClipBounds();
			final int width = c.getWidth();
			for (final Iterator it = owner.model.getItems().getNodeContext().iterator(); it.hasNext();) {
				final FilterPair pair = (FilterPair) it.next();
				final Filter filter = CompareResult.filterOf(pair, text);
				if (filter.getDocument() != c.getDocument()) {
					return;
				}
				final Color color = owner.colorOf(pair, filter);
				if (color == null) {
					continue;
				}
				final int top = lineTop(c, filter.getStartLine());
				if (filter.getLineCount() == 0) {
					if (clip == null || (top + 1 >= clip.y && top - 1 <= clip.y + clip.height)) {
						g.setColor(color.darker());
						g.fillRect(0, Math.max(0, top - 1), width, 2);
					}
					continue;
				}
				final int bottom = lineTop(c, filter.getEndLine());
				if (clip != null && (bottom < clip.y || top > clip.y + clip.height)) {
					continue;
				}
				g.setColor(color);
				g.fillRect(0, top, width, bottom - top);
				g.setColor(color.darker());
				g.drawLine(0, top, width, top);
				g.drawLine(0, bottom - 1, width, bottom - 1);
			}
		}

		/**
		 * The y where the line starts; for the line after the last, where the last one ends.
		 */
		private static int lineTop(JTextComponent c, int line) {
			final Document document = c.getDocument();
			final Element root = document.getDefaultRootElement();
			try {
				if (line < root.getElementCount()) {
					final Rectangle place = c.modelToView(root.getElement(line).getStartOffset());
					return place != null ? place.y : 0;
				}
				final Rectangle place = c.modelToView(document.getLength());
				return place != null ? place.y + place.height : 0;
			} catch (BadLocationException e) {
				throw new DialogException(e);
			}
		}
	}

	private static final class OptionListener implements ItemListener {
		private final SyncPanel panel;

		OptionListener(SyncPanel panel) {
			this.panel = panel;
		}

		public final void itemStateChanged(ItemEvent e) {
			panel.optionsChanged();
		}
	}

	/**
	 * A new document of the pane gets the block painting again.
	 */
	private static final class Reinstall implements PropertyChangeListener {
		private final BlockPainter painter;
		private final JTextComponent editor;

		Reinstall(BlockPainter painter, JTextComponent editor) {
			this.painter = painter;
			this.editor = editor;
		}

		public final void propertyChange(PropertyChangeEvent e) {
			final Highlighter highlighter = editor.getHighlighter();
			final Highlighter.Highlight[] highlights = highlighter.getHighlights();
			for (int i = 0; i < highlights.length; i++) {
				if (highlights[i].getPainter() == painter) {
					highlighter.removeHighlight(highlights[i]);
				}
			}
			try {
				highlighter.addHighlight(0, 0, painter);
			} catch (BadLocationException ex) {
				throw new DialogException(ex);
			}
		}
	}
}
