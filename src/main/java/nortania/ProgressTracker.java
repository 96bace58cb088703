package nortania;

/**
 * Reports the progress of a folder comparison to a listener. A sub task covers a part of its
 * parent's range, so nested folders report into the share of their parent. The Selectable is the
 * stop request: once it is selected, update throws.
 */
public final class ProgressTracker {

	private final ProgressListener listener;
	private final Selectable stopRequest;
	private final double start;
	private final double length;
	private double progress;
	private String message;

	private ProgressTracker(ProgressListener listener, Selectable stopRequest, double start, double length) {
		this.listener = listener;
		this.stopRequest = stopRequest;
		this.start = start;
		this.length = length;
	}

	public static ProgressTracker create(ProgressListener listener, Selectable stopRequest) {
		Preconditions.checkNotNull(listener);
		Preconditions.checkNotNull(stopRequest);
		return new ProgressTracker(listener, stopRequest, 0, 1);
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	/**
	 * The progress within this tracker's range, from 0 to 1.
	 */
	public final void setProgress(double progress) {
		this.progress = Math.max(0, Math.min(1, progress));
	}

	/**
	 * Hands message and progress to the listener.
	 *
	 * @throws ComparisonException when the comparison was asked to stop.
	 */
	public final void update() throws ComparisonException {
		if (stopRequest.isSelected()) {
			throw new ComparisonException("The comparison has been stopped.");
		}
		if (message != null) {
			listener.setStatus(message);
		}
		listener.setProgress(start + progress * length);
	}

	/**
	 * The tracker for part index of count equal parts of this tracker's range; e.g. part 2 of 4
	 * covers the third quarter.
	 */
	public final ProgressTracker subTask(int index, int count) {
		Preconditions.checkArgument(count > 0 && index >= 0 && index < count, "");
		final double part = length / count;
		return new ProgressTracker(listener, stopRequest, start + index * part, part);
	}
}
