package nortania;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Dialog content editing a model: its main panel above OK and Cancel. OK disposes of the model,
 * which ends the dialog with result 2; Cancel ends it with result 1 and leaves the model as it
 * was.
 */
public abstract class ModelPanelBase extends DialogContent {
  private final ErrorReporter2 errorReporter;

  protected ModelPanelBase(ErrorReporter2 errorReporter) {
    this.errorReporter = (ErrorReporter2) Preconditions.checkNotNull(errorReporter);
  }

  protected abstract JComponent createMainPanel();

  /**
   * Builds the content now, once the subclass is set up.
   */
  protected final void build() {
    initialize();
  }

  protected final JComponent createComponent() {
    GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.add(createMainPanel(), 0, 0);
    Layout layout = new Layout();
    JButton ok = layout.addButton(new PanelAction(this, Messages.ok(), true), ButtonImages.ACTION);
    layout.addButton(new PanelAction(this, Messages.getCancelLabel(), false), ButtonImages.CANCEL);
    setDefaultButton(ok);
    builder.addRow(0);
    builder.addLargeRowGap();
    builder.add(layout.build(), 2, 0);
    return builder.build();
  }

  /**
   * Ends the dialog with result 2.
   */
  protected void disposeModel() {
    close(2);
  }

  /**
   * Input that cannot be taken arrives as a DialogException around a ParseFailure; it is reported
   * and the dialog stays open.
   */
  private void accept() {
    try {
      disposeModel();
    } catch (DialogException e) {
      if (!(e.getCause() instanceof ParseFailure)) {
        throw e;
      }
      errorReporter.report((ParseFailure) e.getCause());
    }
  }

  private static final class PanelAction extends CommandAction {
    private final ModelPanelBase panel;
    private final boolean accepts;

    PanelAction(ModelPanelBase panel, String name, boolean accepts) {
      this.panel = panel;
      this.accepts = accepts;
      setName(name);
    }

    public void perform() {
      if (accepts) {
        panel.accept();
      } else {
        panel.close(1);
      }
    }
  }
}
