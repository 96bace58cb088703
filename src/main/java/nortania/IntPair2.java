package nortania;

/**
 * A mutable pair of two int values.
 * 
 */
final class IntPair2 {
    private int x;
    private int y;

    /**
     * Sets both coordinates at once; t must not be null.
     */
    static void setPosition(IntPair2 t, int x, int y)
    {
        t.x = x;
        t.y = y;
    }

    static int getX(IntPair2 t) {
        return t.x;
    }

    static int getY(IntPair2 t) {
        return t.y;
    }        
}
