package nortania;

/**
 * String sink that also takes a path as a string.
 */
public interface PathHandler extends StringSink {

    void setPath(String string);
}
