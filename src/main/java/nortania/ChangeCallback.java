/*
 * Single-method callback used to announce that something changed.
 */
package nortania;

interface ChangeCallback {
    void notifyChanged();
}
