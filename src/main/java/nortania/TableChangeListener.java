/*
 * Forwards every table model change to its TableSelector's onTableChanged, ignoring the event's
 * details.
 */
package nortania;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeListener
	implements TableModelListener
{
	TableChangeListener(TableSelector selector)
	{
		owner = selector;
	}

	public final void tableChanged(TableModelEvent event)
	{
		owner.onTableChanged();
	}

	private TableSelector owner;
}
