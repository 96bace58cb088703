package nortania;

/**
 * Holds the editor an action works on; null while there is none.
 */
public interface ElementHolder {

    SyntaxEditor getEditor();
}
