package nortania;

/**
 * Names the backup copy of a file: the same path with ".bak" appended.
 */
public final class BackupNames {

	private BackupNames() {
	}

	public static String backupPath(final String path) {
		Preconditions.checkNotNull(path);
		return new StringBuffer().append(path).append(".bak").toString();
	}
}
