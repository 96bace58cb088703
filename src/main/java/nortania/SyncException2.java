/*
 * Concrete SyncExceptionBase subtype, declared by the comparison row checks.
 */
package nortania;

public final class SyncException2 extends SyncExceptionBase
{
}
