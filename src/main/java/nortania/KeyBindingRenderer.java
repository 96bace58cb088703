package nortania;

import javax.swing.KeyStroke;

final class KeyBindingRenderer extends AbstractComparator {

  KeyBindingRenderer(AcceleratorsPanel panel, String name) {
    super(name);
  }

  @Override
  protected final String formatValue(Object value) {
    AcceleratorEntry entry = (AcceleratorEntry) value;
    KeyStroke current = entry.getCurrentStroke();
    // The default is looked up by the entry's key in its defaults map.
    KeyStroke defaultStroke = (KeyStroke) entry.getDefaults().get(entry.getKey());
    if (KeyStrokes.equal(current, defaultStroke)) {
      return null;
    }
    if (defaultStroke == null) {
      return "<none>";
    }
    return KeyStrokes2.describeKeyStrokePlatform(defaultStroke);
  }
}
