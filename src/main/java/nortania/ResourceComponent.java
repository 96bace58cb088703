/*
 * Marks a TextFieldComboEditor as a Swing UIResource, adding no behavior of its own.
 */
package nortania;

import javax.swing.plaf.UIResource;

public final class ResourceComponent extends TextFieldComboEditor implements UIResource {
}
