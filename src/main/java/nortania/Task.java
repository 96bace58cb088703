/*
 * A unit of work that can fail with a TaskException.
 */
package nortania;

public interface Task
{
	void execute() throws TaskException;
}
