package nortania;

/**
 * The context a comparison runs in: its dialogs (such as error reports) are shown through it.
 */
public interface CompareOptions extends AppContext {
}
