/*
 * Defines an ActionId for each editor action and registers each one with a keyboard shortcut, a
 * name and a description. Undo, Redo, Copy, Cut, Paste and Find build their shortcuts on
 * AcceleratorModifiers.acceleratorModifier. Find Next, Find Previous and Go to Line pick a
 * different key on macOS through OsCheck. The add*MenuItems helpers place actions into a
 * MenuBuilder by id alone, grouped as edit, search, navigate and settings. Undo and Redo are
 * registered here but are added by none of these helpers.
 */
package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Constants and registration code for the actions of an editor.
 */
public final class EditorActions {

    public static final ActionId UNDO = ActionId.of("edit-undo");
    public static final ActionId REDO = ActionId.of("edit-redo");
    public static final ActionId CUT = ActionId.of("edit-cut");
    public static final ActionId COPY = ActionId.of("edit-copy");
    public static final ActionId PASTE = ActionId.of("edit-paste");
    public static final ActionId GOTO_LINE = ActionId.of("goto-line");
    public static final ActionId FIND = ActionId.of("search-find");
    public static final ActionId FIND_NEXT = ActionId.of("search-next");
    public static final ActionId FIND_PREVIOUS = ActionId.of("search-previous");
    public static final ActionId SETTINGS = ActionId.of("view-settings");

    public static void registerActions(final ActionRegistry registry) {
        registry.register(EditorActions.COPY, 
            KeyStroke.getKeyStroke(KeyEvent.VK_C,
                AcceleratorModifiers.acceleratorModifier), "Copy",
            "Copy the selected text to the clipboard. If none is selected, "
                + "the whole current line is copied.", null, new Object[0]);
        
        registry.register(
            EditorActions.UNDO, 
            KeyStroke.getKeyStroke(KeyEvent.VK_Z, AcceleratorModifiers.acceleratorModifier),
            "Undo", "Undo last change.", null, new Object[0]);
        
        // Redo uses the same Z key as Undo and adds Shift, so the two shortcuts differ only by
        // that mask.
        registry.register(EditorActions.REDO, KeyStroke.getKeyStroke(KeyEvent.VK_Z,  AcceleratorModifiers.acceleratorModifier | InputEvent.SHIFT_MASK),
            "Redo", "Redo last undone change.", null, new Object[0]);
        
        registry.register(CUT, KeyStroke.getKeyStroke(KeyEvent.VK_X, AcceleratorModifiers.acceleratorModifier),
            "Cut", "Cut the selected text and put it into the clipboard. If none is "
                + "selected, the whole current line will be cut.", null, new Object[0]);
        
        registry.register(PASTE, KeyStroke.getKeyStroke(KeyEvent.VK_V, AcceleratorModifiers.acceleratorModifier),
            "Paste", "Paste the clipboard text at the current position. If text "
                + "is selected, it will be replaced.", null, new Object[0]);
        
        // Only Find, Go to Line and Settings take their names through Messages.getText. Every
        // other name here is a literal string.
        registry.register(FIND, 
        	KeyStroke.getKeyStroke(KeyEvent.VK_F, AcceleratorModifiers.acceleratorModifier), 
        	Messages.getText("Find"),
            "Find (the selected) text.", null, new Object[0]);

        // On macOS, Find Next is the accelerator modifier plus G. Elsewhere it is plain F3 with no
        // modifier. Find Previous follows the same split with Shift added.
        registry.register(FIND_NEXT, 
            OsCheck.isMacOs() ? KeyStroke.getKeyStroke(KeyEvent.VK_G,
                AcceleratorModifiers.acceleratorModifier) : KeyStroke
                .getKeyStroke(KeyEvent.VK_F3, 0),
            "Find Next", 
            "Find the next occurrence of the previously found text.",null, new Object[0]);

        registry.register(
            FIND_PREVIOUS,
            OsCheck.isMacOs() ? KeyStroke.getKeyStroke(KeyEvent.VK_G,
                AcceleratorModifiers.acceleratorModifier | InputEvent.SHIFT_MASK)
                : KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.SHIFT_MASK), "Find Previous",
            "Find the previous occurrence of the previously found text.",null, new Object[0]);

        // Uses fixed masks instead of acceleratorModifier: Meta+J on macOS and Ctrl+G elsewhere.
        registry.register(
            GOTO_LINE,
            OsCheck.isMacOs() ? KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.META_MASK)
                : KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK), 
          	Messages.getText("Go to Line"),
            "Navigate to a line by its number.", null, new Object[0]);

        // Passing a null KeyStroke registers Settings without any keyboard shortcut.
        registry.register(SETTINGS, null, 
        		Messages.getText("Settings"),
            "Configure the settings for this window.", null, new Object[0]);
    }

    /**
     * Cut, Copy and Paste; the window adds Undo and Redo itself.
     */
    public static void addEditMenuItems(final MenuBuilder menu) {
        menu.addAction(CUT);
        menu.addAction(COPY);
        menu.addAction(PASTE);
    }

    public static void addSearchMenuItems(final MenuBuilder menu) {
        menu.addAction(FIND);
        menu.addAction(FIND_NEXT);
        menu.addAction(FIND_PREVIOUS);
    }

    public static void addNavigateMenuItems(final MenuBuilder menu) {
        menu.addAction(GOTO_LINE);
    }

    public static void addSettingsMenuItem(final MenuBuilder menu) {
        menu.addAction(SETTINGS);
    }
}
