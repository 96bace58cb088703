/*
 * Empty class; its package-private constructor keeps creation inside this package.
 */
package nortania;

public class Placeholder {
   Placeholder() {
   }
}
