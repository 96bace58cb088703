package nortania;

/**
 * Provider source that returns a new KeyStrokeBinding on each create call.
 */
final class SecondaryRendererFactory implements ProviderSource {

    public final Persistable create() {
        return new KeyStrokeBinding();
    }
}
