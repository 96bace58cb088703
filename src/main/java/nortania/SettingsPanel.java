/*
 * Titled panel that wraps an options panel: added and removed items pass straight through to it.
 * buildComponent wires the inner panel's buttons and listeners into a button builder, then stacks
 * its options part above its main part in one grid column. Two static helpers sit alongside. One
 * selects a diff item and optionally focuses it. The other picks a node near an editor selection
 * that the document's component factory does not accept.
 */
package nortania;

import java.awt.Component;

import javax.swing.JComponent;

public class SettingsPanel implements NamedPanel {

    private InnerLineOptionsPanel contentPanel;
    private String title;

    public SettingsPanel(String title) {
        // Created eagerly, so items can be added before buildComponent is called.
        contentPanel = new InnerLineOptionsPanel(true);
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final JComponent buildComponent() {
        ButtonBuilder buttonBuilder = ButtonBuilder.create();
        contentPanel.addButtons(buttonBuilder);
        contentPanel.addListeners(buttonBuilder);
        // finish runs after buttons and listeners are registered and before the panel parts are
        // built.
        buttonBuilder.finish();
        GridLayoutBuilder layoutBuilder = new GridLayoutBuilder();
        layoutBuilder.setRowSpacing(0);
        layoutBuilder.setColumnSpacing(0);
        layoutBuilder.addSpacer();
        layoutBuilder.setColumnSpacing(0);
        layoutBuilder.add(contentPanel.buildOptionsPanel(), 0, 0);
        layoutBuilder.add(contentPanel.buildPanel(), 2, 0);
        return layoutBuilder.build();
    }

    public final void addItem(SettingsItem item) {
        contentPanel.addItem(item);
    }

    public final void removeItem(SettingsItem item) throws ParseFailure {
        contentPanel.removeItem(item);
    }

    public static void selectItem(DiffItem item, SelectionPoint selection,
                                         boolean requestFocus) {
        Preconditions.checkNotNull(item);
        Preconditions.checkNotNull(selection);
        item.select(selection);
        if (requestFocus) {
            // Focus is requested only after the selection has been applied.
            Component view= item.getComponent();
            view.requestFocusInWindow();
        }
    }

    /**
     * Returns the selected node itself when the factory does not accept it. Otherwise it tries the
     * previous node, then the next one. A neighbour is returned only if navigation that way is
     * possible, the node exists, it is not blocked and the factory does not accept it. The result
     * is null when no node qualifies.
     */
    public static ChildNode findReplacement(SyntaxEditor editor, EditorResult selected) {
        ComponentFactory2 factory= editor.getDocumentModel().getFactory();
        // factory is already typed ComponentFactory2, so this branch is taken only when getFactory
        // returns null.
        if (!(factory instanceof ComponentFactory2)) {
            return null;
        } else {
            ViewModel viewModel= editor.getDocumentModel().getViewModel();
            ChildNode replacement= selected.getNode();
            if (!factory.accepts(replacement)) {
                return replacement;
            } else if (Navigator.canMoveLeft(selected, viewModel)) {
                ChildNode previous = Matcher.getPreviousNode(replacement);
                if (previous != null && !Navigator.isBlocked(previous, viewModel)
                        && !factory.accepts(previous)) {
                    return previous;
                }
            }
            if (Navigator.canMoveRight(selected, viewModel)) {
                ChildNode next= Matcher.getNextNode(replacement);
                if (next != null && !Navigator.isBlocked(next, viewModel) && !factory.accepts(next)) {
                    return next;
                }
            }
            return null;
        }
    }

    /**
     * Leaves the inner panel and title null, so buildComponent, addItem and removeItem need the
     * titled constructor.
     */
    public SettingsPanel() {
    }
}
