/*
 * Decodes RSS-14 barcodes one row at a time. decodeRow decodes a finder pattern with its outside
 * and inside data characters from the row's left end and, after reversing the row, from its right
 * end, and records each half as an RssPair. Halves accumulate across calls with repeat counts, and
 * a 14-digit result is built only when a left and a right half, each seen at least twice, pass the
 * checksum test; reset clears this state between images.
 */
package app.backup;

import com.google.zxing.common.detector.MathUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * RSS-14 解码器
 */
public final class Rss14Reader extends AbstractRssReader {

    /**
     * Left halves gathered over every decodeRow call since the last reset; rightPairs holds the
     * halves read from the reversed row.
     */
    public final ArrayList leftPairs;
    public final ArrayList rightPairs;

    /**
     * Per-group tables indexed by the group computed in decodeDataCharacter: the left ones cover
     * groups 0 to 4 for outside characters, the right ones groups 0 to 3 for inside characters.
     */
    public static final int[] leftWidthSums = {1, 10, 34, 70, 126};
    public static final int[] rightWidthSums = {4, 20, 48, 81};
    public static final int[] leftOffsets = {0, 161, 961, 2015, 2715};
    public static final int[] rightOffsets = {0, 336, 1036, 1516};
    public static final int[] leftModulus = {8, 6, 4, 3, 1};
    public static final int[] rightModulus = {2, 4, 6, 8};
    /**
     * Nine four-element width patterns; the index of the matching row becomes the finder pattern's
     * value in parseFinderPattern.
     */
    public static final int[][] finderPatterns = {
            {3, 8, 2, 1},
            {3, 5, 5, 1},
            {3, 3, 7, 1},
            {3, 1, 9, 1},
            {2, 7, 4, 1},
            {2, 5, 6, 1},
            {2, 3, 8, 1},
            {1, 5, 7, 1},
            {1, 3, 9, 1},
    };

    public Rss14Reader() {
        this.leftPairs = new ArrayList();
        this.rightPairs = new ArrayList();
    }

    /**
     * Null pairs, from failed decodes, are ignored; a pair whose value is already stored bumps
     * that entry's count and is itself dropped, otherwise it is appended as a new entry.
     */
    public static void addOrMerge(Collection pairs, RssPair pair) {
        if (pair == null) {
            return;
        }

        Iterator it = pairs.iterator();
        RssPair iPair;
        do {
            if (!it.hasNext()) {
                pairs.add(pair);
                return;
            }

            iPair = (RssPair) it.next();
        } while (iPair.value != pair.value);

        ++iPair.count;
    }

    /**
     * @see AbstractRssReader#reset()
     */
    @Override
    public final void reset() {
        this.leftPairs.clear();
        this.rightPairs.clear();
    }

    @Override
    public final Result decodeRow(int rowNumber, BitRow row, Map hints) throws DecodeFailure {
        RssPair leftPair = this.decodePair(row, false, rowNumber, hints);
        addOrMerge(this.leftPairs, leftPair);
        // The second decode reads the reversed row so the right half is scanned like a left half;
        // the second reverse restores the caller's row.
        row.reverse();
        RssPair rightPair = this.decodePair(row, true, rowNumber, hints);
        addOrMerge(this.rightPairs, rightPair);
        row.reverse();

        for (RssPair left : (ArrayList<RssPair>) this.leftPairs) {
            // Only halves counted more than once are combined, so a half read in a single row
            // never yields a result.
            if (left.count > 1) {
                for (RssPair right : (ArrayList<RssPair>) this.rightPairs) {
                    if (right.count > 1) {
                        // Example: left checksum portion 5 and right 1 give (16 + 5) % 79 = 21;
                        // left group 2 and right group 4 give 2 * 9 + 4 = 22, which is above 8 and
                        // drops to 21, so the pair is accepted.
                        int checksum = (right.checksumPortion * 16 + left.checksumPortion) % 79;
                        int leftGroupWeight = left.finderPattern.groupId * 9;
                        int rightFinderPatternGroupId = right.finderPattern.groupId + leftGroupWeight;
                        if (rightFinderPatternGroupId > 72) {
                            --rightFinderPatternGroupId;
                        }

                        if (rightFinderPatternGroupId > 8) {
                            --rightFinderPatternGroupId;
                        }

                        if (checksum == rightFinderPatternGroupId) {
                            // The 13 data digits come from the combined value, left-padded with
                            // zeros; a value of 123 becomes ten zeros followed by 123.
                            String s = String.valueOf(left.value * 4537077L + right.value);
                            StringBuilder buffer = new StringBuilder(14);

                            for (int padding = 13 - s.length(); padding > 0; --padding) {
                                buffer.append('0');
                            }

                            buffer.append(s);
                            int weightedSum = 0;

                            // Check digit: even positions weigh 3; for 0000000000123 the sum is 3
                            // + 2 + 9 = 14, so the digit is 10 - 4 = 6 and the text is
                            // 00000000001236; a sum ending in 0 gives 0.
                            for (int i = 0; i < 13; ++i) {
                                int digit = buffer.charAt(i) - 48;
                                if ((i & 1) == 0) {
                                    digit *= 3;
                                }

                                weightedSum += digit;
                            }

                            weightedSum = 10 - weightedSum % 10;
                            if (weightedSum == 10) {
                                weightedSum = 0;
                            }

                            buffer.append(weightedSum);
                            Event[] points = new Event[]{left.finderPattern.points[0], left.finderPattern.points[1], right.finderPattern.points[0], right.finderPattern.points[1]};
                            Result result = new Result(buffer.toString(), null, points, BarcodeFormat.RSS_14);
                            result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]e0");
                            return result;
                        }
                    }
                }
            }
        }

