package nortania;

/**
 * A combo box UI that owns a popup. The popup takes its width from the owner's display size.
 */
public interface PopupOwner extends DisplaySizeProvider {
}
