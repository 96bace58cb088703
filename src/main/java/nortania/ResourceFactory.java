package nortania;

/**
 * Creates a comparison for a name resolved against the root path of a model.
 */
public final class ResourceFactory implements ResourceProvider, ResourceCreator {

    /**
     * The name is resolved against the model's root path. The progress listener is not passed on.
     */
    public final Object createResource(String name, String cname, Comparison model, ProgressListener cb) {
        return Comparison.create(NameResolver.resolve(model.getRootPath(), name), model, cname);
    }

}
