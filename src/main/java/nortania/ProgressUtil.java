package nortania;

/**
 * Progress helpers.
 */
public final class ProgressUtil {

    private ProgressUtil() {
    }

    /**
     * A listener for part index of count equal parts of the work: its progress 0..1 is reported
     * to the given listener as (index + progress) / count. Status texts are passed on.
     */
    public static ProgressListener subProgress(ProgressListener listener, long index, long count) {
        Preconditions.checkNotNull(listener);
        Preconditions.checkArgument(count > 0 && index >= 0 && index < count, "");
        return new SubProgress(listener, index, count);
    }

    private static final class SubProgress implements ProgressListener {
        private final ProgressListener target;
        private final long index;
        private final long count;

        SubProgress(ProgressListener target, long index, long count) {
            this.target = target;
            this.index = index;
            this.count = count;
        }

        public final void setStatus(String text) {
            target.setStatus(text);
        }

        public final void setProgress(double current) {
            // An unknown progress (NaN) stays unknown.
            if (Double.isNaN(current)) {
                target.setProgress(current);
                return;
            }
            final double part = Math.max(0.0, Math.min(1.0, current));
            target.setProgress((index + part) / count);
        }
    }
}
