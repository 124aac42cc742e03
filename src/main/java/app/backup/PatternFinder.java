/*
 * Confirms candidate centres of small square patterns in a bit matrix, where a dark centre run
 * lies between two light runs. A horizontal scan supplies three run lengths and the end column.
 * crossCheckVertical then counts the light-dark-light runs vertically through the implied centre
 * column, checks them against the horizontal runs and the expected module size, and either merges
 * the result with a nearby earlier candidate or stores it as a new one. A new candidate is also
 * reported to the optional callback.
 */
package app.backup;

import java.util.ArrayList;
import java.util.Iterator;
import com.google.zxing.common.BitMatrix;

public final class PatternFinder {
    public final ResultCallback3 callback;
    public final BitMatrix image;
    /**
     * Expected width of one module in pixels; every run length must fall within half of it.
     */
    public final float moduleSize;
    /**
     * Candidates found so far, which later calls compare against to confirm repeated hits.
     */
    public final ArrayList possibleCenters;
    /**
     * Shared scratch counts for light above, dark centre and light below; they are reset on every
     * call, so calls must not overlap.
     */
    public final int[] stateCount;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;

    public PatternFinder(BitMatrix bitGrid, int i, int i2, int i3, int i4, float f, ResultCallback3 resultCallback3) {
        this.image = bitGrid;
        this.possibleCenters = new ArrayList(5);
        this.startX = i;
        this.startY = i2;
        this.width = i3;
        this.height = i4;
        this.moduleSize = f;
        this.stateCount = new int[3];
        this.callback = resultCallback3;
    }

    /**
     * For example, with moduleSize 4 the allowed distance is 2, so runs of 3, 4 and 5 pass, while
     * 2 or 6 fails.
     */
    public final boolean isModuleRatio(int[] stateSizes) {
        float f = this.moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(this.moduleSize - stateSizes[i]) >= f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the centre row, the end column of the horizontal run and the three horizontal run
     * lengths; it returns a merged point on a confirmed repeat hit and null otherwise.
     */
    public final PatternPoint crossCheckVertical(int i, int i2, int[] iArr) {
        int i3 = iArr[0];
        int i4 = iArr[1];
        int i5 = iArr[2];
        int i6 = i3 + i4 + i5;
        // Centre column taken from the horizontal scan; for runs {4, 4, 4} ending at column 20 it
        // is 20 - 4 - 2 = 14.
        float f = (i2 - i5) - (i4 / 2.0f);
        int i7 = (int) f;
        // Any single run longer than twice the horizontal centre run rejects the candidate.
        int i8 = i4 * 2;
        BitMatrix image = this.image;
        int height = image.getHeight();
        int[] stateCount = this.stateCount;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;
        int i9 = i;
        // Counts dark pixels upward from the centre row, then the light pixels above them;
        // reaching the top edge while still in the dark run rejects the candidate.
        while (i9 >= 0 && image.get(i7, i9)) {
            int i10 = stateCount[1];
            if (i10 > i8) {
                break;
            } else {
                stateCount[1] = i10 + 1;
                i9--;
            }
        }
        float f2 = Float.NaN;
        if (i9 >= 0 && stateCount[1] <= i8) {
            while (i9 >= 0 && !image.get(i7, i9)) {
                int i11 = stateCount[0];
                if (i11 > i8) {
                    break;
                } else {
                    stateCount[0] = i11 + 1;
                    i9--;
                }
            }
            if (stateCount[0] <= i8) {
                // The downward scan begins one row below the centre, because the centre row was
                // already counted going up.
                int i12 = i + 1;
                while (i12 < height && image.get(i7, i12)) {
                    int i13 = stateCount[1];
                    if (i13 > i8) {
                        break;
                    } else {
                        stateCount[1] = i13 + 1;
                        i12++;
                    }
                }
                // Reaching the bottom edge inside the dark run rejects the candidate, since no
                // closing light run can follow.
                if (i12 != height && stateCount[1] <= i8) {
                    while (i12 < height && !image.get(i7, i12)) {
                        int i14 = stateCount[2];
                        if (i14 > i8) {
                            break;
                        } else {
                            stateCount[2] = i14 + 1;
                            i12++;
                        }
                    }
                    int i15 = stateCount[2];
                    // The vertical total must differ from the horizontal total by less than 40
                    // percent; for a horizontal total of 12 the difference must be at most 4.
                    if (i15 <= i8 && Math.abs(((stateCount[0] + stateCount[1]) + i15) - i6) * 5 < i6 * 2 && isModuleRatio(stateCount)) {
                        // Vertical centre: the row past the bottom light run, stepped back over
                        // that run and half the dark run.
                        f2 = (i12 - stateCount[2]) - (stateCount[1] / 2.0f);
                    }
                }
            }
        }
        if (!Float.isNaN(f2)) {
            // Estimated module size is the mean of the three horizontal runs.
            float length = (iArr[0] + iArr[1] + iArr[2]) / 3.0f;
            Iterator it = this.possibleCenters.iterator();
            while (it.hasNext()) {
                PatternPoint patternPoint = (PatternPoint) it.next();
                if (Math.abs(f2 - patternPoint.y) <= length && Math.abs(f - patternPoint.x) <= length) {
                    float abs = Math.abs(length - patternPoint.estimatedModuleSize);
                    // A nearby earlier candidate of similar size confirms this one, and the
                    // returned point averages their positions and sizes.
                    if (abs <= 1.0f || abs <= patternPoint.estimatedModuleSize) {
                        float f3 = patternPoint.x;
                        float f4 = (f3 + f) / 2.0f;
                        float f5 = patternPoint.y;
                        return new PatternPoint(f4, (f5 + f2) / 2.0f, (patternPoint.estimatedModuleSize + length) / 2.0f);
                    }
                }
            }
            // An unmatched hit is stored as a new candidate and reported, but null is returned
            // because one hit alone is not a confirmed result.
            PatternPoint patternPoint2 = new PatternPoint(f, f2, length);
            this.possibleCenters.add(patternPoint2);
            ResultCallback3 resultCallback3 = this.callback;
            if (resultCallback3 != null) {
                resultCallback3.onResult(patternPoint2);
            }
        }
        return null;
    }
}
