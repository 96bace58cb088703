/*
 * A single shared error listener that logs each XML error's message at error level to the
 * q.description.xml category.
 */
package nortania;

public final class XmlErrorHandler implements ErrorListener {

    public static ErrorListener getInstance() {
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the handler.
     */
    private XmlErrorHandler() {
    }

    public final void handleError(XmlError error) {
        LOG.error(error.getMessage());
    }

    private static final Logger2     LOG= LoggerFactory.getLogger("q.description.xml");
    private static final ErrorListener instance= new XmlErrorHandler();
}
