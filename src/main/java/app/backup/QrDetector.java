/*
 * Finds a square bullseye of alternating dark and light rings in a BitMatrix and reads the bits
 * around it. decode locates the center from four corner estimates, counts rings with findEdge and
 * transitionSign, samples the surrounding ring with sampleLine, matches its orientation against
 * formatMasks, corrects the parameter words, and returns a DecoderResult with a perspective-warped
 * dimension-by-dimension grid plus outer corners. The fields are shared state: decode fills
 * layers, centerSize, moduleSize, rotation and compact, and dimension reads them. applyScroll
 * reuses the same fields with other meanings: rotation as a pending position, compact as a pending
 * flag, source as an Interpolator and moduleSize as a duration.
 */
package app.backup;

import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;
import com.google.zxing.common.detector.MathUtils;

public final class QrDetector {
    /**
     * Holds the BitMatrix for decode and its helpers, or an Interpolator or null for applyScroll;
     * each path casts it.
     */
    public Object source;
    public int layers;
    public int centerSize;
    /**
     * During decode this counts rings walked from the center, starting at 1, not a pixel size;
     * applyScroll reads it as a duration.
     */
    public int moduleSize;
    /**
     * After decode this is the index of the matched pattern in formatMasks; in applyScroll a value
     * of zero or more is a position, and -1 means none.
     */
    public int rotation;
    public boolean compact;

    /**
     * Four 12-bit patterns; decode accepts the first whose XOR with the read bits has at most two
     * set bits, and that index becomes rotation.
     */
    public static final int[] formatMasks = {3808, 476, 2107, 1799};

    /**
     * Scales each end's distance from its diagonal's midpoint by totalLayers/layers; corners 0 and
     * 2 form one diagonal, 1 and 3 the other. Example: ends at x=0 and x=14 with layers 7 and
     * totalLayers 10 move to x=-3 and x=17.
     */
    public static Event[] extrapolateCorners(Event[] corners, int layers, int totalLayers) {
        Event[] mirrored = new Event[4];
        float ratio = (float) totalLayers / (2.0F * layers);
        float x0 = corners[0].x;
        float x2 = corners[2].x;
        float y0 = corners[0].y;
        float y2 = corners[2].y;
        float centerX = (x0 + x2) / 2.0F;
        float centerY = (y0 + y2) / 2.0F;
        mirrored[0] = new Event(centerX + ratio * (x0 - x2), centerY + ratio * (y0 - y2));
        mirrored[2] = new Event(centerX - ratio * (x0 - x2), centerY - ratio * (y0 - y2));
        float x1 = corners[1].x;
        float x3 = corners[3].x;
        float y1 = corners[1].y;
        float y3 = corners[3].y;
        centerX = (x1 + x3) / 2.0F;
        centerY = (y1 + y3) / 2.0F;
        mirrored[1] = new Event(centerX + ratio * (x1 - x3), centerY + ratio * (y1 - y3));
        mirrored[3] = new Event(centerX - ratio * (x1 - x3), centerY - ratio * (y1 - y3));
        return mirrored;
    }

