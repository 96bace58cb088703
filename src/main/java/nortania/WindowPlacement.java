package nortania;

import java.awt.Rectangle;

/**
 * Stored bounds and maximized state of a kind of window. Frames attached to it write their moves,
 * resizes and state changes back.
 */
public final class WindowPlacement implements Persistable {

	private Rectangle bounds;
	private int extendedState;

	public WindowPlacement() {
	}

	/**
	 * A copy of the stored bounds, or null if none were stored yet.
	 */
	public Rectangle getBounds() {
		return bounds != null ? new Rectangle(bounds) : null;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds != null ? new Rectangle(bounds) : null;
	}

	public int getExtendedState() {
		return extendedState;
	}

	public void setExtendedState(int extendedState) {
		this.extendedState = extendedState;
	}

	public void writeTo(PreferenceSink sink) {
		if (bounds != null) {
			sink.putInt("x", bounds.x);
			sink.putInt("y", bounds.y);
			sink.putInt("width", bounds.width);
			sink.putInt("height", bounds.height);
		}
		sink.putInt("extendedState", extendedState);
	}

	/**
	 * Bounds are read only when all four values are present and the size is positive.
	 */
	public void readFrom(PatternReader reader) throws PersistenceException {
		final Integer x = reader.readIntegerObject("x", null);
		final Integer y = reader.readIntegerObject("y", null);
		final Integer width = reader.readIntegerObject("width", null);
		final Integer height = reader.readIntegerObject("height", null);
		if (x != null && y != null && width != null && height != null && width.intValue() > 0 && height.intValue() > 0) {
			bounds = new Rectangle(x.intValue(), y.intValue(), width.intValue(), height.intValue());
		}
		else {
			bounds = null;
		}
		extendedState = reader.readInt("extendedState", 0);
	}
}
