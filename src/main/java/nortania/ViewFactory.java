/*
 * Provider source that hands out a new FindHistory instance on every create call.
 */
package nortania;

final class ViewFactory implements ProviderSource {
	
	public final Persistable create() {
		return new FindHistory();
	}
	
}
