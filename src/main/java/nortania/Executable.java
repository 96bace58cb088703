/*
 * A single action with no arguments and no result, run through execute.
 */
package nortania;

public interface Executable {
	
	void execute();
	
}