    /**
     * When flag is true, corners 0 and 2 are swapped before sampling. Throws SharedException if
     * the ring count is not 5 or 7, a corner lies outside the image, no pattern matches, or
     * correction fails.
     */
    public DecoderResult decode(boolean flag) throws SharedException {
        BitMatrix matrix = (BitMatrix) this.source;
        Event bl, br, tr, tl;
        try {
            Event[] corners = new FinderDetector(matrix).find();
            Event br2 = corners[0];
            br = br2;

            Event bl2 = corners[1];
            bl = bl2;

            Event tr2 = corners[2];
            tr = tr2;

            Event tl2 = corners[3];
            tl = tl2;

        } catch (SharedException e) {
            // Without a detector result, starts 7 pixels diagonally off the image center in each
            // direction and follows light pixels outward with findEdge to get rough corners.
            int center = matrix.width / 2;
            int mid = matrix.height / 2;
            br = findEdge(new Point(center + 7, mid - 7, 1), false, 1, -1).toEvent();
            bl = findEdge(new Point(center + 7, mid + 7, 1), false, 1, 1).toEvent();
            tr = findEdge(new Point(center - 7, mid + 7, 1), false, -1, 1).toEvent();
            tl = findEdge(new Point(center - 7, mid - 7, 1), false, -1, -1).toEvent();
        }
        // The average of the four corners becomes the center that the second search starts from.
        int centerX = MathUtils.round((br.x + tl.x + bl.x + tr.x) / 4.0F);
        int centerY = MathUtils.round((br.y + tl.y + bl.y + tr.y) / 4.0F);

        Event refineBr, refineBl, refineTr, refineTl;
        try {
            // Repeats the search from the averaged center, with the same findEdge fallback, so the
            // final center comes from a second estimate.
            Event[] refine = new FinderDetector(matrix, 15, centerX, centerY).find();
            refineBr = refine[0];
            refineBl = refine[1];
            refineTr = refine[2];
            refineTl = refine[3];
        } catch (SharedException e) {
            refineBr = findEdge(new Point(centerX + 7, centerY - 7, 1), false, 1, -1).toEvent();
            refineBl = findEdge(new Point(centerX + 7, centerY + 7, 1), false, 1, 1).toEvent();
            refineTr = findEdge(new Point(centerX - 7, centerY + 7, 1), false, -1, 1).toEvent();
            refineTl = findEdge(new Point(centerX - 7, centerY - 7, 1), false, -1, -1).toEvent();
        }
        centerX = MathUtils.round((refineBr.x + refineTl.x + refineBl.x + refineTr.x) / 4.0F);
        centerY = MathUtils.round((refineBr.y + refineTl.y + refineBl.y + refineTr.y) / 4.0F);

        // All four corner walkers start at the center pixel; brState is the color of the ring
        // being traced, starting with dark.
        Point brStart = new Point(centerX, centerY, 1);
        this.moduleSize = 1;
        boolean brState = true;
        Point blStart = brStart;
        Point trStart = blStart;
        Point tlStart = trStart;

        int brX;
        int brY;
        int tlX;
        int tlY;
        // Walk outwards ring by ring while the rings keep a consistent shape and color
        while (true) {
            tlX = tlStart.x;
            tlY = tlStart.y;
            brX = brStart.x;
            brY = brStart.y;
            // Stops once eight rings have been accepted, that is, when moduleSize reaches 9.
            if (this.moduleSize >= 9) {
                break;
            }
            brStart = findEdge(brStart, brState, 1, -1);
            Point nextBl = findEdge(blStart, brState, 1, 1);
            Point nextTr = findEdge(trStart, brState, -1, 1);
            tlStart = findEdge(tlStart, brState, -1, -1);
            // From the third ring on, the new diagonal times n divided by the old diagonal times
            // n+2 must stay within 0.75 to 1.25. Example: n=3, an old diagonal of 10 and a new one
            // of 16.5 give 49.5/50=0.99.
            if (this.moduleSize > 2) {
                double prevWidth = MathUtils.distance(tlStart.x, tlStart.y, brStart.x, brStart.y) * this.moduleSize
                        / (MathUtils.distance(tlX, tlY, brX, brY) * (this.moduleSize + 2));
                if (prevWidth < 0.75D || prevWidth > 1.25D) {
                    break;
                }
                // Each check point is moved 3 pixels inward from its new corner and clamped to the
                // image; all four sides between them must give the same non-zero transitionSign,
                // meaning one color around the ring.
                Point checkBr = new Point(Math.max(0, brStart.x - 3), Math.min(matrix.height - 1, brStart.y + 3), 1);
                Point checkBl = new Point(Math.max(0, nextBl.x - 3), Math.max(0, nextBl.y - 3), 1);
                Point checkTr = new Point(Math.min(matrix.width - 1, nextTr.x + 3), Math.max(0, Math.min(matrix.height - 1, nextTr.y - 3)), 1);
                Point checkTl = new Point(Math.min(matrix.width - 1, tlStart.x + 3), Math.min(matrix.height - 1, tlStart.y + 3), 1);
                int sign = transitionSign(checkTl, checkBr);
                if (sign == 0
                        || transitionSign(checkBr, checkBl) != sign
                        || transitionSign(checkBl, checkTr) != sign
                        || transitionSign(checkTr, checkTl) != sign) {
                    break;
                }
            }
            brState = !brState;
            ++this.moduleSize;
            blStart = nextBl;
            trStart = nextTr;
        }

        if (!(this.moduleSize == 5 || this.moduleSize == 7)) {
            throw SharedException.getInstance();
        }
        this.compact = this.moduleSize == 5;
        // Uses the corners from before the last walk step, nudged half a pixel outward, then
        // pushes them from 2n-3 to 2n units (for n=5, from 7 to 10).
        Event[] extrapolated = new Event[]{
                new Event(brX + 0.5F, brY - 0.5F),
                new Event(blStart.x + 0.5F, blStart.y + 0.5F),
                new Event(trStart.x - 0.5F, trStart.y + 0.5F),
                new Event(tlX - 0.5F, tlY - 0.5F)
        };
        extrapolated = extrapolateCorners(extrapolated, 2 * this.moduleSize - 3, 2 * this.moduleSize);
        if (flag) {
            Event temp = extrapolated[0];
            extrapolated[0] = extrapolated[2];
            extrapolated[2] = temp;
        }

        if (!this.isInside(extrapolated[0]) || !this.isInside(extrapolated[1]) || !this.isInside(extrapolated[2]) || !this.isInside(extrapolated[3])) {
            throw SharedException.getInstance();
        }
        // Each side is read as 2n samples with the first sample in the highest bit, so n=5 gives
        // 10 bits per side.
        int[] lineSamples = new int[4];
        int totalLineSamples = 2 * this.moduleSize;
        lineSamples[0] = this.sampleLine(extrapolated[0], extrapolated[1], totalLineSamples);
        lineSamples[1] = this.sampleLine(extrapolated[1], extrapolated[2], totalLineSamples);
        lineSamples[2] = this.sampleLine(extrapolated[2], extrapolated[3], totalLineSamples);
        lineSamples[3] = this.sampleLine(extrapolated[3], extrapolated[0], totalLineSamples);

        // Three orientation bits per side: the two end bits plus the first bit
        int orientation = 0;
        for (int side = 0; side < 4; ++side) {
            int sample = lineSamples[side];
            // Shifting right by amount-2 keeps the first two samples, moved up one bit, and sample
            // & 1 adds the last; four sides give 12 bits.
            orientation = (orientation << 3) + ((sample >> totalLineSamples - 2 << 1) + (sample & 1));
        }

        // Rotates the 12-bit value right by one, moving its lowest bit to bit 11, before comparing
        // it with each pattern.
        int orientationBits = ((orientation & 1) << 11) + (orientation >> 1);
        for (int shift = 0; shift < 4; ++shift) {
            if (Integer.bitCount(formatMasks[shift] ^ orientationBits) <= 2) {
                this.rotation = shift;
                long totalLineSamplesL = 0L;

                // Reads the sides starting at the matched rotation. Compact keeps bits 1 to 7 of
                // each side, 28 bits in all; otherwise it keeps bits 1 to 5 and 7 to 11, dropping
                // bit 6 and both ends, for 40 bits.
                for (int side = 0; side < 4; ++side) {
                    int sample = lineSamples[(this.rotation + side) % 4];
                    if (this.compact) {
                        totalLineSamplesL <<= 7;
                        totalLineSamplesL += (sample >> 1 & 127);
                    } else {
                        totalLineSamplesL <<= 10;
                        totalLineSamplesL += (sample >> 2 & 992) + (sample >> 1 & 31);
                    }
                }

                int wordCount = 10;
                int dataWords;
                if (this.compact) {
                    wordCount = 7;
                    dataWords = 2;
                } else {
                    dataWords = 4;
                }
                int[] bits = new int[wordCount];

                // Splits the value into 4-bit words, filling from the last index so the first word
                // holds the highest nibble; 28 bits give 7 words and 40 bits give 10.
                for (int i = wordCount - 1; i >= 0; --i) {
                    bits[i] = (int) totalLineSamplesL & 15;
                    totalLineSamplesL >>= 4;
                }

                int corrected;
                try {
                    // Uses wordCount - dataWords check words (5 for compact, 6 otherwise); the
                    // returned count goes into the result, and bits is read again below.
                    corrected = (new ActivityCallbacks(QrFormat.FORMAT, false)).correct(bits, wordCount - dataWords);
                } catch (ChecksumException e) {
                    throw SharedException.getInstance();
                }

                // Compact packs 2 words into 8 bits, split into 2 bits for layers and 6 for
                // centerSize, each plus one; otherwise 4 words give 16 bits, split 5 and 11.
                // Example: compact 69 gives layers 2 and centerSize 6.
                int parameters = 0;
                for (int i = 0; i < dataWords; ++i) {
                    parameters = (parameters << 4) + bits[i];
                }

                if (this.compact) {
                    this.layers = (parameters >> 6) + 1;
                    this.centerSize = (parameters & 63) + 1;
                } else {
                    this.layers = (parameters >> 11) + 1;
                    this.centerSize = (parameters & 2047) + 1;
                }

                // Reorders the corners so the one at the matched rotation becomes the first source
                // corner.
                tl = extrapolated[this.rotation % 4];
                tr = extrapolated[(this.rotation + 1) % 4];
                bl = extrapolated[(this.rotation + 2) % 4];
                br = extrapolated[(this.rotation + 3) % 4];
                // Maps a square of side 2n centered on dimension/2 onto the four corners and
                // samples a dimension-by-dimension grid; compact with 2 layers gives 19, so the
                // square spans 4.5 to 14.5.
                int dimension = this.dimension();
                float dimensionHalf = (float) dimension / 2.0F - (float) this.moduleSize;
                float dimensionHalf2 = (float) dimension / 2.0F + (float) this.moduleSize;
                float x0 = tl.x;
                float y0 = tl.y;
                float x1 = tr.x;
                float y1 = tr.y;
                float x2 = bl.x;
                float y2 = bl.y;
                float x3 = br.x;
                float y3 = br.y;

                BitMatrix warped = ResultKt.warpMatrix(matrix, dimension, dimension,
                        PerspectiveTransform.quadToQuad(
                                dimensionHalf, dimensionHalf, dimensionHalf2,
                                dimensionHalf, dimensionHalf2, dimensionHalf2,
                                dimensionHalf, dimensionHalf2, x0, y0, x1, y1, x2, y2, x3, y3));
                // Scales the corners from 2n units out to the full grid size for the returned
                // corner points.
                Event[] mirrored = extrapolateCorners(extrapolated, 2 * this.moduleSize, this.dimension());
                return new DecoderResult(warped, mirrored, this.compact, this.centerSize, this.layers, corrected);
            }
        }

        // Reached when no pattern lies within two bits of the read orientation.
        throw SharedException.getInstance();
    }

