/*
 * HTML document that answers every font lookup with FileResolver.systemFont, whatever the
 * attributes of the text ask for.
 */
package nortania;

import java.awt.Font;

import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

final class FixedFontHtmlDocument extends HTMLDocument {

    FixedFontHtmlDocument(HtmlPanel panel, StyleSheet css) {
        super(css);
    }

    public final Font getFont(AttributeSet attributes) {
        return FileResolver.systemFont();
    }
}
