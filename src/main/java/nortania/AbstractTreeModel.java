/*
 * Base for Swing tree models that keeps the listener list and sends the tree model notifications,
 * while subclasses supply the tree itself. Every public method asserts that it runs on the event
 * dispatch thread, so models built on it must be used from that thread. Each fire loop walks the
 * listener list from the end, so the listener added last is notified first. fireStructureChanged
 * sends a nodes-changed event before the structure-changed event, and both use the same event
 * object.
 */
package nortania;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public abstract class AbstractTreeModel implements TreeModel
{
	private final EventListenerList listeners=new EventListenerList();

	protected AbstractTreeModel()
	{
	}

	public void addTreeModelListener(TreeModelListener treeModelListener)
	{
		EdtUtils.assertEdt();
		listeners.add(TreeModelListener.class,treeModelListener);
	}

	public void removeTreeModelListener(TreeModelListener treeModelListener)
	{
		EdtUtils.assertEdt();
		listeners.remove(TreeModelListener.class,treeModelListener);
	}

	/**
	 * The new value is not stored; listeners are only told that the node at treePath changed.
	 */
	public void valueForPathChanged(TreePath treePath, Object newValue)
	{
		EdtUtils.assertEdt();
		TreeModelEvent treeModelEvent=new TreeModelEvent(this,treePath);
		fireNodesChanged(treeModelEvent);
	}

	public final void fireNodesChanged(TreeModelEvent treeModelEvent)
	{
		EdtUtils.assertEdt();
		notifyNodesChanged(treeModelEvent);
	}

	public final void fireNodesInserted(TreeModelEvent treeModelEvent)
	{
		EdtUtils.assertEdt();
		Object listenerArray[]=listeners.getListenerList();
		// getListenerList holds class and listener pairs, so length-2 is the class slot of the
		// last pair and the step is 2.
		int i=listenerArray.length-2;
	    while (i>=0)
		{
	        if (listenerArray[i]==TreeModelListener.class)
			{
	        	((TreeModelListener)listenerArray[i+1]).treeNodesInserted(treeModelEvent);
	        }
	        i-=2;
        }
	}

	public final void fireNodesRemoved(TreeModelEvent treeModelEvent)
	{
		EdtUtils.assertEdt();
		Object listenerArray[]=listeners.getListenerList();
		int i=listenerArray.length-2;
	    while (i>=0)
		{
	        if (listenerArray[i]==TreeModelListener.class)
			{
	        	((TreeModelListener)listenerArray[i+1]).treeNodesRemoved(treeModelEvent);
	        }
	        i-=2;
        }
	}

	public final void fireStructureChanged(TreePath treePath)
	{
		EdtUtils.assertEdt();
		TreeModelEvent treeModelEvent=new TreeModelEvent(this,treePath);
		notifyNodesChanged(treeModelEvent);
	    Object listenerArray[]=listeners.getListenerList();
	    int i=listenerArray.length-2;
	    while (i>=0)
		{
	        if (listenerArray[i]==TreeModelListener.class)
			{
	        	((TreeModelListener)listenerArray[i+1]).treeStructureChanged(treeModelEvent);
	        }
	        i-=2;
        }
	}

	/**
	 * Has no thread assertion of its own; each caller makes that check before calling it.
	 */
	private void notifyNodesChanged(TreeModelEvent treeModelEvent)
	{
		Object listenerArray[]=listeners.getListenerList();
		int i=listenerArray.length-2;
	    while (i>=0)
		{
	        if (listenerArray[i]==TreeModelListener.class)
			{
	        	((TreeModelListener)listenerArray[i+1]).treeNodesChanged(treeModelEvent);
	        }
	        i-=2;
		}
	}
}
