/*
 * Builds a two-tab license dialog. The first tab shows name, address, email and edition from the
 * LicenseManager's current license, plus at most one date row, and a Register button running a
 * RunAction. The second tab shows the component from LicenseLoader.loadLicense. The constructor
 * checks all four arguments for null up front, so createComponent uses them without further
 * checks.
 */
package nortania;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * Dialog that presents license information.
 */
final class LicenseInfoPanel extends InfoDialog {

    private final DateFormat dateFormat;
    private final AppContext license;
    private final LicenseManager registrationData;

    private final RunTarget agreement;

    public LicenseInfoPanel(final AppContext license, final LicenseManager registrationData,
        final RunTarget agreement, final DateFormat dateFormat) {
        this.license = (AppContext) Preconditions.checkNotNull(license);
        this.registrationData = (LicenseManager) Preconditions.checkNotNull(registrationData);
        this.agreement = (RunTarget) Preconditions.checkNotNull(agreement);
        this.dateFormat = (DateFormat) Preconditions.checkNotNull(dateFormat);

        setTitle("License Information");
    }

    protected final JComponent createComponent() {
        final JTabbedPane tabbedPane = new JTabbedPane();

        final LabeledValue name = LabeledValue.create("Name");
        final LabeledValue address = LabeledValue.create("Address");
        final LabeledValue email = LabeledValue.create("Email");
        final LabeledValue edition = LabeledValue.create("Program Version");

        final GridLayoutBuilder builder = new GridLayoutBuilder();
        // secondColumn comes after the fill column and holds only the Register button, which
        // places the button to the right of the values.
        final int firstColumn = builder.addColumn(0);
        builder.addColumnGap();
        builder.addFillColumn(0);
        final int secondColumn = builder.addColumn(0);
        builder.add(name, builder.addRow(0), firstColumn, 1, 2);
        builder.addRowGap();
        builder.add(address, builder.addRow(0), firstColumn, 1, 2);
        builder.addRowGap();
        builder.add(email, builder.addRow(0), firstColumn, 1, 2);
        builder.addRowGap();
        builder.add(edition, builder.addRow(0), firstColumn, 1, 2);
        builder.addRowGap();

        final LicenseInfo oldLicense = this.registrationData.getLicense();
        name.setValue(oldLicense.getName());
        address.setValue(oldLicense.getAddress());
        email.setValue(oldLicense.getEmail());
        edition.setValue(oldLicense.getEditionName(true));

        // Both dates are formatted with the DateFormat injected at construction.
        final Date oldFreeUpdatesTo = oldLicense.getFreeUpdatesUntil();
        final Date oldDemoUntil = oldLicense.getDemoUntil();
        // The free-updates date takes precedence. If both dates are set, only Free Updates Until
        // appears. If neither is set, no date row is added, though the gap below still is.
        if (oldFreeUpdatesTo != null) {
            final LabeledValue freeUpdatesUntil = LabeledValue
                .create("Free Updates Until");
            freeUpdatesUntil.setValue(this.dateFormat.format(oldFreeUpdatesTo));
            builder.add(freeUpdatesUntil, builder.addRow(0), firstColumn, 1, 2);
        } else if (oldDemoUntil != null) {
            final LabeledValue demoUntil = LabeledValue
                .create("Demo Until");
            demoUntil.setValue(this.dateFormat.format(oldDemoUntil));
            builder.add(demoUntil, builder.addRow(0), firstColumn, 1, 2);
        }
        builder.addRowGap();

        final JComponent infoPane = builder.getPanel();

        final CommandAction registrationAction = new RunAction(this.registrationData, this.license,
            this.agreement);
        // Only the button name goes through Messages. The short description stays a literal
        // string.
        registrationAction.setName(Messages.getText("Register"));
        registrationAction.setShortDescription("Enter registration data.");
        final JButton b = ButtonFactory.createButton(registrationAction);
        builder.add(b, builder.addRow(0), secondColumn);

        tabbedPane.addTab("Licensee/License Details", infoPane);
        // loadLicense runs each time createComponent builds the dialog.
        tabbedPane.addTab("License Agreement", LicenseLoader.loadLicense());
        return tabbedPane;
    }
}
