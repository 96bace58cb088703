/*
 * Builds a fixed-size panel showing the classpath resource license.html, returning null when the
 * resource is absent or setPage throws IOException. On the event dispatch thread the page is set
 * directly; elsewhere a PageWaiter is wired to the editor's "page" property change before setPage,
 * and the method blocks in await until that listener releases it.
 */
package nortania;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

public final class LicenseLoader {
  private static Class cachedClass;

  public static LicensePanel loadLicense() {
    // LicenseInfo's Class is obtained through an empty array's component type and cached in a
    // static field so later calls skip this step.
    Class c = cachedClass;
    if (c == null) {
      final LicenseInfo[] sample = new LicenseInfo[0];
      c = sample.getClass().getComponentType();
      cachedClass = c;
    }

    // The leading slash makes the lookup start at the classpath root.
    final URL url = c.getResource("/license.html");
    if (url == null) {
      return null;
    }
    try {
      final JEditorPane editor = new JEditorPane();
      editor.setEditable(false);

      if (SwingUtilities.isEventDispatchThread()) {
        editor.setPage(url);
      } else {
        final PageWaiter waiter = new PageWaiter(false);
        editor.addPropertyChangeListener("page", new PageLoadListener(waiter));
        editor.setPage(url);
        waiter.await();
      }

      // The panel is fixed at 450 by 200 pixels.
      final Dimension sizeLimit = new Dimension(450, 200);
      final LicensePanel licenseDialog = new LicensePanel(editor);
      UiUtils.setFixedSize(licenseDialog, sizeLimit);
      return licenseDialog;
    } catch (final IOException ignore) {
      return null;
    }
  }
}