    /**
     * Walks floor(length) unit steps from a toward b, counting pixels that differ from a's color.
     * Returns 0 for zero length or a changed fraction strictly between 0.1 and 0.9; otherwise 1 if
     * the segment is mostly dark and -1 if mostly light. Example: a dark start with 1 change in 20
     * pixels gives 0.05, so 1.
     */
    public int transitionSign(Point a, Point b) {
        float length = MathUtils.distance(a.x, a.y, b.x, b.y);
        if (length == 0.0F) {
            return 0;
        } else {
            float dx = (float) (b.x - a.x) / length;
            float dy = (float) (b.y - a.y) / length;
            float startX = a.x;
            float startY = a.y;
            boolean startSign = ((BitMatrix) this.source).get(a.x, a.y);
            int steps = (int) Math.floor(length);
            int changes = 0;
            for (int step = 0; step < steps; ++step) {
                if (((BitMatrix) this.source).get(MathUtils.round(startX), MathUtils.round(startY)) != startSign) {
                    ++changes;
                }
                startX += dx;
                startY += dy;
            }
            float ratio = changes / length;
            return (ratio > 0.1F && ratio < 0.9F) ? 0 : (ratio <= 0.1F == startSign ? 1 : -1);
        }
    }

    /**
     * Grid side length: compact is 4 per layer plus 11; otherwise 4 per layer plus 15, plus 2 for
     * each whole 15 in 2*layers+6, so 4 layers give 31 and 5 give 37.
     */
    public int dimension() {
        return this.compact ? this.layers * 4 + 11 : this.layers * 4 + 2 * ((2 * this.layers + 6) / 15) + 15;
    }

