/*
 * Logger source backed by log4j. create configures log4j from a properties file and returns a
 * factory. The factory wraps log4j loggers in Log4jLogger and caches one wrapper per category
 * name.
 */
package nortania;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public final class Log4jLoggerFactory implements LoggerSource {


    public static Log4jLoggerFactory create(File file) {
        Preconditions.checkNotNull(file);
        PropertyConfigurator.configure(file.getAbsolutePath());
        return new Log4jLoggerFactory();
    }

    public final Logger2 getLogger(String category) {
        // Null and the empty string both map to the root logger and share the "" cache entry.
        if (category == null) {
            category= "";
        }
        Logger2 logger=  (Logger2) loggers.get(category);
        if (logger == null) {
            Logger loggerImpl= category.length() > 0 ? Logger.getLogger(category) : Logger.getRootLogger();
            // For each newly cached category, its effective level is logged at debug level to
            // q.log4j.
            if (getInternalLogger().isDebugEnabled()) {
                getInternalLogger().debug("Category '" + category + "' : " + loggerImpl.getEffectiveLevel());
            }
            logger= new Log4jLogger(loggerImpl);
            loggers.put(category, logger);
        }
        return logger;
    }

    private Log4jLoggerFactory() {
        loggers= new HashMap();
    }

    private Logger getInternalLogger() {
        // Created on first use, after create has already configured log4j.
        if (internalLogger == null) {
            internalLogger= Logger.getLogger("q.log4j");
        }
        return internalLogger;
    }

    private final Map loggers;
    private Logger internalLogger;
}
