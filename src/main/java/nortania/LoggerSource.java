package nortania;

/**
 * A logging back end (e.g. log4j) that serves as error sink.
 */
public interface LoggerSource extends ErrorSink {

	Logger2 getLogger(String category);
}
