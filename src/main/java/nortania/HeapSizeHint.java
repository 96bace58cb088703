/*
 * Builds a restart-and-increase-memory message for appName. It first locates the launcher options
 * file: on Windows a .vmoptions file named after the exe4j module, on macOS the app bundle's
 * Info.plist. It then reads the current -Xmx value from that file; on other systems it reads the
 * value from the system property propertyPrefix + ".vm-xmx". When the value parses as a memory
 * size, the message quotes it and suggests a larger value; otherwise it gives generic wording in
 * the format of the same platform.
 */
package nortania;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

final class HeapSizeHint {

    /**
     * propertyPrefix is used only on systems other than Windows and macOS, where it names the -Xmx
     * system property; appName appears twice in the message.
     */
    private final String propertyPrefix;
    private final String appName;

    public HeapSizeHint(String propertyPrefix, String appName) {
        this.propertyPrefix = propertyPrefix;
        this.appName = appName;
    }

    public final String buildMessage() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("It is strongly recommended to restart ");
        buffer.append(appName);
        buffer.append(". To increase memory open ");
        // When no options file is found, which is always the case outside Windows and macOS, the
        // text points to "your launcher script".
        final File vmOptionsFile = findVmOptionsFile();
        if (vmOptionsFile != null) {
            buffer.append(vmOptionsFile.getAbsolutePath());
        } else {
            buffer.append("your launcher script");
        }
        buffer.append(", ");
        final String xmx;
        if (OsCheck.isWindows()) {
            xmx = readXmxFromFile();
        } else if (OsCheck.isMacOs()) {
            xmx = readXmxFromPlist();
        } else {
            xmx = System.getProperty(propertyPrefix + ".vm-xmx");
        }
        final String xmxValue;
        // parseMemorySize itself handles null, so an absent or unparsable value falls through to
        // the generic wording.
        if ((parseMemorySize(xmx) != null) && (xmx != null)) {
            xmxValue = xmx;
        } else {
            xmxValue = null;
        }
        if (xmxValue != null) {
            // Bytes are converted to whole megabytes, rounding to nearest; "1g" gives 1073741824
            // bytes, which is 1024 MB.
            final int currentHeapMB = (int) Math.round(parseMemorySize(xmxValue).longValue() / (1024d * 1024d));
            // Heaps under 100 MB grow by half, larger ones by 30 percent. "64m" gives 64 * 1.5 =
            // 96, then 96 / 16 = 6, ceil 6, times 16 = 96 MB; "512m" gives 665.6, then 41.6, ceil
            // 42, which is 672 MB.
            final double growFactor = (currentHeapMB < 100) ? 1.5d : 1.3d;
            // rounded up to a multiple of 16 MB
            final int suggestedHeapMB = ((int) Math.ceil(((currentHeapMB * growFactor) / 16)) << 4);
            // The suggestion is always written in "m", while the current value is quoted exactly
            // as read, for example "-Xmx1g" versus "-Xmx1344m".
            if (OsCheck.isWindows()) {
                buffer.append("change the line\n\n");
                buffer.append("-Xmx");
                buffer.append(xmxValue);
                buffer.append("\n\nto a higher value (e.g. to -Xmx");
                buffer.append(suggestedHeapMB);
                buffer.append("m)");
            } else if (OsCheck.isMacOs()) {
                buffer.append("change the line\n\n");
                buffer.append("<string>-Xmx");
                buffer.append(xmxValue);
                buffer.append("</string>\n\nto a higher value (e.g. to <string>-Xmx");
                buffer.append(suggestedHeapMB);
                buffer.append("m</string>)");
            } else {
                // Outside Windows and macOS both forms are named, the MAXIMUM_HEAP_SIZE setting
                // and the -Xmx option, since either may hold the heap size.
                buffer.append("change the line\n\n");
                buffer.append("MAXIMUM_HEAP_SIZE=");
                buffer.append(xmxValue);
                buffer.append("\n\n");
                buffer.append("resp.\n\n");
                buffer.append("-Xmx");
                buffer.append(xmxValue);
                buffer.append("\n\nto a higher value (e.g. to MAXIMUM_HEAP_SIZE=");
                buffer.append(suggestedHeapMB);
                buffer.append("m resp. -Xmx");
                buffer.append(suggestedHeapMB);
                buffer.append("m)");
            }
        } else {
            if (OsCheck.isWindows()) {
                buffer.append("increase the\n\n-Xmx=...");
                buffer.append(" value\n\n");
            } else if (OsCheck.isMacOs()) {
                buffer.append("increase the\n\n<string>-Xmx=...</string>");
                buffer.append(" value\n\n");
            } else {
                buffer.append("increase the\n\nMAXIMUM_HEAP_SIZE=...");
                buffer.append(" value\n\nresp. the\n\n-Xmx...");
                buffer.append(" value\n\n");
            }
        }
        // The generic branches end with a blank line and need no separator; the branches that
        // quote a value end with ")" and get a space before "and restart".
        if (buffer.charAt(buffer.length() - 1) != '\n') {
            buffer.append(" ");
        }
        buffer.append("and restart ");
        buffer.append(appName);
        buffer.append(".");
        return buffer.toString();
    }

    /**
     * Windows: module "tool.exe" maps to "tool.vmoptions"; a missing property, a name without a
     * dot or a path that is not a regular file gives null. macOS: Contents/Info.plist under the
     * app root, if that file exists. Any other system gives null.
     */
    private static File findVmOptionsFile() {
        final File vmOptionsFile;
        if (OsCheck.isWindows()) {
            final String moduleName = System.getProperty("exe4j.moduleName");
            if (moduleName == null) {
                vmOptionsFile = null;
            } else {
                final int dotIndex = moduleName.lastIndexOf('.');
                if (dotIndex == -1) {
                    vmOptionsFile = null;
                } else {
                    final String vmOptionsFileStr = moduleName.substring(0, dotIndex) + ".vmoptions";
                    final File potentialVmOptionsFile = new File(vmOptionsFileStr);
                    if (!potentialVmOptionsFile.isFile()) {
                        vmOptionsFile = null;
                    } else {
                        vmOptionsFile = potentialVmOptionsFile;
                    }
                }
            }
        } else if (OsCheck.isMacOs()) {
            final File appRoot = AppDirectories.getAppRoot();
            if (appRoot == null) {
                vmOptionsFile = null;
            } else {
                final File plistFile = new File(appRoot, "/Contents/Info.plist");
                if (plistFile.isFile()) {
                    vmOptionsFile = plistFile;
                } else {
                    vmOptionsFile = null;
                }
            }
        } else {
            vmOptionsFile = null;
        }
        return vmOptionsFile;
    }

    /**
     * Returns the text after the first trimmed line starting with -Xmx, so "  -Xmx512m " yields
     * "512m". It returns null when there is no options file, no such line or an IOException; the
     * reader is closed in finally even on an early return.
     */
    private String readXmxFromFile() {
        final File vmOptionsFile = findVmOptionsFile();
        if (vmOptionsFile == null) {
            return null;
        }
        try {
            final BufferedReader reader = new BufferedReader(new FileReader(vmOptionsFile));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    line = line.trim();
                    if (line.startsWith("-Xmx")) {
                        return line.substring("-Xmx".length()).trim();
                    }
                }
                return null;
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Needs the whole entry on one line: "<string>-Xmx512m</string>" loses its 12-character
     * prefix, then its 9-character suffix, leaving "512m". A split entry or any IOException yields
     * null.
     */
    private String readXmxFromPlist() {
        final File vmOptionsFile = findVmOptionsFile();
        if (vmOptionsFile == null) {
            return null;
        }
        try {
            final BufferedReader reader = new BufferedReader(new FileReader(vmOptionsFile));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    line = line.trim();
                    if (line.startsWith("<string>-Xmx") && line.endsWith("</string>")) {
                        final String str = line.substring("<string>-Xmx".length()).trim();
                        return str.substring(0, str.length() - "</string>".length());
                    }
                }
                return null;
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Converts a size to bytes using a case-insensitive b, k, m or g suffix, or none for bytes.
     * "512M" gives 536870912, "2g" gives 2147483648 and "1024" gives 1024. "12x" gives null, and
     * so does "512kb", because only the final b is stripped and "512k" does not parse. Input that
     * trimToNull reduces to null also returns null.
     */
    private static Long parseMemorySize(String str) {
        str = StringUtils.trimToNull(str);
        if (str == null) {
            return null;
        }
        final char last = Character.toLowerCase(str.charAt(str.length() - 1));
        long multiplier;
        switch (last) {
            case 'b':
                multiplier = 1L;
                break;
            case 'k':
                multiplier = 1024L;
                break;
            case 'm':
                multiplier = 1024L * 1024L;
                break;
            case 'g':
                multiplier = 1024L * 1024L * 1024L;
                break;
            default:
                if (Character.isDigit(last)) {
                    multiplier = 1L;
                } else {
                    return null;
                }
        }
        try {
            // a plain number of bytes has no unit suffix to strip
            final String number = Character.isDigit(last) ? str : str.substring(0, str.length() - 1);
            return new Long(Long.parseLong(number) * multiplier);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
