package nortania;

/**
 * Kinds of items in a dialog's button row. Layout places them by kind: help buttons and texts at
 * the left, then check boxes, action buttons, and close or cancel buttons.
 */
public final class ButtonImages extends NamedIdentity {

    /** A help button. */
    public static final ButtonImages HELP = new ButtonImages("help");
    /** A text beside the help button. */
    public static final ButtonImages INFO = new ButtonImages("info");
    /** A check box in front of the buttons. */
    public static final ButtonImages CHECK_INSET = new ButtonImages("checkInset");
    /** A check box in front of the choice buttons. */
    public static final ButtonImages CHECKBOX_GAP = new ButtonImages("checkboxGap");
    /** The button that opens a file chooser. */
    public static final ButtonImages BROWSE = new ButtonImages("browse");
    /** A button that opens what the dialog offers. */
    public static final ButtonImages OPEN = new ButtonImages("open");
    /** A button that runs an action of the dialog. */
    public static final ButtonImages ACTION = new ButtonImages("action");
    /** The secondary button of a choice. */
    public static final ButtonImages ACTION_ICON = new ButtonImages("actionIcon");
    /** The primary button of a choice. */
    public static final ButtonImages OK_ICON = new ButtonImages("okIcon");
    /** The button of a dialog with a check box. */
    public static final ButtonImages BUTTON_INSET = new ButtonImages("buttonInset");
    /** A button of a button bar's main actions. */
    public static final ButtonImages PRIMARY = new ButtonImages("primary");
    /** A button that closes the dialog. */
    public static final ButtonImages CLOSE = new ButtonImages("close");
    /** A button that cancels the dialog. */
    public static final ButtonImages CANCEL = new ButtonImages("cancel");

    private ButtonImages(String name) {
        super(name);
    }
}
