package nortania;

/**
 * The font the texts of compared files are shown in.
 */
public interface FileSettings {

	String getFontFamily();

	int getFontSize();
}
