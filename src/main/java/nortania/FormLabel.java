/*
 * Label factory that can append a colon and right-align, controlled by two static flags that
 * affect every label created afterwards.
 */
package nortania;

public final class FormLabel extends Label
{
    private static boolean colonMode;
    private static boolean rightAlign;

    public static FormLabel create( String text, Command command )
    {
        return new FormLabel( withColon( text ), command );
    }

    public static void enableColonMode( boolean enable )
    {
        colonMode = enable;
    }

    public static void enableRightAlign( boolean enable )
    {
        rightAlign = enable;
    }

    public static String withColon( String text )
    {
        if( text == null )
            return "";
        // With colon mode on, "Name" becomes "Name:", while "Name:" and blank text such as "  "
        // come back unchanged.
        if( !colonMode || text.endsWith( ":" ) || StringUtils.trimToNull( text ) == null )
            return text;
        else
            return new StringBuffer().append( text ).append( ":" ).toString();
    }

    private FormLabel( String text, Command command )
    {
        Preconditions.checkNotNull( text );
        // Alignment is fixed at construction, so later changes to rightAlign leave existing labels
        // as they are.
        if( rightAlign )
            setHorizontalAlignment( 4 );
        setText( text );
    }

    public final String toString()
    {
        return getText();
    }
}