    /**
     * Takes a diagonal step before the first check, keeps stepping while pixels stay in bounds and
     * of the given color, and steps back. It then slides along x, and afterwards along y, while
     * the color holds, backing off one each time, and returns the last matching pixel.
     */
    public Point findEdge(Point start, boolean color, int dx, int dy) {
        int startX = start.x + dx;
        int startY = start.y;

        while (true) {
            startY += dy;
            if (!this.isInBounds(startX, startY) || ((BitMatrix) this.source).get(startX, startY) != color) {
                break;
            }
            startX += dx;
        }
        startX -= dx;
        startY -= dy;
        while (this.isInBounds(startX, startY) && ((BitMatrix) this.source).get(startX, startY) == color) {
            startX += dx;
        }
        startX -= dx;
        while (this.isInBounds(startX, startY) && ((BitMatrix) this.source).get(startX, startY) == color) {
            startY += dy;
        }
        startY -= dy;
        return new Point(startX, startY, 1);
    }

    public boolean isInBounds(int x, int y) {
        return x >= 0 && x < ((BitMatrix) this.source).width && y >= 0 && y < ((BitMatrix) this.source).height;
    }

    public boolean isInside(Event event) {
        return this.isInBounds(MathUtils.round(event.x), MathUtils.round(event.y));
    }

