package nortania;

/**
 * Marks a look and feel theme that icons may take as their style.
 */
public interface UiTheme {
}
