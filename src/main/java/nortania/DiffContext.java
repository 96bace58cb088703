package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Compares the texts a merge session shows again, a moment after the last request: the texts are
 * taken on the event thread, compared in the background and the result is shown unless the texts
 * were edited meanwhile (then the comparison starts over) or a newer comparison was requested.
 */
public final class DiffContext implements ActionListener {

	private static final int DELAY = 400;

	private final SyncModel owner;
	private final MergeEngine engine;
	private final Timer timer;
	/** Counts the requests; a comparison is out of date once a newer request was made. */
	private volatile int generation;

	DiffContext(SyncModel owner, MergeEngine engine) {
		this.owner = owner;
		this.engine = engine;
		this.timer = new Timer(DELAY, this);
		timer.setRepeats(false);
	}

	/**
	 * Requests a comparison of the texts as they are shown; requests coming fast are joined.
	 * Event thread only.
	 */
	public final void refresh() {
		EdtUtils.assertEdt();
		generation++;
		timer.restart();
	}

	/**
	 * Drops the pending and the running comparison.
	 */
	final void stop() {
		generation++;
		timer.stop();
	}

	public final void actionPerformed(ActionEvent e) {
		if (!owner.isLoaded()) {
			return;
		}
		final Run run = new Run(this, generation, owner.getEditCount(), MergeEngine.lines(owner.getLeftDocument()),
				owner.getBaseLines(), MergeEngine.lines(owner.getMergedDocument()),
				MergeEngine.lines(owner.getRightDocument()));
		final Thread thread = new Thread(run, "Merge comparison");
		thread.setDaemon(true);
		thread.start();
	}

	final void finished(Run run, CompareResult result) {
		if (run.generation != generation) {
			return;
		}
		if (run.editCount != owner.getEditCount()) {
			refresh();
			return;
		}
		owner.showResult(result);
	}

	/**
	 * One comparison; it stops with a CancelledException as soon as it is out of date.
	 */
	private static final class Run implements Runnable, CompareContext {
		private final DiffContext context;
		final int generation;
		final int editCount;
		private final List left;
		private final List base;
		private final List merged;
		private final List right;

		Run(DiffContext context, int generation, int editCount, List left, List base, List merged, List right) {
			this.context = context;
			this.generation = generation;
			this.editCount = editCount;
			this.left = left;
			this.base = base;
			this.merged = merged;
			this.right = right;
		}

		public final void checkCancelled() throws CancelledException {
			if (generation != context.generation) {
				throw new CancelledException();
			}
		}

		public final void run() {
			final CompareResult result;
			try {
				result = new CompareResult(null, null, null,
						context.engine.computeBlocks(left, base, merged, right, this));
			} catch (CancelledException e) {
				return;
			}
			SwingUtilities.invokeLater(new Finish(context, this, result));
		}
	}

	private static final class Finish implements Runnable {
		private final DiffContext context;
		private final Run run;
		private final CompareResult result;

		Finish(DiffContext context, Run run, CompareResult result) {
			this.context = context;
			this.run = run;
			this.result = result;
		}

		public final void run() {
			context.finished(run, result);
		}
	}
}