    /**
     * A pending position (rotation of zero or more) is handled first: it is passed to
     * recyclerView.M and reset to -1. Otherwise, when compact is set, moduleSize must be at least
     * 1, and the error message depends on whether an interpolator is present. Both branches clear
     * compact, so each request runs once.
     */
    public void applyScroll(RecyclerView recyclerView) {
        if (this.rotation >= 0) {
            int position = this.rotation;
            this.rotation = -1;
            recyclerView.M(position);
            this.compact = false;
        } else if (this.compact) {
            Object objSource = this.source;
            Interpolator interpolation = objSource != null ? (Interpolator) objSource : null;

            if (interpolation != null && this.moduleSize < 1) {
                throw new IllegalStateException(
                        "If you provide an interpolator, you must set a positive duration"
                );
            } else if (this.moduleSize < 1) {
                throw new IllegalStateException("Scroll duration must be a positive number");
            } else {
                recyclerView.b0.b(
                        this.layers,
                        this.centerSize,
                        this.moduleSize,
                        interpolation
                );
                this.compact = false;
            }
        }
    }

    /**
     * Each step is the segment divided by amount, so sampling starts at from and stops one step
     * short of to. Sample i sets bit amount-i-1; with amount 10 and only the first pixel dark the
     * result is 512.
     */
    public int sampleLine(Event from, Event to, int amount) {
        float length = MathUtils.distance(from.x, from.y, to.x, to.y);
        float dx = length / (float) amount * (to.x - from.x) / length;
        float dy = length / (float) amount * (to.y - from.y) / length;
        int bits = 0;

        for (int i = 0; i < amount; ++i) {
            int x = MathUtils.round((float) i * dx + from.x);
            int y = MathUtils.round((float) i * dy + from.y);
            if (((BitMatrix) this.source).get(x, y)) {
                bits |= (1 << amount - i - 1);
            }
        }

        return bits;
    }
}
