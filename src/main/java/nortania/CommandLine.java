package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The program arguments: none, two paths to compare (two files or two directories), or three files
 * for a three-way merge (left, right, base/merge file). Settings are passed as system properties
 * (-Dnortania.home=...), not as arguments.
 */
public final class CommandLine {
	private final File[] paths;

	/**
	 * Throws IllegalArgumentException, with a usage hint, for options and for a wrong number of
	 * paths.
	 */
	public static CommandLine parse(final String[] args) {
		Preconditions.checkNotNull(args);
		final List paths = new ArrayList();
		boolean optionsEnded = false;
		for (int i = 0; i < args.length; i++) {
			final String arg = args[i];
			if (!optionsEnded && "--".equals(arg)) {
				// Everything after "--" is a path, even if it starts with '-'.
				optionsEnded = true;
				continue;
			}
			if (!optionsEnded && arg.startsWith("-")) {
				throw new IllegalArgumentException(new StringBuffer().append("Unknown option \"").append(arg).append("\".\n").append(getUsage()).toString());
			}
			paths.add(new File(arg).getAbsoluteFile());
		}
		if (paths.size() == 1 || paths.size() > 3) {
			throw new IllegalArgumentException(new StringBuffer().append("Expected two or three paths, got ").append(paths.size()).append(".\n").append(getUsage()).toString());
		}
		return new CommandLine((File[]) paths.toArray(new File[paths.size()]));
	}

	public static String getUsage() {
		return "Usage: NortaNia [left right [base]]\n"
				+ "  left right       compare two files or two directories\n"
				+ "  left right base  three-way merge of two files into the base/merge file";
	}

	private CommandLine(final File[] paths) {
		this.paths = paths;
	}

	public final boolean hasPaths() {
		return paths.length > 0;
	}

	public final File[] getPaths() {
		final File[] copy = new File[paths.length];
		System.arraycopy(paths, 0, copy, 0, paths.length);
		return copy;
	}
}
