/*
 * Builds a tree of Comparison nodes for two directory roots. compareFolders checks both roots,
 * chooses a content cache and passes the root to compareTree. compareTree splits each side's
 * children into files and folders through partitionDirectory, pairs them by name in
 * processFileLists, and recurses into the paired folders. File comparisons are created only for a
 * directory that the ignore checker matches or whose parent is marked changed. A folder child is
 * attached only when its own subtree reports a match.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ComparisonRunner {

	/**
	 * Shared by every compareFolders call; a call with a file age threshold uses its own
	 * comparator instead.
	 */
	public static final ContentCache cache = new SizedCache(1024);

	/**
	 * Returns null, before any tracker message is set, when either argument is null or either root
	 * is not a directory; otherwise returns the root after finish has been called on it.
	 */
	public static Comparison compareFolders(File left, File right, FilterSettings filter, ProgressTracker tracker, CompareOptions errorReporter) throws ComparisonException {
		if (left == null || right == null) {
			return null;
		}

		FileResolver leftRoot = new FileResolver(left);
		if (!leftRoot.isDirectory()) {
			return null;
		}
		FileResolver rightRoot = new FileResolver(right);
		if (!rightRoot.isDirectory()) {
			return null;
		}

		tracker.setMessage(Messages.get("Comparing"));

		Comparison root = Comparison.create(leftRoot, rightRoot);

		ContentCache cache = ComparisonRunner.cache;
		if (filter.isUseFileAgeThreshold()) {
			// The threshold is in days and becomes milliseconds: a threshold of 7 gives now minus
			// 7 × 86,400,000 ms. When line-based evaluation is off, 0 is passed instead.
			long threshold = filter.isEvaluateLineBasedChanges()
					? System.currentTimeMillis() - filter.getFileAgeThreshold() * 1000L * 86400L
					: 0;
			cache = new TimestampFileComparator(threshold);
		}
		// File entries go through the handler built on the chosen cache; folder entries go through
		// the plain factory.
		ResourceCreator handler = new TableSelection(cache);
		ResourceCreator factory = new ResourceFactory();

		IgnoreChecker ignoreChecker = filter.getIgnoreList().getFilter();
		compareTree(root, handler, factory, ignoreChecker, tracker, errorReporter);

		root.finish();

		return root;
	}

	/**
	 * Returns true when this directory matched or any descendant subtree returned true; only those
	 * children are attached through addChild.
	 */
	private static boolean compareTree(Comparison parent, ResourceCreator handler, ResourceCreator factory, IgnoreChecker ignoreChecker, ProgressTracker tracker, CompareOptions errorReporter) throws ComparisonException {
		Sink leftFiles = new Sink();
		Sink leftFolders = new Sink();
		partitionDirectory(parent.getLeftFile(), parent.getPath(), ignoreChecker, leftFiles, leftFolders);

		Sink rightFiles = new Sink();
		Sink rightFolders = new Sink();
		partitionDirectory(parent.getRightFile(), parent.getPath(), ignoreChecker, rightFiles, rightFolders);

		Comparison parentComparison = parent.getParent();
		// A changed parent forces file comparison here too, so the dirty state passes down the
		// whole subtree.
		boolean parentIsDirty = parentComparison != null && parentComparison.isChanged();
		boolean matchingFileFound = parentIsDirty || ignoreChecker.matchesDirectory(parent.getPath());
		parent.setDirty(matchingFileFound);

		if (matchingFileFound) {
			List fileResults = processFileLists(leftFiles, rightFiles, parent, handler, errorReporter);
			parent.setResults(fileResults);
		}

		// Folder pairs are built even when files were skipped, so the recursion can still reach
		// matching subdirectories deeper down.
		List folderResults = processFileLists(leftFolders, rightFolders, parent, factory, errorReporter);
		parent.prepareResults();

		int j = 0;
		Iterator iter = folderResults.iterator();
		while (iter.hasNext()) {
			Comparison comparison = (Comparison) iter.next();
			RelativePath path = comparison.getPath();
			String name = path.getName();
			// Drops the first character of the name; names shorter than two characters are shown
			// as ".".
			String shortDisplayName = name.length() < 2 ? "." : name.substring(1);
			tracker.setMessage(Messages.get("Comparing " + shortDisplayName));
			// Progress is the share of folders already done: the third of four folders gives 2 / 4
			// = 0.5.
			tracker.setProgress(j / (double) folderResults.size());
			tracker.update();

			if (compareTree(comparison, handler, factory, ignoreChecker, tracker.subTask(j, folderResults.size()), errorReporter)) {
				parent.addChild(comparison);
				matchingFileFound = true;
			}
			j++;
		}

		return matchingFileFound;
	}

	/**
	 * Right names are looked up through findByName; when the match has a different name, that
	 * right name is passed on. Left-only entries get null, and right entries with no left match
	 * are added afterwards, also with null.
	 */
	private static List processFileLists(Sink leftFiles, Sink rightFiles, Comparison parent, ResourceCreator handler, CompareOptions errorReporter) {
		List comparisons = new ArrayList();

		Iterator iter = leftFiles.getFiles().iterator();
		while (iter.hasNext()) {
			File leftFile = (File) iter.next();
			File rightFile = rightFiles.findByName(leftFile.getName());
			String name = null;
			if (leftFile != null && rightFile != null) {
				name = !leftFile.getName().equals(rightFile.getName())
						? rightFile.getName()
						: null;
			}
			addComparison(leftFile, name, parent, handler, comparisons, errorReporter);
		}

		iter = rightFiles.getFiles().iterator();
		while (iter.hasNext()) {
			File rightFile = (File) iter.next();
			if (leftFiles.findByName(rightFile.getName()) == null) {
				addComparison(rightFile, null, parent, handler, comparisons, errorReporter);
			}
		}

		return comparisons;
	}

	/**
	 * An IOException is reported and the entry is skipped, so the list can hold fewer items than
	 * were passed in.
	 */
	private static void addComparison(File leftFile, String rightName, Comparison parent, ResourceCreator handler, List comparisons, CompareOptions errorReporter) {
		try {
			Pixel context = Pixel.create();
			Object leaf = handler.createResource(leftFile.getName(), rightName, parent, context);
			comparisons.add(leaf);
		} catch (IOException e) {
			ErrorReporter.report(e, errorReporter);
		}
	}

	private static void partitionDirectory(File directory, RelativePath path, IgnoreChecker ignoreChecker, Sink fileList, Sink folderList) {
		// A missing side leaves both sinks empty, so every entry from the other side counts as
		// one-sided.
		if (directory == null) {
			return;
		}

		List children = FileCopier.listFiles(directory);
		Iterator iter = children.iterator();
		while (iter.hasNext()) {
			File child = (File) iter.next();

			// Children that are neither a file nor a directory are dropped.
			if (child.isFile()) {
				if (!ignoreChecker.ignoresFile(path, child.getName())) {
					fileList.addFile(child);
				}
			} else if (child.isDirectory()) {
				if (!ignoreChecker.ignoresDirectory(path, child.getName())) {
					folderList.addFile(child);
				}
			}
		}
	}

}
