/*
 * Derives two cached numeric machine identifiers: one from the user home path and the operating
 * system name and version, and one from the hardware addresses of the network interfaces. Each is
 * computed once under the class lock and then reused.
 */
package nortania;

import java.lang.reflect.Method;
import java.net.NetworkInterface;

public final class MachineId {
    private static Long cachedId;
    private static Long cachedHardwareId;

    public static synchronized long getId() {
        if(cachedId == null) {
            // Folds hashes as h*31 + next, starting from 0, so the first step yields the home
            // path's hash itself; a negative sum is negated below.
            long l = combine(System.getProperty("user.home").hashCode(), 0L);
            l = combine(System.getProperty("os.name").hashCode(), l);
            l = combine(System.getProperty("os.version").hashCode(), l);
            if(l < 0L) {
                l = -l;
            }

            cachedId = new Long(l);
        }

        return cachedId.longValue();
    }

    public static synchronized long getHardwareId() {
        if(cachedHardwareId == null) {
            cachedHardwareId = new Long(computeHardwareHash());
        }

        return cachedHardwareId.longValue();
    }

    private static long computeHardwareHash() {
        try {
            Class interfaceClass = Class.forName(NetworkInterface.class.getName());
            Method method = interfaceClass.getMethod("getHardwareAddress");
            long l = 0L;
            NetworkIterator interfaces = new NetworkIterator(NetworkInterface.getNetworkInterfaces());

            while(interfaces.hasNext()) {
                NetworkInterface networkInterface = (NetworkInterface)interfaces.next();
                byte address[] = (byte[])method.invoke(networkInterface);
                if(address != null) {
                    // Each address is hashed by starting at 1 and applying h*31 + byte for each
                    // byte; interfaces without an address are skipped.
                    long addressHash = 1L;
                    for(int i = 0; i < address.length; i++) {
                        addressHash = 31L * addressHash + address[i];
                    }
                    l = combine(addressHash, l);
                }
            }

            if(l < 0L) {
                l = -l;
            }

            return l;
        } catch (Exception exception) {
            return 0L;
        }
    }

    /**
     * E.g. combine(5, 2) = 2*31 + 5 = 67.
     */
    private static long combine(long l, long l1) {
        l1 *= 31L;
        l1 += l;
        return l1;
    }
}
