/*
 * Installs the Swing look and feel for an application whose name prefixes every system property
 * read here. initLookAndFeel first tries a look and feel class named by "<app>.lookAndFeel" and
 * patches some of its defaults; if none is named or it is unsupported, it tries the Windows look
 * and feel on Windows with Java 6, then Quaqua on Mac with many key binding changes, and otherwise
 * a theme-based look and feel. A finally block always adds JIDE component defaults, and any
 * exception is rethrown unchanged without being declared. copyIfMissing is a separate static
 * helper that seeds the home directory from the default directory.
 */
package nortania;

import ch.randelshofer.quaqua.QuaquaManager;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import com.jidesoft.plaf.vsnet.VsnetLookAndFeelExtension;
import com.jidesoft.plaf.xerto.XertoMetalUtils;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.table.JTableHeader;

public class LookAndFeelInstaller {
  /**
   * Stays null when the no-argument constructor is used.
   */
  private String appName;

  /**
   * Copies a file from the default directory into the home directory if it
   * does not exist there yet.
   *
   * @param fileName
   *        name of the file
   * @param dirs
   *        <b>should not be null</b>.
   * @return true if the file was copied as a result.
   */
  protected static boolean copyIfMissing(final String fileName,
    final AppDirectories dirs) {
    // True only when the destination did not exist, the source is a regular file and the copy
    // finished without IOException; an existing destination is never overwritten.
    boolean result = false;
    final File dest = new File(dirs.getHomeDir(), fileName);
    if (!dest.exists()) {
      final File source = new File(dirs.getDefaultDir(), fileName);
      if (source.isFile()) {
        try {
          FileCopier.copy(source, dest);
          result = true;
        } catch (final IOException dontCare) {
          result = false;
        }
      }
    }
    return result;
  }

  public LookAndFeelInstaller(final String appName) {
    Preconditions.checkNotNull(appName);
    this.appName = appName;
  }

  protected final String getAppName() {
    return appName;
  }

