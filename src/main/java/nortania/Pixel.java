package nortania;

/**
 * The progress of comparing one file pair. A directory comparison reports its progress per folder,
 * so a pair's progress is only kept here, where a debugger or a test can read it.
 */
public final class Pixel implements ProgressListener {

	private String status;
	private double progress;

	private Pixel() {
	}

	public static Pixel create() {
		return new Pixel();
	}

	public final void setStatus(String txt) {
		this.status = txt;
	}

	public final void setProgress(double current) {
		this.progress = current;
	}

	public final String toString() {
		return (status != null ? status : "") + " " + Math.round(progress * 100) + "%";
	}
}
