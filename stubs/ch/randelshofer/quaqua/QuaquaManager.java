package ch.randelshofer.quaqua;

import java.util.HashMap;
import java.util.Map;

import javax.swing.UIManager;

/**
 * Stand-in for the Quaqua macOS look and feel, which no registry serves. The code reaches it only
 * on macOS; it keeps the properties it is given and names the cross-platform look and feel.
 */
public final class QuaquaManager {
    private static final Map properties = new HashMap();

    private QuaquaManager() {
    }

    public static void setProperty(String key, String value) {
        properties.put(key, value);
    }

    public static String getLookAndFeelClassName() {
        return UIManager.getCrossPlatformLookAndFeelClassName();
    }
}
