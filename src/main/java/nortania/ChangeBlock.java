package nortania;

/**
 * A block with inclusive line ranges on the sides A and B, changed in place while blocks are
 * merged. A side is empty when its start exceeds its end.
 */
public abstract class ChangeBlock {

	private int startA;
	private int endA;
	private int startB;
	private int endB;

	protected ChangeBlock(int startA, int endA, int startB, int endB) {
		this.startA = startA;
		this.endA = endA;
		this.startB = startB;
		this.endB = endB;
	}

	public final int getStartA() {
		return startA;
	}

	public final void setStartA(int startA) {
		this.startA = startA;
	}

	public final int getEndA() {
		return endA;
	}

	public final void setEndA(int endA) {
		this.endA = endA;
	}

	public final int getStartB() {
		return startB;
	}

	public final void setStartB(int startB) {
		this.startB = startB;
	}

	public final int getEndB() {
		return endB;
	}

	public final void setEndB(int endB) {
		this.endB = endB;
	}
}
