/*
 * Builds a popup menu of merge entries for a component held in a MenuHolder, and reports a chosen
 * entry to a subclass through onSelect as the left, right and base absolute paths of its
 * FileTriple. buildPopup reads the model's merge entries and adds one MenuItemAction per triple.
 * It then attaches opening and closing listeners and hands the finished popup to the holder. With
 * no entries, the holder's popup is set to null.
 */
package nortania;

import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public abstract class ContextMenuBuilder
{
    private final MenuHolder menu;

    protected abstract void onSelect( String leftPath, String rightPath, String basePath );

    protected ContextMenuBuilder()
    {
        menu = new MenuHolder();
    }

    public final JComponent getComponent()
    {
        return menu.getComponent();
    }

    public final void setMenuEnabled( boolean enable )
    {
        menu.setMenuEnabled( enable );
    }

    public final void buildPopup( MenuModel menuModel, boolean selectFirst )
    {
        List entries = menuModel.getMergeEntries();
        PopupBuilder popupBuilder = null;
        for( Iterator iterator = entries.iterator(); iterator.hasNext(); )
        {
            FileTriple triple = (FileTriple) iterator.next();
            // Only the first triple is reported when selectFirst is set, and it is reported before
            // any menu item exists; clearing the flag stops later triples from being reported.
            if( selectFirst )
            {
                notifySelected( triple );
                selectFirst = false;
            }
            // The builder is created lazily, so an empty entry list leaves it null and leads to
            // the null-popup branch below.
            if( popupBuilder == null )
                popupBuilder = new PopupBuilder( "popup", true );
            MenuItemAction item;
            (item = new MenuItemAction( this, triple )).setName( triple.getName() );
            popupBuilder.add( item );
        }

        if( popupBuilder == null )
        {
            menu.setPopupMenu( (JPopupMenu)null );
        } else
        {
            popupBuilder.build();
            popupBuilder.addClosingListener( new PopupClosing( this, entries, menuModel ) );
            popupBuilder.addOpeningListener( new PopupOpening( this, entries, menuModel ) );
            menu.setPopupMenu( popupBuilder.getMenu().getPopupMenu() );
        }
    }

    public final void setListener( ActionObserver listener )
    {
        menu.addTo( listener );
    }

    private void notifySelected( FileTriple triple )
    {
        onSelect( triple.getLeft().getAbsolutePath(), triple.getRight().getAbsolutePath(), triple.getBase().getAbsolutePath() );
    }

    /**
     * Static entry point that lets other classes in the package trigger the private
     * notifySelected.
     */
    static void notifyFile( ContextMenuBuilder menuBuilder, FileTriple triple )
    {
        menuBuilder.notifySelected( triple );
    }
}
