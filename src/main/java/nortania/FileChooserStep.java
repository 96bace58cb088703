/*
 * Wizard page where the user picks the evaluation or registered edition and, for the registered
 * one, a license file. Both radio options share one button group and report changes to this page
 * through handle, which re-derives enabled states in updateState; the file chooser is enabled only
 * while controls are enabled and the registered option is chosen. store validates the license file
 * when the registered edition is picked, while discard and runLater both go through processChoice,
 * which runs a background license request for the evaluation edition or otherwise shows the
 * wizard's dialog.
 */
package nortania;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public final class FileChooserStep extends DialogPage implements Listener {

    private final RadioOption evaluationOption;
    private final RadioOption registeredOption;
    private final LicenseFileChooser licenseFileChooser;
    private final JComponent contentPanel;
    private final BackgroundTaskPanel taskPanel;
    private final File baseDirectory;
    private final AppContext context;
    private final int textWidth;
    private final LicenseManager licenseManager;
    private final ProductInfo productInfo;
    /**
     * Read only by updateState, so a change made through setControlsEnabled takes effect at the
     * next updateState call.
     */
    private boolean controlsEnabled = true;

    public FileChooserStep(WizardPage p, WizardModel m, File baseDirectory, AppContext c, int textWidth, LicenseManager l, ProductInfo i) {
        super("Program Edition");
        this.baseDirectory = baseDirectory;
        context = (AppContext) Checks.checkNotNull(c);
        this.textWidth = textWidth;
        licenseManager = (LicenseManager) Checks.checkNotNull(l);
        productInfo = (ProductInfo) Checks.checkNotNull(i);
        taskPanel = new DialogTaskAdapter(this, p, false, m);
        ButtonGroup g = new ButtonGroup();
        evaluationOption = new RadioOption(i.getEvaluationTitle(), g);
        registeredOption = new RadioOption(i.getRegisteredTitle(), g);
        licenseFileChooser = new LicenseFileChooser("License File", AbstractFileChooser2.createFileChooser(null, null, null), c);
        evaluationOption.addListener(this);
        registeredOption.addListener(this);
        // Evaluation is the default choice; detectLicenseFile can later switch to the registered
        // edition.
        evaluationOption.select();
        ActionObserver observer = ActionObserver.create();
        evaluationOption.addTo(observer);
        registeredOption.addTo(observer);
        licenseFileChooser.addTo(observer);
        observer.fire();
        GridLayoutBuilder b = new GridLayoutBuilder();
        b.begin();
        b.setColumn(0);
        b.nextBlock();
        b.setRow(0);
        b.setSpacing(0);
        b.setSpacing(10);
        b.setSpacing(0);
        b.nextRow();
        b.setSpacing(0);
        b.nextColumn();
        b.setSpacing(0);
        b.nextRow();
        b.setSpacing(0);
        b.nextRow();
        b.setSpacing(0);
        String n = i.getProductName();
        b.add(TextAreas.createWrappedText("Choose the " + n + " edition you want to use.", FileResolver.systemFont(), this.textWidth), 0, 0, 1, 4);
        b.add(evaluationOption.getComponent(), 2, 0, 1, 4);
        b.add(TextAreas.createWrappedText(i.getEvaluationMessage(), FileResolver.smallFont(), this.textWidth), 4, 1, 1, 3);
        b.add(registeredOption.getComponent(), 6, 0, 1, 4);
        b.add(TextAreas.createWrappedText(i.getRegistrationMessage(), FileResolver.smallFont(), this.textWidth), 8, 1, 1, 3);
        b.add(licenseFileChooser, 10, 1);
        contentPanel = b.build();
    }

    public final JComponent createComponent() {
        return contentPanel;
    }

    public final void handle(Command c) {
        updateState();
    }

    private void processChoice(SetupWizard wizard) {
        if (evaluationOption.isChosen()) {
            // Evaluation runs the license request as a background task titled "Requesting
            // license"; a registered choice goes straight to the wizard's dialog.
            taskPanel.runTask("Requesting license", new LicenseRequester(licenseManager.getLicenseFile(), context, wizard, productInfo));
        }
        else {
            wizard.showDialog();
        }
    }

    public final File getLicenseFile() {
        // Null whenever the evaluation option is chosen, even if the chooser still holds a file.
        return registeredOption.isChosen() ? licenseFileChooser.getFile() : null;
    }

    public final void detectLicenseFile() {
        // A license file found under baseDirectory is preloaded and the registered edition
        // selected; updateState runs either way so enabled states match the current choice.
        File f = licenseManager.findLicenseFile(baseDirectory);
        if (f != null) {
            licenseFileChooser.setFile(f);
            registeredOption.select();
        }
        updateState();
    }

    private void updateState() {
        // Going through setGroupSelected means that, when disabling, the chosen button is disabled
        // after the others.
        RadioOption.setGroupSelected(controlsEnabled, new RadioOption[] { evaluationOption, registeredOption });
        licenseFileChooser.setEnabled(controlsEnabled && registeredOption.isChosen());
    }

    /**
     * The page must be a SetupWizard, or the cast throws ClassCastException; runLater below does
     * exactly the same.
     */
    public final void discard(WizardPage p1) {
        SetupWizard s = (SetupWizard)p1;
        processChoice(s);
    }

    public final void runLater(WizardPage p1) {
        SetupWizard s = (SetupWizard)p1;
        processChoice(s);
    }

    /**
     * Only a registered choice is checked, and an evaluation choice always passes; each failure
     * below is a MissingFileException, most of them pointing at the file chooser.
     */
    public final void store(WizardPage p1) throws MissingFileException {
        if (registeredOption.isChosen()) {
            File f = licenseFileChooser.getFile();
            if (f == null) {
                throw new MissingFileException(licenseFileChooser, "Please choose a valid license file.");
            }
            License l = null;
            try {
                l = licenseManager.readLicense(f);
            }
            catch (InvalidLicenseException x) {
                // An invalid license adds a detail message, while any other read error gets only
                // the generic prompt.
                throw new MissingFileException(licenseFileChooser, "Please enter or choose a valid license file.", "The specified file is invalid.");
            }
            catch (Exception x) {
                throw new MissingFileException(licenseFileChooser, "Please enter or choose a valid license file.");
            }
            if (l != null) {
                // The license is verified against a manager that productInfo builds for this
                // context.
                l.verify(productInfo.createLicenseManager(context));
            }
            // A missing license or one without an expiry also fails, with a null component and
            // message.
            if (l == null || l.getExpiry() == null) {
                throw new MissingFileException((JComponent)(null), (String)(null));
            }
        }
    }

    /**
     * Returns its argument so the call can sit inside an expression.
     */
    static boolean setControlsEnabled(FileChooserStep step, boolean enabled) {
        step.controlsEnabled = enabled;
        return enabled;
    }

    static void updateState(FileChooserStep step) {
        step.updateState();
    }
}
