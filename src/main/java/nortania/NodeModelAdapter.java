/*
 * Builds and fills a tree of ValueNodes from a SortedSource. Each node wraps a value, its children
 * are the source's sorted items for that value, and nodes are ordered by comparing formatted keys
 * from an Ordering. Every BranchNode passed in must be a ValueNode, since each method casts
 * without checking. The static createSplitPane is separate: it puts two components side by side
 * and binds keyboard shortcuts on a tree and a table that move or reset the divider.
 */
package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;

public class NodeModelAdapter implements NodeModel {
  private SortedSource model;
  /**
   * Turns values into comparable keys for compare and is handed to every node created here; unlike
   * model it is not checked for null.
   */
  private Ordering comparator;

  public NodeModelAdapter( final SortedSource model, final Ordering component ) {
    this.comparator = component;
    Preconditions.checkNotNull( model );
    this.model = model;
  }

  public final List getChildren( final BranchNode obj ) {
    // The node's value serves as the lookup key, so children come in whatever order sortedItems
    // returns.
    Object key = ( ( ValueNode )obj ).getValue();
    return this.model.sortedItems( key );
  }

  public final BranchNode createNode( final Object value ) {
    return new ValueNode( value, this.comparator );
  }

  public final boolean setValue( final BranchNode node, final Object value ) {
    ValueNode valueNode = ( ValueNode )node;
    valueNode.setValue( value );
    // Always reports success; the value is stored without any check.
    return true;
  }

  public final void insertChild( final BranchNode node, final int index, final BranchNode child ) {
    ValueNode valueNode = ( ValueNode )node;
    ValueNode childNode = ( ValueNode )child;
    valueNode.insertAt( index, childNode );
  }

  public final void attachChild( final BranchNode node, final BranchNode child ) {
    ValueNode valueNode = ( ValueNode )node;
    ValueNode childNode = ( ValueNode )child;
    valueNode.addChild( childNode );
  }

  public final int compare( final BranchNode node, final Object toValue ) {
    ValueNode valueNode = ( ValueNode )node;
    // Both sides go through the same format call, so the order follows the formatted keys, not the
    // raw values; each key must be Comparable or the cast fails.
    Object key1 = this.comparator.format( valueNode.getValue() );
    Object key2 = this.comparator.format( toValue );
    return KeyStrokes.compare( ( Comparable )key1, ( Comparable )key2 );
  }

  public NodeModelAdapter() {
  }

  public static JSplitPane createSplitPane( JTree tree,
                                            JTable table,
                                            JComponent leftComponent,
                                            JComponent rightComponent ) {
    JSplitPane jSplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT );
    jSplitPane.setLeftComponent( leftComponent );
    jSplitPane.setRightComponent( rightComponent );
    // A resize weight of 0 gives all extra width to the right component, so the left side keeps
    // its size when the pane grows.
    jSplitPane.setResizeWeight( 0.0 );
    MoveLeftAction moveLeftAction = new MoveLeftAction( jSplitPane );
    // Alt plus the platform accelerator modifier with Left, Right, Up or Down drives the divider;
    // each stroke is bound on the tree and on the table under the same action name.
    UiUtils.bindActionToKey( tree,
                             moveLeftAction,
                             KeyStroke.getKeyStroke( KeyEvent.VK_LEFT, InputEvent.ALT_MASK
                                                                       | AcceleratorModifiers.acceleratorModifier ),
                             "moveLeftAction" );
    UiUtils.bindActionToKey( table,
                             moveLeftAction,
                             KeyStroke.getKeyStroke( KeyEvent.VK_LEFT, InputEvent.ALT_MASK
                                                                       | AcceleratorModifiers.acceleratorModifier ),
                             "moveLeftAction" );
    MoveRightAction moveRightAction = new MoveRightAction( jSplitPane );
    UiUtils.bindActionToKey( tree,
                             moveRightAction,
                             KeyStroke.getKeyStroke( KeyEvent.VK_RIGHT, InputEvent.ALT_MASK
                                                                        | AcceleratorModifiers.acceleratorModifier ),
                             "moveRightAction" );
    UiUtils.bindActionToKey( table,
                             moveRightAction,
                             KeyStroke.getKeyStroke( KeyEvent.VK_RIGHT, InputEvent.ALT_MASK
                                                                        | AcceleratorModifiers.acceleratorModifier ),
                             "moveRightAction" );
    MoveMinimumAction moveMinimumAction = new MoveMinimumAction( jSplitPane );
    UiUtils.bindActionToKey( tree,
                             moveMinimumAction,
                             KeyStroke.getKeyStroke( KeyEvent.VK_UP, InputEvent.ALT_MASK
                                                                     | AcceleratorModifiers.acceleratorModifier ),
                             "moveMinimumAction" );
    UiUtils.bindActionToKey( table,
                             moveMinimumAction,
                             KeyStroke.getKeyStroke( KeyEvent.VK_UP, InputEvent.ALT_MASK
                                                                     | AcceleratorModifiers.acceleratorModifier ),
                             "moveMinimumAction" );
    // Down resets the divider, and its binding on both views is named moveMaximumAction.
    ResetDividerAction resetDividerAction = new ResetDividerAction( jSplitPane );
    UiUtils.bindActionToKey( tree,
                             resetDividerAction,
                             KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, InputEvent.ALT_MASK
                                                                       | AcceleratorModifiers.acceleratorModifier ),
                             "moveMaximumAction" );
    UiUtils.bindActionToKey( table,
                             resetDividerAction,
                             KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, InputEvent.ALT_MASK
                                                                       | AcceleratorModifiers.acceleratorModifier ),
                             "moveMaximumAction" );
    return jSplitPane;
  }
}
