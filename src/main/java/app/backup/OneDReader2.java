/*
 * Base for readers that decode one-dimensional barcodes row by row from a binary image.
 * decodeWithHints runs doDecode, which scans rows outward from the middle. Each row is tried
 * forward and then reversed through the subclass's decodeRow. With TRY_HARDER and rotation
 * support, a failed image is retried rotated counter-clockwise, and its orientation and points are
 * mapped back. recordPattern and recordPatternInReverse measure runs of alternating colour, and
 * patternMatchVariance scores those runs against an expected pattern.
 */
package app.backup;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.LuminanceSource;

public abstract class OneDReader2 implements Decoder {

    @Override
    public Result decodeWithHints(BinaryBitmap image, EnumMap hints)
            throws PreallocatedException, NotFoundException {
        try {
            return doDecode(image, hints);
        } catch (NotFoundException nfe) {
            boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
            if (tryHarder && image.isRotateSupported()) {
                BinaryBitmap rotatedImage = image.rotateCounterClockwise();
                Result result = doDecode(rotatedImage, hints);
                Map<ResultMetadataType,?> metadata = result.getResultMetadata();
                // Starts from 270 for the counter-clockwise turn and adds any orientation already
                // reported. For example, a reversed-row result of 180 gives (270 + 180) % 360 =
                // 90.
                int orientation = 270;
                if (metadata != null && metadata.containsKey(ResultMetadataType.ORIENTATION)) {
                    orientation = (orientation +
                            (Integer) metadata.get(ResultMetadataType.ORIENTATION)) % 360;
                }
                result.putMetadata(ResultMetadataType.ORIENTATION, orientation);
                ResultPoint[] points = result.getResultPoints();
                if (points != null) {
                    int height = rotatedImage.getHeight();
                    for (int i = 0; i < points.length; i++) {
                        // Maps a point from the rotated frame back to the original as (height - y
                        // - 1, x). For example, with height 100, the point (10, 20) becomes (79,
                        // 10).
                        points[i] = new ResultPoint(height - points[i].getY() - 1, points[i].getX());
                    }
                }
                return result;
            } else {
                throw nfe;
            }
        }
    }

    @Override
    public Result decode(BinaryBitmap image) throws PreallocatedException, NotFoundException {
        return decodeWithHints(image, null);
    }

    @Override
    public void reset() {
    }

    public static void recordPattern(int start, BitArray row, int[] counters) throws NotFoundException {
        int numCounters = counters.length;
        // Clears the counters so runs left from an earlier call do not carry over.
        Arrays.fill(counters, 0, numCounters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        // isWhite is true while a white run is being counted; the first run takes the colour of
        // the start pixel.
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                counterPosition++;
                if (counterPosition == numCounters) {
                    break;
                } else {
                    counters[counterPosition] = 1;
                    isWhite = !isWhite;
                }
            }
            i++;
        }
        // Succeeds when every counter is filled, or when the last counter's run reached the row's
        // end. With 3 counters, a row that ends during the third run still passes.
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public static void recordPatternInReverse(int start, BitArray row, int[] counters) throws NotFoundException {
        int numTransitionsLeft = counters.length;
        boolean last = row.get(start);
        // Walks left until it has seen counters.length + 1 colour changes, so start + 1 is the
        // first pixel of the runs that end at the original run. Reaching the left edge first
        // throws NotFoundException.
        while (start > 0 && numTransitionsLeft >= 0) {
            start--;
            if (row.get(start) != last) {
                numTransitionsLeft--;
                last = !last;
            }
        }
        if (numTransitionsLeft >= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        recordPattern(start + 1, row, counters);
    }

    public abstract Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
            throws PreallocatedException, NotFoundException, CachedControlFlowException, ReaderException;

    public final Result doDecode(BinaryBitmap image, EnumMap<DecodeHintType,?> hints)
            throws NotFoundException {
        int width = image.getWidth();
        int height = image.getHeight();
        BitArray row = new BitArray(width);
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        // The row step is height/32 normally and height/256 with TRY_HARDER, and never less than
        // 1. For example, a height of 480 gives a step of 15, or 1 with TRY_HARDER.
        int rowStep = Math.max(1, height >> (tryHarder ? 8 : 5));
        // Normally at most 15 rows are tried; with TRY_HARDER every row may be tried.
        int maxLines = tryHarder ? height : 15;
        int middle = height / 2;
        for (int x = 0; x < maxLines; x++) {
            int rowStepsAboveOrBelow = (x + 1) / 2;
            boolean isAbove = (x & 0x01) == 0;
            // Alternates around the middle: with middle 240 and step 15, the rows are 240, 225,
            // 255, 210, 270 and so on.
            int rowNumber = middle + rowStep * (isAbove ? rowStepsAboveOrBelow : -rowStepsAboveOrBelow);
            if (rowNumber < 0 || rowNumber >= height) {
                // The scan stops at the first row outside the image, even if lines remain.
                break;
            }
            try {
                row = image.getBlackRow(rowNumber, row);
            } catch (NotFoundException ignored) {
                // A row that cannot be binarized is skipped instead of ending the scan.
                continue;
            }
            for (int attempt = 0; attempt < 2; attempt++) {
                if (attempt == 1) {
                    // The second attempt reverses the bits in place to read a code that is upside
                    // down; the next getBlackRow overwrites the row.
                    row.reverse();
                    if (hints != null &&
                            hints.containsKey(DecodeHintType.NEED_RESULT_POINT_CALLBACK)) {
                        EnumMap<DecodeHintType,Object> newHints =
                                new EnumMap<>(DecodeHintType.class);
                        newHints.putAll(hints);
                        // Drops the point callback for the reversed attempt, so it never receives
                        // points found in the mirrored row.
                        newHints.remove(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                        hints = newHints;
                    }
                }
                try {
                    Result result = decodeRow(rowNumber, row, hints);
                    if (attempt == 1) {
                        result.putMetadata(ResultMetadataType.ORIENTATION, 180);
                        ResultPoint[] points = result.getResultPoints();
                        if (points != null) {
                            // Mirrors x back as width - x - 1; with width 640, an x of 100 becomes
                            // 539. Only the first two points are remapped.
                            points[0] = new ResultPoint(width - points[0].getX() - 1, points[0].getY());
                            points[1] = new ResultPoint(width - points[1].getX() - 1, points[1].getY());
                        }
                    }
                    return result;
                } catch (SilentException | ReaderException re) {
                    // try the reversed row, then the next row
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    public static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        // A pattern cannot match if it needs more pixels than were counted, so the result is
        // infinity.
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        // Pixels per pattern unit. For example, counters {2,4,6} total 12 and pattern {1,2,3}
        // totals 6, which gives 2 and a variance of 0.
        float unitBarWidth = (float) total / patternLength;
        // The allowed variance comes in pattern units and is scaled to pixels here.
        maxIndividualVariance *= unitBarWidth;
        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        // Dividing by the pixel total gives the average deviation per pixel.
        return totalVariance / total;
    }
}