  @SuppressWarnings("unchecked")
  protected final void initLookAndFeel() {
    try {
      final Logger2 log =
        LoggerFactory.getLogger(appName + ".lookAndFeel");

      // These settings are made before any look and feel is chosen, so they hold whichever one is
      // installed.
      FormLabel.enableColonMode(true);
      FormLabel.enableRightAlign(true);
      SelectAllOnFocus.enableSelectAll(true);

      // The duration property is in seconds, default 10, and is multiplied to milliseconds, e.g.
      // 10 gives 10000.
      ToolTipManager.sharedInstance().setDismissDelay(
        SortedSource.getIntegerProperty(
          appName + ".lookAndFeel.tooltipDisplayDuration", new Integer(10))
          .intValue() * 1000);

      String lookAndFeel = System.getProperty(appName + ".lookAndFeel");

      try {
        if (lookAndFeel != null) {
          try {
            UIManager.setLookAndFeel(lookAndFeel);
            log.info("Loaded look&feel " + lookAndFeel);

            // Setting "<app>.lookAndFeel.dontFix" to true keeps the named look and feel's defaults
            // untouched.
            if (!Boolean.getBoolean(appName + ".lookAndFeel.dontFix")) {
              // Ensure that the table header has nicer insets
              final Border border = UIManager.getBorder("TableHeader.cellBorder");
              // Header insets are measured on a fresh JTableHeader, and a missing border counts as
              // zero insets. If either side is below 2 pixels, 2 pixels of empty space are added
              // on the left and right, e.g. a left inset of 1 becomes 3.
              final Insets insets =
                (border != null) ? border.getBorderInsets(new JTableHeader())
                  : new Insets(0, 0, 0, 0);
              if (insets.left < 2 || insets.right < 2) {
                final UIDefaults defaults = UIManager.getDefaults();
                defaults.put("TableHeader.cellBorder",
                  new BorderUIResource.CompoundBorderUIResource(border,
                    new EmptyBorder(0, 2, 0, 2)));
              }

              UIManager.getDefaults().putDefaults(
                new Object[] { "SplitPane.border", UiUtils.EMPTY_BORDER,
                  "SplitPaneDivider.border", UiUtils.EMPTY_BORDER, });

              UIManager.getDefaults().putDefaults(
                new Object[] { "TabbedPane.contentBorderInsets",
                  new InsetsUIResource(6, 6, 6, 6) });
            }
          } catch (final UnsupportedLookAndFeelException e) {
            // Only an unsupported look and feel falls back here; other failures of setLookAndFeel,
            // such as a missing class, reach the outer catch after the finally block.
            log.error("Could not set look&feel " + lookAndFeel
              + "; using default", e);
            lookAndFeel = null;
          }
        }
        if (lookAndFeel == null) {
          // Falls back to the theme look&feel unless a platform look&feel was installed
          boolean installed = false;
          // Setting "<app>.lookAndFeel.usePlatformIndependent" to true skips both platform options
          // and goes straight to the theme.
          if (!Boolean.getBoolean(appName
                + ".lookAndFeel.usePlatformIndependent")) {
            if (OsCheck.isWindows() && JavaVersion.isJava6()) {
              try {
                // After installing, the button, check box and combo box UI classes are replaced by
                // name in the defaults.
                UIManager.setLookAndFeel(new WindowsLookAndFeel());
                // Buttons and check boxes paint no focus while disabled.
                UIManager.getDefaults().putDefaults(new Object[] {
                  "ButtonUI", DisabledAwareButtonUI.class.getName(),
                  "CheckBoxUI", FocusPaintingCheckBoxUI.class.getName() });
                // Combo box popups are as wide as the widest item.
                UIManager.getDefaults().put("ComboBoxUI", ComboBoxUIFix.class.getName());
                installed = true;
              } catch (final UnsupportedLookAndFeelException e) {
                // installed stays false, so the Mac check or the theme comes next.
                e.printStackTrace();
              }
            }
            if (!installed && OsCheck.isMac()) {
              try {
                QuaquaManager.setProperty("Quaqua.Table.useJ2SE5MouseHandler",
                  "true");

                UIManager.setLookAndFeel(QuaquaManager.getLookAndFeelClassName());

                // The text area focus map is also stored as the editor pane map, so the text area
                // key changes further down apply to editor panes too, since both keys hold the
                // same InputMap object.
                final UIDefaults defaults = UIManager.getDefaults();

                final InputMap textAreaMap =
                  (InputMap) defaults.get("TextArea.focusInputMap");
                // Title colors go through activateColor, which swaps Quaqua's inactivatable colors
                // for plain active ones.
                defaults.putDefaults(new Object[] {
                  "EditorPane.focusInputMap",
                  textAreaMap,
                  "Menu.submenuPopupOffsetY",
                  new Integer(-2),
                  "SimpleInternalFrame.activeTitleBackground",
                  activateColor(UIManager.getColor("Table.selectionBackground")),
                  "SimpleInternalFrame.activeTitleForeground",
                  activateColor(UIManager.getColor("Table.selectionForeground")),
                  "SimpleInternalFrame.inactiveTitleForeground",
                  activateColor(UIManager.getColor("Label.foreground")),
                  "TabbedPane.scroll.contentBorderInsets",
                  new InsetsUIResource(6, 6, 6, 6),
                  "Table.focusCellHighlightBorder",
                  new BorderUIResource.CompoundBorderUIResource(UIManager.getBorder("Table.focusCellHighlightBorder"), new EmptyBorder(0, 1, 0, 1)),
                  "SplitPane.border", new EmptyBorder(0, 0, 0, 0),
                  "TextComponent.autoSelect", Boolean.FALSE });

                // The table no longer handles Escape, Tab, Shift+Tab, accelerator+C or F2 through
                // its ancestor map.
                final InputMap tableAncestorMap =
                  (InputMap) defaults.get("Table.ancestorInputMap");
                tableAncestorMap.remove(KeyStroke.getKeyStroke(
                  KeyEvent.VK_ESCAPE, 0));
                tableAncestorMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
                  0));
                tableAncestorMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
                  InputEvent.SHIFT_MASK));
                tableAncestorMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                  AcceleratorModifiers.acceleratorModifier));
                tableAncestorMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));

                // If Ctrl+A has an action, that action is moved to A with the platform accelerator
                // modifier.
                KeyStroke k =
                  KeyStroke.getKeyStroke(
                    KeyEvent.VK_A, InputEvent.CTRL_MASK
                  );
                Object action = tableAncestorMap.get(k);
                if (action != null) {
                  tableAncestorMap.remove(k);
                  tableAncestorMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_A, AcceleratorModifiers.acceleratorModifier), action);
                }


                // Trees lose Escape from the ancestor map, and accelerator+A, Shift+accelerator+A,
                // accelerator+C and F2 from the focus map.
                final InputMap treeAncestorMap =
                  (InputMap) defaults.get("Tree.ancestorInputMap");
                treeAncestorMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                  0));

                final InputMap treeFocusMap =
                  (InputMap) defaults.get("Tree.focusInputMap");

                treeFocusMap.remove(KeyStroke.getKeyStroke(
                  KeyEvent.VK_A, InputEvent.SHIFT_MASK | AcceleratorModifiers.acceleratorModifier));

                treeFocusMap.remove(KeyStroke.getKeyStroke(
                  KeyEvent.VK_A, AcceleratorModifiers.acceleratorModifier
                ));
                treeFocusMap.remove(KeyStroke.getKeyStroke(
                  KeyEvent.VK_C, AcceleratorModifiers.acceleratorModifier
                ));
                treeFocusMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));


                // Accelerator+Up and Down are dropped; Home and End then take the actions of
                // Alt+Up and Alt+Down, which stay bound as well.
                textAreaMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_UP,
                  AcceleratorModifiers.acceleratorModifier));
                textAreaMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,
                  AcceleratorModifiers.acceleratorModifier));
                moveBinding(textAreaMap, KeyStroke.getKeyStroke(KeyEvent.VK_UP,
                  InputEvent.ALT_MASK), KeyStroke.getKeyStroke(
                  KeyEvent.VK_HOME, 0));
                moveBinding(textAreaMap, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,
                  InputEvent.ALT_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_END,
                  0));


                // Dialog spacing is replaced only on this Quaqua path.
                DialogSpaces.setCurrent(new DialogSpaces(new Insets(1, 1, 1, 1), new Insets(12, 12, 11, 11), 6, 2, 0, 16, 8));
                installed = true;

              } catch (final ClassNotFoundException e) {
                e.printStackTrace();
              } catch (final InstantiationException e) {
                e.printStackTrace();
              } catch (final IllegalAccessException e) {
                e.printStackTrace();
              } catch (final UnsupportedLookAndFeelException e) {
                e.printStackTrace();
              }
            }
          }
          if (!installed) {
            // The font comes from "<app>.ui.font", else from "<app>.uifont"; with neither set and
            // a Chinese, Japanese or Korean default locale the logical "Dialog" font is used, e.g.
            // ja_JP gives "Dialog". In any other case null goes to ThemeFactory.
            String fontName =
              System.getProperty(appName + ".ui.font", System
                .getProperty(appName + ".uifont"));
            if (fontName == null) {
              final Locale locale = Locale.getDefault();
              final List cjkLanguages = new ArrayList();
              cjkLanguages.add(Locale.CHINESE.getLanguage());
              cjkLanguages.add(Locale.JAPANESE.getLanguage());
              cjkLanguages.add(Locale.KOREAN.getLanguage());
              if (cjkLanguages.contains(locale.getLanguage())) {
                fontName = "Dialog";
              }
            }
            final Theme t = ThemeFactory.create(fontName, appName);
            UIManager.setLookAndFeel(new ThemeLookAndFeel(t));
          }
          // Logged for every fallback, including the platform look and feels.
          log.info("Loaded default look&feel");

        }
      } finally {
        // Runs even when installation threw, so the JIDE defaults go into whichever look and feel
        // is current at that point.
        final UIDefaults defaults = UIManager.getLookAndFeelDefaults();
        XertoMetalUtils.initComponentDefaults(defaults);
        VsnetLookAndFeelExtension.initClassDefaults(defaults);
      }
    } catch (final Exception e) {
      // rethrowUnchecked throws e itself, checked or not, so callers see the original exception;
      // the throw keyword only ends the statement.
      throw rethrowUnchecked(e);
    }
  }

  /**
   * Only Quaqua's InactivatableColorUIResource, recognised by class name, is changed:
   * setActive(true) is called on it by reflection, and its getRGB value is wrapped in a new
   * ColorUIResource. Null, other colors, a non-Integer result or a logged reflection failure give
   * back the input color.
   */
  private Color activateColor(final Color color) {
    if (color != null && color.getClass().getName().equals("ch.randelshofer.quaqua.util.InactivatableColorUIResource")) {
      try {
        final Class colorClass = color.getClass();
        final Method methodSetActive =
          colorClass.getMethod("setActive", new Class[] { Boolean.TYPE });
        methodSetActive.invoke(color, new Object[] { Boolean.TRUE });
        final Method methodGetRGB = colorClass.getMethod("getRGB", null);
        final Object value = methodGetRGB.invoke(color, null);
        return (value instanceof Integer) ? new ColorUIResource(
          ((Integer) value).intValue()) : color;
      } catch (final NoSuchMethodException e) {
        LoggerFactory.getLogger(
          appName + ".lookAndFeel").error("", e);
      } catch (final IllegalAccessException e) {
        LoggerFactory.getLogger(
          appName + ".lookAndFeel").error("", e);
      } catch (final InvocationTargetException e) {
        LoggerFactory.getLogger(
          appName + ".lookAndFeel").error("", e);
      }
    }
    return color;
  }

  /**
   * Copies the action bound to sourceKey onto destinationKey, replacing any existing binding; the
   * source binding is kept, and nothing changes when the source has no action.
   */
  private static void moveBinding(final InputMap map,
    final KeyStroke sourceKey, final KeyStroke destinationKey) {
    final Object o = map.get(sourceKey);
    if (o != null) {
      map.remove(destinationKey);
      map.put(destinationKey, o);
    }
  }

  /**
   * Leaves appName null, so property names are built from "null".
   */
  public LookAndFeelInstaller() {
  }

  /**
   * Throws the given exception without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(
    final Throwable thrown) throws T {
    // The cast to the type parameter is erased and never checked at run time, so any Throwable is
    // thrown as it is; the declared RuntimeException return only lets callers write throw.
    throw (T) thrown;
  }
}
