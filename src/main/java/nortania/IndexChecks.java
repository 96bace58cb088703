package nortania;

import java.io.File;

/**
 * Range checks and clamping for indexes and values (all bounds inclusive). An instance also holds
 * the figures of one planned synchronization: how many files are copied from the source and how
 * many are removed from the target, and where the directories of a node lie.
 */
public final class IndexChecks {

    private final int sourceCount;
    private final int targetCount;
    private final Resolver resolver;

    public IndexChecks(int sourceCount, int targetCount, Resolver resolver) {
        this.sourceCount = sourceCount;
        this.targetCount = targetCount;
        this.resolver = (Resolver) Preconditions.checkNotNull(resolver);
    }

    public final int getSourceCount() {
        return sourceCount;
    }

    public final int getTargetCount() {
        return targetCount;
    }

    public final Resolver getResolver() {
        return resolver;
    }

    /**
     * Maps a node to its source and target directory.
     */
    public interface Resolver {
        File resolveSource(FileNode node);

        File resolveTarget(FileNode node);
    }

    /**
     * For example "3 files will be copied and 1 file will be deleted."
     */
    public static String summarize(int copyCount, int deleteCount) {
        final StringBuffer buffer = new StringBuffer();
        if (copyCount > 0) {
            buffer.append(fileCount(copyCount)).append(" will be copied");
        }
        if (deleteCount > 0) {
            buffer.append(buffer.length() > 0 ? " and " : "");
            buffer.append(fileCount(deleteCount)).append(" will be deleted");
        }
        if (buffer.length() == 0) {
            return "No files need to be synchronized.";
        }
        return buffer.append(".").toString();
    }

    private static String fileCount(int count) {
        return count + (count == 1 ? " file" : " files");
    }

    public static boolean isInRange(long min, long value, long max) {
        return value >= min && value <= max;
    }

    public static boolean isWithin(long min, long value, long max) {
        return value >= min && value <= max;
    }

    public static boolean isValidRange(int min, int value, int max) {
        return value >= min && value <= max;
    }

    public static boolean inRange(int min, int value, int max) {
        return value >= min && value <= max;
    }

    public static boolean inRange(double min, double value, double max) {
        return value >= min && value <= max;
    }

    public static int clamp(int min, int value, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /**
     * NaN is returned as min.
     */
    public static double clampDouble(double min, double value, double max) {
        if (!(value >= min)) {
            return min;
        }
        return value > max ? max : value;
    }
}
