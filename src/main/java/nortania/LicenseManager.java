/*
 * Locates, reads and classifies a file named license in a configured directory. Subclasses supply
 * two name and secret pairs and a start date. Reading tries the primary pair and falls back to the
 * backup pair, and checkLicense turns the decoded LicenseInfo into a LicenseResult from its
 * licensed, demo and free-update state. setDirectory must be called before anything that needs the
 * file path, and loadLicense must run before getLicense.
 */
package nortania;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public abstract class LicenseManager {
    private final Logger2 source;
    private LicenseInfo license;
    private File directory;

    protected abstract String getPrimaryName();

    protected abstract String getPrimarySecret();

    protected abstract String getBackupName();

    protected abstract String getBackupSecret();

    protected abstract Date getStartDate();

    public LicenseManager(Logger2 source) {
        this.source = (Logger2) Preconditions.checkNotNull(source);
    }

    public final LicenseInfo getLicense() {
        // Throws DialogException until loadLicense has run; after that a LicenseInfo, possibly an
        // empty default, is always present.
        if (this.license == null)
            throw new DialogException();
        return this.license;
    }

    public final void setDirectory(File directory) {
        this.directory = directory;
    }

    public final File getLicenseFile() {
        Preconditions.checkNotNull(this.directory);
        return new File(this.directory, "license");
    }

    /**
     * A missing or unreadable file returns true. An empty file is the free Foundation edition and
     * returns false.
     */
    public final boolean isLicenseInvalid() {
        File file;
        if (!(file = getLicenseFile()).isFile())
            return true;
        if (LicenseManager.isEmptyFile(file))
            return false;
        LicenseInfo info;
        try {
            info = readLicenseFile(file);
        } catch (Exception ignore) {
            return true;
        }
        // A registered license is judged by checkLicense and gives false only when that returns a
        // result that is not ok.
        if (!info.isUnregisteredDemo()) {
            LicenseResult result;
            if ((result = checkLicense(info)) != null && !result.isOk())
                return false;
            return true;
        }
        // the name carries "(id-hardwareId)" to compare with this machine
        String name = info.getName();
        int open = name.indexOf('(');
        int close = name.indexOf(')');
        if(open < 0 || close < open)
            return false;
        // For a name such as "X (12-34)" this leaves "12-34", giving id 12 and hardwareId 34; an
        // empty bracket pair, or a dash at either end, returns false.
        name = name.substring(open + 1,close);
        int dash = name.indexOf('-');
        if (dash <= 0 || dash == name.length() - 1)
            return false;
        try {
            long id = Long.parseLong(name.substring(0,dash));
            long hardwareId = Long.parseLong(name.substring(dash + 1));
            // A matching id, or a matching nonzero hardware id, returns false, and a zero hardware
            // id never matches. Any other parsed pair returns true, while numbers that fail to
            // parse return false.
            if (id == MachineId.getId())
                return false;
            if (hardwareId != 0L && hardwareId == MachineId.getHardwareId())
                return false;
            return true;
        } catch (NumberFormatException ignore) {
        }
        return false;
    }

    public final File findLicenseFile(File directory) {
        // Only the file name is taken from the configured path, so setDirectory must already have
        // been called.
        File licenseFile = new File(directory, getLicenseFile().getName());
        try {
            LicenseResult licenseResult = readLicense(licenseFile);
            LicenseInfo objectResult = licenseResult.getLicense();
            // Any read or format failure gives null, as does a license that is not enterprise or
            // is a demo.
            if (!objectResult.isEnterprise() || objectResult.isDemo())
                return null;
            return licenseFile;
        } catch (LicenseFormatException | IOException e) {
            return null;
        }
    }

    private LicenseResult checkLicense(LicenseInfo info) {
        if (!info.isLicensed())
            return LicenseResult.unlicensed();
        Date now = new Date();
        // An expired demo gives a result with no license attached; a running demo keeps its
        // license.
        if (info.isDemo()) {
            if (now.after(info.getDemoUntil()))
                return new ForwardFileAction(null,false,false);
            return new KeepBothAction(info,false,false);
        }
        // A paid license is covered while the start date is on or before the free-updates date;
        // otherwise the result carries no license.
        if (!getStartDate().after(info.getFreeUpdatesUntil())) {
            return new KeepLeftAction(info, true, false);
        }
        return new DeleteLeftAction(null, false, false);
    }

    public final LicenseResult loadLicense() {
        LicenseResult result = null;
        try {
            // A missing file throws FileNotFoundException and leaves result null; an empty file is
            // not read at all.
            if (!LicenseManager.isEmptyFile(getLicenseFile()))
                result = readLicense(getLicenseFile());
        } catch (FileNotFoundException ignore) {
        } catch (LicenseFormatException e) {
            result = LicenseResult.unlicensed();
        } catch (IOException e) {
            source.error("", e);
        }
        // A non-empty file that yielded no license is moved to the backup path, which
        // readLicenseText later reads for demo or unlicensed states.
        if ((result == null || result.getLicense() == null) && !LicenseManager.isEmptyFile(getLicenseFile())) {
            String path = getLicenseFile().getAbsolutePath();
            new File(path).renameTo(new File(BackupNames.backupPath(path)));
        }
        this.license = result != null ? result.getLicense() : null;
        if (this.license == null)
            this.license = new LicenseInfo();
        return result;
    }

    private LicenseInfo readLicenseFile(File d) throws IOException, LicenseFormatException {
        try {
            LicenseInfo r;
            // A primary read without a demo-until date counts as a format failure, so it also
            // falls back to the backup pair; failures of the backup read reach the caller.
            if ((r = LicenseManager.readLicenseData(d,getPrimaryName(),getPrimarySecret())).getDemoUntil() == null)
                throw new LicenseFormatException();
            return r;
        } catch (LicenseFormatException ignore) {
            return LicenseManager.readLicenseData(d, getBackupName(), getBackupSecret());
        }
    }

    public final LicenseResult readLicense(File f) throws IOException, LicenseFormatException {
        return checkLicense(readLicenseFile(f));
    }

    private static boolean isEmptyFile(File f) {
        if (f.isFile() && f.length() == 0L)
            return true;
        return false;
    }

    public final String readLicenseText() {
        LicenseInfo info = getLicense();
        File d = getLicenseFile();
        // Demo and unlicensed states read the file that loadLicense moved to the backup path.
        if (info.isDemo() || !info.isLicensed())
            d = new File(BackupNames.backupPath(d.getAbsolutePath()));
        try {
            InputStream i = new FileInputStream(d);
            try {
                BufferedReader r = LicenseReader.openReader(i);
                StringBuffer sb = new StringBuffer(1000);
                // Lines are joined with single newlines. The trimmed result is null when the text
                // is blank, and any I/O error also gives null.
                for (String s = r.readLine(); s != null; s = r.readLine()) {
                    if (sb.length() > 0)
                        sb.append('\n');
                    sb.append(s);
                }
                return StringUtils.trimToNull(sb.toString());
            } finally {
                i.close();
            }
        } catch (IOException ignore) {
        }
        return null;
    }

    private static LicenseInfo readLicenseData(File d,String name,String magic) throws IOException, LicenseFormatException {
        LicenseReader reader = new LicenseReader(name,magic);
        FileInputStream inputStream = new FileInputStream(d);
        RawLicense rawLicense;
        try {
            rawLicense = reader.read(inputStream);
        } finally {
            inputStream.close();
        }
        return new LicenseInfo(rawLicense);
    }
}
