package nortania;

final class DiffAligner extends AbstractAligner {

	public DiffAligner(final int lenOfA, final int lenOfB) {
		// The table holds lenOfA + lenOfB diagonals, which is the largest possible edit cost.
		super(new Diagonals(lenOfA + lenOfB));
	}
	
	/**
	 * At the band edge k - diagonal == +max, only diagonal k - 1 is read. At -max, only k + 1 is
	 * read. This keeps both reads inside the filled band.
	 */
	protected final int chooseStep(final Diagonals diagonals, final int k, final int maxCostForExactWalk) {
		// start x on diagonal k, taken from the better of the two neighbouring diagonals
		if(k - diagonal == maxCostForExactWalk || k - diagonal != -maxCostForExactWalk && diagonals.get(k + 1) > diagonals.get(k - 1))
				return diagonals.get(k - 1);
		else
			return diagonals.get(k + 1) - 1;
	}
	


	/**
	 * Follows matching elements backwards along the diagonal and returns the x where the matches end.
	 */
	protected final int walkDiagonal(final DiffCursor input, int currentRawMatchX, int currentRawMatchY) throws DiffException {
		// Indices start at 1. The walk stops at 0 on either side, so it returns 0 when everything
		// matches back to the start.
		while(true) {
			if(currentRawMatchX <= 0 || currentRawMatchY <= 0 || !input.matches(currentRawMatchX, currentRawMatchY)) {
				break;
			}
			currentRawMatchX = currentRawMatchX - 1;
			currentRawMatchY = currentRawMatchY - 1;

			
		}
		return currentRawMatchX;
	}
	
	private int diagonal;
	private int lengthA;
	private int lengthB;

	protected final void initialize(final DiffCursor input, final Diagonals diagonals) {
		this.lengthA = input.getLeftLength();
		this.lengthB = input.getRightLength();
		// The search is centred on the end point's diagonal. For example, lengths 10 and 7 give 3.
		this.diagonal = lengthA - lengthB;
		diagonals.setCenter(diagonal);
		// Seeding diagonal - 1 with lengthA makes the first step, at cost 0, start at x = lengthA.
		diagonals.put(diagonal - 1, lengthA);		
	}

	public final int costAt(int paramInt) {
		// Distance left to the end point. For example, A=10, B=7, x=4, y=3 gives 6 + 4 = 10.
		return lengthA - xAt(paramInt) + lengthB - yAt(paramInt);
	}

}
