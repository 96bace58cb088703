/*
 * Task exception built from either a message or a wrapped exception.
 */
package nortania;

public final class SyncException extends TaskException {
	
    public SyncException(String s) {
        super(s);
    }
    
    public SyncException(Exception e) {
        super(e);
    }
}
