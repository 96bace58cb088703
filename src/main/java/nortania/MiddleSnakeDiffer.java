/*
 * Finds the middle snake of a Myers-style diff between two sequences. It runs a forward and a
 * backward search along diagonals in lockstep for growing edit distance d. It returns the edit
 * distance of the path found and records the overlapping snake in a reusable DiffResult. Once d
 * reaches snakeThreshold without overlap, it settles for the end point of the furthest-reaching
 * diagonal as a zero-length snake. Each findDiff call resets the result and both searches first.
 */
package nortania;

final class MiddleSnakeDiffer {
    private final ForwardSearch forwardSearch;
    private final BackwardSearch backwardSearch;
    private final DiffResult result;
    private final int snakeThreshold;

    public MiddleSnakeDiffer(int leftLength, int rightLength, int snakeThreshold) {
        this.snakeThreshold = snakeThreshold;
        this.forwardSearch = new ForwardSearch(leftLength, rightLength);
        this.backwardSearch = new BackwardSearch(leftLength, rightLength);
        this.result = new DiffResult();
    }

    public final DiffResult getResult() {
        return this.result;
    }

    public final int findDiff(DiffCursor input) throws DiffException {
        int distance;
        this.result.reset();
        this.forwardSearch.init(input);
        this.backwardSearch.init(input);
        // delta is the diagonal the backward search is centred on, and its sign picks the
        // direction in which both passes scan diagonals.
        int delta = input.getLeftLength() - input.getRightLength();
        // d is bounded by half the combined length, rounded up. For example, 5 and 4 elements give
        // ceil(9 / 2) = 5, so d runs from 0 to 5.
        int searchLimit = (int)Math.ceil(((double)input.getLeftLength() + (double)input.getRightLength()) / 2.0D);
        for(int d = 0; d <= searchLimit; ++d) {
            int iter;
            // The forward pass scans k from d down to -d in steps of 2, or from -d up to d when
            // delta is negative. Overlap is tested only when k lies within d - 1 of delta, the
            // range the backward search covered in the previous round, and a hit gives the odd
            // distance 2d - 1.
            for(iter = delta >= 0?d:-d; delta >= 0?iter >= -d:iter <= d; iter += delta >= 0?-2:2) {
                this.forwardSearch.search(input, d, iter);
                if(iter >= delta - (d - 1) && iter <= delta + (d - 1) && this.isForwardAhead(iter)) {
                    addSnake(this.result, this.forwardSearch, iter);
                    distance = 2 * d - 1;
                    return distance;
                } 
            } 
            // The backward pass scans the same offsets shifted by delta. An overlap on diagonal k
            // + delta within [-d, d] gives the even distance 2d.
            for(iter = delta >= 0?-d:d; delta >= 0?iter <= d:iter >= -d; iter += delta >= 0?2:-2) {
                int kUnderwork = iter + delta;
                this.backwardSearch.search(input, d, kUnderwork);
                if(iter + delta >= -d && iter + delta <= d && this.isForwardAhead(kUnderwork)) {
                    addSnake(this.result, this.backwardSearch, kUnderwork);
                    distance = 2 * d;
                    return distance;
                } 
            } 
            // From d = snakeThreshold on, a round with no overlap ends with a split point instead
            // of going on to the next d.
            if(d >= this.snakeThreshold) {
                // No overlap yet: fall back to the furthest-reaching diagonal of either search.
                int bestForwardK = 0;
                int bestForwardX = 0;
                int k = delta >= 0?d:-d;
                while(delta >= 0?k >= -d:k <= d) {
                    int x;
                    if((x = this.forwardSearch.getReach(k)) > bestForwardX) {
                        bestForwardK = k;
                        bestForwardX = x;
                    } 
                    k += delta >= 0?-2:2;
                }
                // The backward best starts at delta, so when no diagonal reaches past 0 the split
                // falls on that diagonal.
                int bestBackwardK = delta;
                int bestBackwardX = 0;
                k = delta >= 0?-d:d;
                while(delta >= 0?k <= d:k >= -d) {
                    int kU = k + delta;
                    int x;
                    if((x = this.backwardSearch.getReach(kU)) > bestBackwardX) {
                        bestBackwardK = kU;
                        bestBackwardX = x;
                    } 
                    k += delta >= 0?2:-2;
                }
                // Ties go to the backward search. The forward winner returns 2d - 1 and the
                // backward winner returns 2d, matching the parity of the overlap cases above.
                if(this.forwardSearch.getReach(bestForwardK) > this.backwardSearch.getReach(bestBackwardK)) {
                    int x = this.forwardSearch.getX(bestForwardK);
                    int y = this.forwardSearch.getY(bestForwardK);
                    this.result.setSnake(x, y, x, y);
                    return d * 2 - 1;
                } else {
                    int x = this.backwardSearch.getX(bestBackwardK);
                    int y = this.backwardSearch.getY(bestBackwardK);
                    if(x < 0 || y < 0) {
                        this.backwardSearch.fillRange(input, -d + delta, d + delta);
                    } 
                    this.result.setSnake(x, y, x, y);
                    return d * 2;
                } 
            } 
        } 
        // Reached only if neither search met within the bound; 0 is returned if Checks.isTrue does
        // not throw.
        Checks.isTrue(false, "");
        return 0;
    }

    /**
     * True when the forward search on diagonal kU has reached at least as far in x as the backward
     * search, meaning the two paths meet there.
     */
    private boolean isForwardAhead(int kU) {
        return this.forwardSearch.getX(kU) >= this.backwardSearch.getX(kU);
    }

    /**
     * Orders each coordinate pair so the snake runs from the smaller to the larger value,
     * whichever direction the search ran. For example, x 7 and lastX 4 give 4 to 7.
     */
    private static void addSnake(DiffResult underwork, SearchView previousSnake, int kU) {
        underwork.setSnake(Math.min(previousSnake.getX(kU), previousSnake.getLastX()), Math.min(previousSnake.getY(kU), previousSnake.getLastY()), Math.max(previousSnake.getX(kU), previousSnake.getLastX()), Math.max(previousSnake.getY(kU), previousSnake.getLastY()));
    }
}
