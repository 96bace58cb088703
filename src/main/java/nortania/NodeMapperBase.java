package nortania;

/**
 * Base of NodeSelectionMapper, which maps a SyntaxEditor and a SelectionValue as SideAdapter maps
 * a FocusableWidget and a TreeValue. Nothing asks it for a mapping, so it only checks the panel.
 */
public abstract class NodeMapperBase {

	protected NodeMapperBase(SyncPanel panel) {
		Preconditions.checkNotNull(panel);
	}
}
