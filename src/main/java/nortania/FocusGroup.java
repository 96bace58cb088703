/*
 * Tracks which of two or three registered widgets holds focus, and tells ChangeHandler listeners
 * whenever that choice is set. The group registers itself as focus and property-change listener on
 * each widget. focusGained rescans the entries and records the first widget reporting focus, or
 * null if none does. Property changes and getFocused drop the recorded entry once its widget has
 * no document model, and that drop notifies no listener. focusFirstEnabled only records a
 * preferred entry in registration order, without asking any widget for focus.
 */
package nortania;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FocusGroup extends FocusAdapter implements PropertyChangeListener, net.sf.retrotranslator.runtime.java.lang.Iterable_
{
	private final List entries;
	private final List listeners;
	private Focusable focused;

	public FocusGroup( Focusable a, Focusable b )
	{
		entries = new ArrayList();
		listeners = new ArrayList();
		// Null checks run before any registration, so a null argument leaves no listener attached
		// to the earlier widgets.
		Preconditions.checkNotNull( a );
		Preconditions.checkNotNull( b );
		register( a );
		register( b );
	}

	public FocusGroup( Focusable a, Focusable b, Focusable c )
	{
		entries = new ArrayList();
		listeners = new ArrayList();
		Preconditions.checkNotNull( a );
		Preconditions.checkNotNull( b );
		Preconditions.checkNotNull( c );
		register( a );
		register( b );
		register( c );
	}

	public final void propertyChange( PropertyChangeEvent event )
	{
		refreshFocus();
	}

	public final Iterator iterator()
	{
		return new ListIterator( (List)entries );
	}

	public final void focusGained( FocusEvent event )
	{
		for( Iterator iterator = entries.iterator(); iterator.hasNext(); )
		{
			Focusable focusable = (Focusable)iterator.next();
			FocusableWidget widget = focusable.getWidget();
			if( widget.hasFocus() )
			{
				setFocused( focusable );
				return;
			}
		}

		setFocused( null );
	}

	public final Focusable getFocused()
	{
		refreshFocus();
		return focused;
	}

	public final FocusableWidget getFocusedComponent()
	{
		Focusable focusable;
		if( (focusable = getFocused()) != null )
			return focusable.getWidget();
		else
			return null;
	}

	public final void addListener( ChangeHandler listener )
	{
		listeners.add( listener );
	}

	public final void focusFirstEnabled()
	{
		Iterator iterator = entries.iterator();
		// The first pass prefers an enabled widget whose document model exists and is available.
		// The second pass settles for any enabled widget, and if there is none the recorded focus
		// becomes null.
		do
		{
			if( !iterator.hasNext() )
				break;
			Focusable focusable = (Focusable)iterator.next();
			FocusableWidget widget = focusable.getWidget();
			if( widget.isEnabled() && widget.getDocumentModel() != null && widget.getDocumentModel().isAvailable() )
			{
				setFocused( focusable );
				return;
			}
		} while( true );
		Iterator fallbackIterator = entries.iterator();
		do
		{
			if( !fallbackIterator.hasNext() )
				break;
			Focusable focusable = (Focusable)fallbackIterator.next();
			FocusableWidget widget = focusable.getWidget();
			if( widget.isEnabled() )
			{
				setFocused( focusable );
				return;
			}
		} while( true );
		setFocused( null );
	}

	private void register( Focusable focusable )
	{
		FocusableWidget widget;
		(widget = focusable.getWidget()).addFocusListener( this );
		widget.addPropertyChangeListener( this );
		entries.add( focusable );
	}

	private void setFocused( Focusable focusable )
	{
		focused = focusable;
		ChangeHandler listener;
		// Every listener is notified on every call, even when the recorded entry is unchanged or
		// null.
		for( Iterator iterator = listeners.iterator(); iterator.hasNext(); (listener = (ChangeHandler)iterator.next()).onChange() );
	}

	private void refreshFocus()
	{
		if( focused == null )
			return;
		if( focused.getWidget().getDocumentModel() == null )
			focused = null;
	}
}
