/*
 * Runnable that passes a new empty list and a null map to the listener of the given
 * CompareDataSource.
 */
package nortania;

import java.util.ArrayList;

final class RefreshTask3 implements Runnable {
    private CompareDataSource dataSource;

    RefreshTask3(final CompareDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public final void run() {
        CompareDataSource.getListener(this.dataSource).update(new ArrayList(), null);
    }
}
