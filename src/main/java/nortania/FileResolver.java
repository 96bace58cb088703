/*
 * Resolves FilePath values against a root directory, and offers static helpers that fetch
 * look-and-feel fonts. Each font helper falls back to the label font when the platform key is
 * missing.
 */
package nortania;

import java.awt.Font;
import java.io.File;

import javax.swing.UIManager;

public class FileResolver {

	private File root;

	public FileResolver(File root) {
		this.root = (File) Assert.notNull(root);
	}

	public final File resolve(FilePath path) {
		Assert.notNull(path);

		if (path instanceof PathName) {
			PathName name = (PathName) path;
			// A root PathName gives back the root File object itself instead of a child built from
			// its path.
			if (name.isRoot()) {
				return root;
			}
		}

		return new File(root, path.getPath());
	}

	public final boolean isDirectory() {
		return root.isDirectory();
	}

	/**
	 * Leaves root null, so resolve and isDirectory need an instance from the other constructor.
	 */
	public FileResolver() {
	}

	public static Font emphasizedFont() {
		Font emphasizedFont = UIManager.getFont("EmphasizedSystemFont");
		if (emphasizedFont != null) {
			return emphasizedFont;
		} else {
			Font font = UIManager.getFont("Label.font");
			return font.deriveFont(Font.BOLD);
		}
	}

	public static Font smallFont() {
		Font smallFont = UIManager.getFont("SmallSystemFont");
		if (smallFont != null) {
			return smallFont;
		} else {
			Font font = UIManager.getFont("Label.font");
			float size = font.getSize2D();
			// Small fonts shrink by one point and larger ones by ten percent. Example: 11 becomes
			// 10, and 13 becomes 11.7.
			if (size <= 11) {
				size--;
			} else {
				size *= 0.9F;
			}

			return font.deriveFont(size);
		}
	}

	public static Font systemFont() {
		Font systemFont = UIManager.getFont("SystemFont");
		if (systemFont != null) {
			return systemFont;
		} else {
			return UIManager.getFont("Label.font");
		}
	}
}
