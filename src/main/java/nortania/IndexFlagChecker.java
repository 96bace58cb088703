package nortania;

/**
 * Tells whether the flag holds at a given index; this is only the case
 * at index 0 while enabled.
 */
public class IndexFlagChecker {
	
	private final boolean enabled;
	
	/**
	 * True only for index 0 and only while enabled.
	 */
	public boolean isEnabledAt( int index) {
		return enabled && index == 0;
	}
	
	public IndexFlagChecker( boolean enabled) {
		this.enabled = enabled;
	}
	
}
