/*
 * Derives one LayoutConstraints value from the candidates in its slots, then discards candidates
 * that disagree with it. solve reduces each candidate's endX modulo 30 and sends the result to one
 * of four collectors according to its extent modulo three. It builds the answer from the first
 * entry of each collector and passes it to pruneCandidates, which nulls out entries of the same
 * array in place.
 */
package app.backup;

//when not on the left side, the extent is shifted by two before it is taken modulo three
public final class LeftSolver extends KeyLocker {

    public final boolean isLeft;

    public LeftSolver(CandidateSet candidateSet, boolean isLeft) {
        super(candidateSet);
        this.isLeft = isLeft;
    }

    public final LayoutConstraints solve() {
        BitCollector gravityValues = new BitCollector();
        BitCollector startYValues = new BitCollector();
        BitCollector endXValues = new BitCollector();
        BitCollector startXValues = new BitCollector();
        // The cast requires every slot to hold a LayoutConstraints or null; null slots are skipped
        // in both loops.
        LayoutConstraints[] candidates = (LayoutConstraints[]) this.slots;
        int count = candidates.length;

        for (int index = 0; index < count; ++index) {
            LayoutConstraints candidate = candidates[index];

            if (candidate != null) {
                // Refreshes the candidate before its endX and extent are read.
                candidate.updateSlot();
                int value = candidate.endX % 30;
                int row = candidate.extent;

                if (!this.isLeft) {
                    row += 2;
                }

                int remainder;
                // Example with isLeft true: endX 47 and extent 4 give value 17 and row class 1, so
                // startX gets 5 and endX gets 2. With isLeft false the same candidate lands in
                // class 0 and adds 52 to startY.
                switch (row % 3) {
                    case 0:
                        startYValues.add(value * 3 + 1);
                        continue;
                    case 1:
                        startXValues.add(value / 3);
                        remainder = value % 3;
                        break;
                    case 2:
                        gravityValues.add(value + 1);
                        continue;
                    default:
                        continue;
                }

                endXValues.add(remainder);
            }
        }

        // Returns null unless all four collectors have an entry and the gravity value is at least
        // 1.
        if (gravityValues.values().length != 0 && startYValues.values().length != 0 && endXValues.values().length != 0 && startXValues.values().length != 0 && gravityValues.values()[0] >= 1) {
            // The sum of startY and endX must lie between 3 and 90 inclusive, or no result is
            // built.
            if (startYValues.values()[0] + endXValues.values()[0] >= 3 && startYValues.values()[0] + endXValues.values()[0] <= 90) {
                LayoutConstraints result = new LayoutConstraints(gravityValues.values()[0], startYValues.values()[0], endXValues.values()[0], startXValues.values()[0], 0);
                this.pruneCandidates(candidates, result);
                return result;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public final void pruneCandidates(LayoutConstraints[] candidates, LayoutConstraints result) {
        for (int index = 0; index < candidates.length; ++index) {
            LayoutConstraints candidate = candidates[index];

            if (candidate != null) {
                int value = candidate.endX % 30;
                int row = candidate.extent;

                // Candidates whose extent exceeds the result's extent are dropped before any value
                // check.
                if (row > result.extent) {
                    candidates[index] = null;
                } else {
                    if (!this.isLeft) {
                        row += 2;
                    }

                    // Each kept class must reproduce the result field it voted for: class 0 its
                    // startY, class 1 both startX and endX, and class 2 its gravity.
                    switch (row % 3) {
                        case 0:
                            if (value * 3 + 1 != result.startY) {
                                candidates[index] = null;
                            }
                            break;
                        case 1:
                            if (value / 3 == result.startX && value % 3 == result.endX) {
                                break;
                            }

                            candidates[index] = null;
                            break;
                        case 2:
                            ++value;
                            if (value != result.gravity) {
                                candidates[index] = null;
                            }
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "IsLeft: " + this.isLeft + "\n" + super.toString();
    }
}
