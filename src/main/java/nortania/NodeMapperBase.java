package nortania;

/**
 * Maps an editor of a merge panel and a value selected in it to the pane and value an action
 * works on, and to those of the opposite side. Subclasses decide the mapping per editor.
 */
public abstract class NodeMapperBase {

	private final SyncPanel panel;

	protected NodeMapperBase(SyncPanel panel) {
		this.panel = (SyncPanel) Preconditions.checkNotNull(panel);
	}

	protected abstract DiffItem selectNode(SyncPanel panel, SyntaxEditor view);

	protected abstract SelectionValue selectValue(SelectionValue value, SyntaxEditor view, SyncPanel panel);

	protected abstract DiffItem selectOppositeNode(SyncPanel panel, SyntaxEditor view);

	protected abstract SelectionValue selectOppositeValue(SelectionValue value, SyntaxEditor view, SyncPanel panel);

	public final DiffItem getNode(SyntaxEditor view) {
		return selectNode(panel, (SyntaxEditor) Preconditions.checkNotNull(view));
	}

	public final SelectionValue getValue(SelectionValue value, SyntaxEditor view) {
		return selectValue(value, (SyntaxEditor) Preconditions.checkNotNull(view), panel);
	}

	public final DiffItem getOppositeNode(SyntaxEditor view) {
		return selectOppositeNode(panel, (SyntaxEditor) Preconditions.checkNotNull(view));
	}

	public final SelectionValue getOppositeValue(SelectionValue value, SyntaxEditor view) {
		return selectOppositeValue(value, (SyntaxEditor) Preconditions.checkNotNull(view), panel);
	}
}