        // With no accepted combination yet, the collected pairs stay stored, so a later row can
        // complete the match.
        throw DecodeFailure.getInstance();
    }

    public final DataCharacter decodeDataCharacter(BitRow row, ResultPointGroup pattern, boolean outsideChar) throws DecodeFailure {
        int[] counters = this.dataCharacterCounters;
        Arrays.fill(counters, 0);
        // The outside character is recorded backwards from the finder start, the inside one
        // forwards from the finder end and then reversed in place.
        if (outsideChar) {
            OneDReader2.recordPatternInReverse(pattern.values[0], row, counters);
        } else {
            OneDReader2.recordPattern(pattern.values[1], row, counters);

            int i = 0;

            for (int j = counters.length - 1; i < j; ++i) {
                int temp = counters[i];
                counters[i] = counters[j];
                counters[j] = temp;
                --j;
            }
        }

        // Example: an outside character spanning 48 pixels gives 3 pixels per module, so a 7-pixel
        // element rounds to 2 with a rounding error of 0.33; each count is then clamped to 1..8.
        int numModules = outsideChar ? 16 : 15;
        float elementWidth = (float) MathUtils.sum(counters) / (float) numModules;
        int[] oddCounts = this.oddCounts;
        int[] evenCounts = this.evenCounts;
        float[] oddRoundingErrors = this.oddRoundingErrors;
        float[] evenRoundingErrors = this.evenRoundingErrors;

        for (int i = 0; i < counters.length; ++i) {
            float value = (float) counters[i] / elementWidth;
            int count = (int) (0.5F + value);
            if (count < 1) {
                count = 1;
            } else if (count > 8) {
                count = 8;
            }

            // Even positions feed the odd arrays and odd positions the even arrays, both at index
            // i / 2.
            int offset = i / 2;
            if ((i & 1) == 0) {
                oddCounts[offset] = count;
                oddRoundingErrors[offset] = value - (float) count;
            } else {
                evenCounts[offset] = count;
                evenRoundingErrors[offset] = value - (float) count;
            }
        }

        int oddSum = MathUtils.sum(oddCounts);
        int evenSum = MathUtils.sum(evenCounts);
        boolean incrementOdd = false;
        boolean decrementOdd = false;
        boolean incrementEven = false;
        boolean decrementEven = false;
        // Allowed sums: outside characters need odd and even both in 4..12; inside ones need odd
        // in 5..11 and even in 4..10. Out-of-range sums only set an adjustment flag here.
        if (outsideChar) {
            if (oddSum > 12) {
                decrementOdd = true;
            } else if (oddSum < 4) {
                incrementOdd = true;
            }

            if (evenSum > 12) {
                decrementEven = true;
            } else if (evenSum < 4) {
                incrementEven = true;
            }
        } else {
            if (oddSum > 11) {
                decrementOdd = true;
            } else if (oddSum < 5) {
                incrementOdd = true;
            }

            if (evenSum > 10) {
                decrementEven = true;
            } else if (evenSum < 4) {
                incrementEven = true;
            }
        }

        // The total may differ from the module count by at most one. The odd sum must be even for
        // outside and odd for inside characters, and the even sum must always be even; the side
        // with wrong parity decides which sum gains or loses a module.
        int mismatch = oddSum + evenSum - numModules;
        boolean oddParityBad = (oddSum & 1) == (outsideChar ? 1 : 0);
        boolean evenParityBad = (evenSum & 1) == 1;
        switch (mismatch) {
            // Example: inside, oddSum 7 and evenSum 7 give mismatch -1 with only the even parity
            // wrong, so an even element is incremented to reach 15.
            case -1:
                if (oddParityBad) {
                    if (evenParityBad) {
                        throw DecodeFailure.getInstance();
                    }

                    incrementOdd = true;
                } else {
                    if (!evenParityBad) {
                        throw DecodeFailure.getInstance();
                    }

                    incrementEven = true;
                }
                break;
            // Right total but both parities wrong: one module moves from the larger sum to the
            // smaller; a single wrong parity cannot be repaired and fails.
            case 0:
                if (oddParityBad) {
                    if (!evenParityBad) {
                        throw DecodeFailure.getInstance();
                    }

                    if (oddSum < evenSum) {
                        incrementOdd = true;
                        decrementEven = true;
                    } else {
                        decrementOdd = true;
                        incrementEven = true;
                    }
                } else if (evenParityBad) {
                    throw DecodeFailure.getInstance();
                }
                break;
            case 1:
                if (oddParityBad) {
                    if (evenParityBad) {
                        throw DecodeFailure.getInstance();
                    }

                    decrementOdd = true;
                } else {
                    if (!evenParityBad) {
                        throw DecodeFailure.getInstance();
                    }

                    decrementEven = true;
                }
                break;
            default:
                throw DecodeFailure.getInstance();
        }

        // An adjustment requested in both directions on the same side fails the decode.
        if (incrementOdd) {
            if (decrementOdd) {
                throw DecodeFailure.getInstance();
            }

            AbstractRssReader.increment(oddCounts, oddRoundingErrors);
        }

        if (decrementOdd) {
            AbstractRssReader.decrement(oddCounts, oddRoundingErrors);
        }

        if (incrementEven) {
            if (decrementEven) {
                throw DecodeFailure.getInstance();
            }

            AbstractRssReader.increment(evenCounts, evenRoundingErrors);
        }

        if (decrementEven) {
            AbstractRssReader.decrement(evenCounts, evenRoundingErrors);
        }

        // The checksum portion reads the counts as a base-9 number from the last element; counts
        // {1, 2, 3, 1} give 1, 12, 110, 991, and the even part is weighted by 3.
        int oddChecksumPortion = 0;
        int oddCountsSum = 0;

        for (int i = oddCounts.length - 1; i >= 0; --i) {
            oddChecksumPortion = oddChecksumPortion * 9 + oddCounts[i];
            oddCountsSum += oddCounts[i];
        }

        int evenChecksumPortion = 0;
        int evenCountsSum = 0;

        for (int i = evenCounts.length - 1; i >= 0; --i) {
            evenChecksumPortion = evenChecksumPortion * 9 + evenCounts[i];
            evenCountsSum += evenCounts[i];
        }

        int checksumPortion = oddChecksumPortion + 3 * evenChecksumPortion;
        int group;
        int oddWidest;
        int vOdd;
        int vEven;
        if (outsideChar) {
            // Outside example: an odd count sum of 8 gives group 2, oddWidest 4 and value vOdd *
            // 34 + vEven + 961 from the left tables; the even digits use 9 - oddWidest.
            if ((oddCountsSum & 1) != 0 || oddCountsSum > 12 || oddCountsSum < 4) {
                throw DecodeFailure.getInstance();
            }

            group = (12 - oddCountsSum) / 2;
            oddWidest = leftModulus[group];
            vOdd = EmojiProcessor.decodeDigits(oddCounts, oddWidest, false);
            vEven = EmojiProcessor.decodeDigits(evenCounts, 9 - oddWidest, true);
            return new DataCharacter(vOdd * leftWidthSums[group] + vEven + leftOffsets[group], checksumPortion);
        } else {
            // Inside example: an even count sum of 6 gives group 2, oddWidest 6 and value vEven *
            // 48 + vOdd + 1036 from the right tables.
            if ((evenCountsSum & 1) != 0 || evenCountsSum > 10 || evenCountsSum < 4) {
                throw DecodeFailure.getInstance();
            }

            group = (10 - evenCountsSum) / 2;
            oddWidest = rightModulus[group];
            vOdd = EmojiProcessor.decodeDigits(oddCounts, oddWidest, true);
            vEven = EmojiProcessor.decodeDigits(evenCounts, 9 - oddWidest, false);
            return new DataCharacter(vEven * rightWidthSums[group] + vOdd + rightOffsets[group], checksumPortion);
        }
    }

    public final RssPair decodePair(BitRow row, boolean right, int rowNumber, Map hints) {
        // Any DecodeFailure while finding, parsing or decoding yields null, which addOrMerge
        // ignores.
        try {
            int[] startEnd = this.findFinderPattern(row, right);
            ResultPointGroup pattern = this.parseFinderPattern(row, rowNumber, right, startEnd);
            ResultCallback3 callback = hints == null ? null : (ResultCallback3) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (callback != null) {
                int[] values = pattern.values;
                // The callback gets the finder's midpoint, mirrored back for the reversed row:
                // ends 10 and 25 give 17, and with a 100-pixel row 99 - 17 = 82.
                float center = (float) (values[0] + values[1] - 1) / 2.0F;
                if (right) {
                    center = (float) (row.size - 1) - center;
                }

                callback.onResult(new Event(center, (float) rowNumber));
            }

            DataCharacter outside = this.decodeDataCharacter(row, pattern, true);
            DataCharacter inside = this.decodeDataCharacter(row, pattern, false);
            // The half's value is outside * 1597 + inside and its checksum is outside + 4 *
            // inside.
            return new RssPair(1597 * outside.value + inside.value, outside.checksum + 4 * inside.checksum, pattern);
        } catch (DecodeFailure e) {
            return null;
        }
    }

    public final int[] findFinderPattern(BitRow row, boolean rightFinderPattern) throws DecodeFailure {
        int[] counters = this.decodeFinderCounters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int width = row.size;
        boolean isWhite = false;

        int rowOffset;
        // The scan starts at the first set bit for a left pattern and at the first unset bit for a
        // right one.
        for (rowOffset = 0; rowOffset < width; ++rowOffset) {
            isWhite = !row.get(rowOffset);
            if (rightFinderPattern == isWhite) {
                break;
            }
        }

        int counterPosition = 0;
        int patternStart = rowOffset;

        for (int x = rowOffset; x < width; ++x) {
            if (row.get(x) != isWhite) {
                ++counters[counterPosition];
            } else {
                // With four elements counted the window is tested; on failure it slides by two
                // elements, e.g. {4, 4, 4, 4} adds 8 to patternStart, keeps {4, 4} as the first
                // two and starts the next element at width 1.
                if (counterPosition == 3) {
                    if (AbstractRssReader.isValidPattern(counters)) {
                        return new int[]{patternStart, x};
                    }

                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, 2);
                    counters[2] = 0;
                    counters[3] = 0;
                    --counterPosition;
                } else {
                    ++counterPosition;
                }

                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }

        throw DecodeFailure.getInstance();
    }

    public final ResultPointGroup parseFinderPattern(BitRow row,
                                                     int rowNumber,
                                                     boolean rightFinderPattern,
                                                     int[] startEnd) throws DecodeFailure {
        boolean firstIsBlack = row.get(startEnd[0]);

        int x;
        // Walks left over the element before startEnd[0], whose colour differs from the first
        // finder element, to measure its width.
        for (x = startEnd[0] - 1; x >= 0 && firstIsBlack != row.get(x); --x) {
            // do nothing
        }

        int firstElementStart = x + 1;
        int firstCounter = startEnd[0] - firstElementStart;
        int[] counters = this.decodeFinderCounters;
        // Counters shift right by one, dropping the last element, so the window becomes the
        // preceding element plus the first three finder elements.
        System.arraycopy(counters, 0, counters, 1, counters.length - 1);
        counters[0] = firstCounter;

        // 取第一个足够接近的查找图案
        for (int value = 0; value < 9; ++value) {
            // The first table row under the 0.2 threshold wins, so row order decides between close
            // matches.
            if (OneDReader2.patternMatchVariance(counters, finderPatterns[value], 0.45F) < 0.2F) {
                int originalEnd = startEnd[1];
                int start;
                int end;
                // For a right pattern, start and end are mirrored to unreversed coordinates: row
                // size 100 with ends 20 and 40 gives start 79 and end 59, while the stored values
                // keep the reversed-row positions that decodeDataCharacter reads.
                if (rightFinderPattern) {
                    int lastIndex = row.size - 1;
                    end = lastIndex - originalEnd;
                    start = lastIndex - firstElementStart;
                } else {
                    end = originalEnd;
                    start = firstElementStart;
                }

                return new ResultPointGroup(value, start, end, rowNumber, new int[]{firstElementStart, originalEnd});
            }
        }

        throw DecodeFailure.getInstance();
    }
}
