package nortania;

/**
 * The editor behaviour options of the "Text Editors" preferences.
 */
public interface EditorPreferences {

	boolean getHomeJumpsToOption();

	void setHomeJumpsToOption(boolean value);

	boolean getLimitCursor();

	void setLimitCursor(boolean value);

	boolean getAutoIndent();

	void setAutoIndent(boolean value);

	boolean getPreviousIndent();

	void setPreviousIndent(boolean value);

	boolean getTrimWhitespace();

	void setTrimWhitespace(boolean value);
}
