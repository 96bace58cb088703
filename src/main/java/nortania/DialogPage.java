package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A page of a wizard. Its component is created by createComponent; store takes the page's input
 * and throws ParseFailure for input that cannot be taken. Each page has an action button that
 * checks the input and reports a failure.
 */
public abstract class DialogPage {
  private final ErrorReporter2 reporter;
  private final JButton button = new JButton(Messages.ok());
  private String name;

  protected DialogPage(String name) {
    this.name = (String) Preconditions.checkNotNull(name);
    this.reporter = null;
    button.addActionListener(new Validator(this));
  }

  protected DialogPage(ErrorReporter2 reporter) {
    this.name = "";
    this.reporter = (ErrorReporter2) Preconditions.checkNotNull(reporter);
    button.addActionListener(new Validator(this));
  }

  public final String getName() {
    return name;
  }

  public final void setTitle(String title) {
    name = title == null ? "" : title;
  }

  /**
   * The page's action button.
   */
  public final JButton getComponent() {
    return button;
  }

  public JComponent createComponent() {
    return buildPanel();
  }

  /**
   * The panel of a page that does not create its component itself; by default an empty one.
   */
  protected JComponent buildPanel() {
    return new JPanel();
  }

  /**
   * Checks the files the page names; by default there are none.
   */
  protected void validateFiles() throws ParseFailure {
  }

  /**
   * Takes the page's input into the wizard; by default the files are checked.
   */
  public void store(WizardPage page) throws ParseFailure {
    validateFiles();
  }

  /**
   * Runs after the input was stored while going forward: the next page is shown.
   */
  public void runLater(WizardPage page) {
    page.showItem(page.getCurrentItem());
  }

  /**
   * Runs after the input was stored on the last page: the wizard finishes.
   */
  public void discard(WizardPage page) {
    page.next();
  }

  /**
   * Checks the input; a failure is reported, when the page has a reporter, and gives false.
   */
  protected final boolean validate() {
    try {
      validateFiles();
      return true;
    } catch (ParseFailure e) {
      if (reporter != null) {
        reporter.report(e);
      }
      return false;
    }
  }

  public String toString() {
    return name;
  }

  private static final class Validator implements ActionListener {
    private final DialogPage page;

    Validator(DialogPage page) {
      this.page = page;
    }

    public void actionPerformed(ActionEvent e) {
      page.validate();
    }
  }
}
