package nortania;

/**
 * Progress of reloading one compared file in the background; it is written to the debug log.
 */
public final class LoadContext implements ProgressListener {

	private static final Logger2 LOG = LoggerFactory.getLogger("nortania.directory.load");

	private LoadContext() {
	}

	public static LoadContext create() {
		return new LoadContext();
	}

	public final void setStatus(String txt) {
		if (LOG.isDebugEnabled()) {
			LOG.debug(txt);
		}
	}

	public final void setProgress(double current) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Loaded " + Math.round(current * 100) + "%");
		}
	}
}
