package nortania;

/**
 * Receives problems found while reading, instead of having them thrown.
 */
public interface Reporter {

    void report(Exception problem);
}
