package nortania;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Gives the buttons and labels of one dialog mnemonics that differ from each other. Components
 * are collected and get their mnemonics when the builder is finished; a handler builder gives each
 * component its mnemonic as soon as it is added. Copies go on from the letters already taken and
 * are finished together with the builder they were copied from.
 */
public final class ButtonBuilder {
  private final List pending = new ArrayList();
  private final List copies = new ArrayList();
  private final Set used;
  private final boolean immediate;

  private ButtonBuilder(Set used, boolean immediate) {
    this.used = used;
    this.immediate = immediate;
  }

  public static ButtonBuilder create() {
    return new ButtonBuilder(new HashSet(), false);
  }

  /**
   * A builder that assigns each mnemonic at once, for components registered without a finish.
   */
  public static ButtonBuilder createHandler() {
    return new ButtonBuilder(new HashSet(), true);
  }

  public static ButtonBuilder defaults() {
    return createHandler();
  }

  public final ButtonBuilder copy() {
    ButtonBuilder copy = new ButtonBuilder(new HashSet(used), immediate);
    copies.add(copy);
    return copy;
  }

  /**
   * Adds a button or a label; other components get no mnemonic.
   */
  public final void add(JComponent component) {
    Preconditions.checkNotNull(component);
    pending.add(component);
    if (immediate) {
      assignPending();
    }
  }

  public final void addTo(AbstractButton button) {
    add(button);
  }

  public final void addLabel(JLabel label) {
    add(label);
  }

  /**
   * The components added so far get their mnemonics; later ones avoid these letters.
   */
  public final void newRow() {
    assignPending();
  }

  public final void finish() {
    assignPending();
    for (Iterator i = copies.iterator(); i.hasNext();) {
      ButtonBuilder copy = (ButtonBuilder) i.next();
      copy.finish();
    }
  }

  public final void build() {
    finish();
  }

  private void assignPending() {
    for (Iterator i = pending.iterator(); i.hasNext();) {
      assign((JComponent) i.next());
    }
    pending.clear();
  }

  /**
   * Prefers the first letter of a word, then any letter or digit of the text. A component that
   * already has a mnemonic keeps it. Mac OS shows no mnemonics.
   */
  private void assign(JComponent component) {
    String text;
    int current;
    if (component instanceof AbstractButton) {
      text = ((AbstractButton) component).getText();
      current = ((AbstractButton) component).getMnemonic();
    } else if (component instanceof JLabel) {
      text = ((JLabel) component).getText();
      current = ((JLabel) component).getDisplayedMnemonic();
    } else {
      return;
    }
    if (current != 0) {
      used.add(Character.valueOf(Character.toUpperCase((char) current)));
      return;
    }
    if (text == null || OsCheck.isMac()) {
      return;
    }
    int index = findIndex(text, true);
    if (index < 0) {
      index = findIndex(text, false);
    }
    if (index < 0) {
      return;
    }
    char c = Character.toUpperCase(text.charAt(index));
    used.add(Character.valueOf(c));
    if (component instanceof AbstractButton) {
      ((AbstractButton) component).setMnemonic(c);
      ((AbstractButton) component).setDisplayedMnemonicIndex(index);
    } else {
      ((JLabel) component).setDisplayedMnemonic(c);
      ((JLabel) component).setDisplayedMnemonicIndex(index);
    }
  }

  private int findIndex(String text, boolean wordStartsOnly) {
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (!Character.isLetterOrDigit(c) || c > 127) {
        continue;
      }
      if (wordStartsOnly && i > 0 && Character.isLetterOrDigit(text.charAt(i - 1))) {
        continue;
      }
      if (!used.contains(Character.valueOf(Character.toUpperCase(c)))) {
        return i;
      }
    }
    return -1;
  }
}
