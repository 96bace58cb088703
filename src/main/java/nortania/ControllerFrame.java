/*
 * Hosts a DialogContent in a frame. The title is set from the controller both at construction and
 * again at init, and reveal only makes the frame visible.
 */
package nortania;

import java.awt.Image;

/**
 * A frame that shows the content of a {@link DialogContent}.
 */
public class ControllerFrame extends BaseFrame implements Revealable {

    private final DialogContent controller;

    public ControllerFrame(DialogContent ctrl, Image iconImage) {
        controller = (DialogContent) Checks.checkNotNull(ctrl);
        setTitle(ctrl.getTitle());
        setIconImage(iconImage);
    }

    public final void reveal() {
        setVisible(true);
    }

    /**
     * The controller is attached and initialised before its content and default button are read.
     * Packing follows layout, so the window size reflects the laid-out content, and show runs
     * last.
     */
    protected final void onInit() {
        setTitle(controller.getTitle());
        setResizable(controller.isResizable());

        controller.attach(this);
        controller.onInit();
        getContentPane().add(controller.getContent());
        getRootPane().setDefaultButton(controller.getDefaultButton());
        controller.layout();
        UiUtils.packWindow(this, controller.getContent());
        controller.show();
    }

    protected final void onOpened() {
        controller.onOpened();
    }

    public final DialogContent getController() {
        return controller;
    }
}
