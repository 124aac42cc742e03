/*
 * One class covers four barcode formats, chosen by variant. Variants 0, 1 and 2 decode through
 * OneDReader with their own middle-section logic. Variant 3 hands every decode to an inner
 * variant-0 reader and converts that result to UPC-A. state holds either four digit counters,
 * reused on every decodeMiddle call so an instance serves one decode at a time, or that inner
 * reader. The casts in each branch therefore depend on the variant.
 */
package app.backup;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads EAN-13 (variant 0), UPC-E (variant 1), EAN-8 (variant 2) and UPC-A (variant 3) barcodes.
 * UPC-A is read through an EAN-13 reader and the leading zero is dropped.
 */
public final class UpcEanVariantReader extends OneDReader {

  /**
   * End guard pattern of UPC-E.
   */
  public static final int[] oneUnits = {1, 1, 1, 1, 1, 1};

  /**
   * UPC-E parity patterns: row is the number system, column is the check digit.
   */
  public static final int[][] parityTable = {{0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
          {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}
  };

  /**
   * EAN-13 parity patterns that encode the first digit.
   */
  public static final int[] parityMasks = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

  /**
   * Fixed at construction. Every overridden method switches on it, and only variant 3 keeps a
   * reader in state instead of counters.
   */
  public final int variant;
  // Digit counters (int[4]), or the EAN-13 reader used by the UPC-A variant
  public final Object state;

  public UpcEanVariantReader(int variant) {
    this.variant = variant;
    switch (variant) {
      case 0:
        this.state = new int[4];
        break;
      case 1:
        this.state = new int[4];
        break;
      case 2:
        this.state = new int[4];
        break;
      case 3:
        // The inner reader is variant 0 and is built once per outer reader.
        this.state = new UpcEanVariantReader(0);
        break;
      default:
        this.state = new int[4];
    }
  }

  /**
   * Example: EAN-13 text 0012345678905 becomes UPC-A 012345678905. Text starting with any other
   * digit has no UPC-A form and throws InvalidFormatException. Result points are reused, the
   * second constructor argument is null, and metadata is copied only when present.
   */
  public static DecodeResult convertToUpcA(DecodeResult result) throws InvalidFormatException {
    String text = result.text;
    if (text.charAt(0) != '0') {
      throw InvalidFormatException.getInstance();
    }
    DecodeResult upcaResult = new DecodeResult(text.substring(1), null, result.resultPoints, BarcodeType.UPC_A);
    Map metadata = result.metadata;
    if (metadata != null) {
      upcaResult.putAllMetadata(metadata);
    }
    return upcaResult;
  }

  @Override
  public DecodeResult decode(BinaryImage image, EnumMap hints) throws InvalidFormatException, SharedException {
    switch (variant) {
      case 3:
        // The inner reader does all of the decoding, and only its result is converted. A failure
        // inside it propagates unchanged.
        return convertToUpcA(((UpcEanVariantReader) state).decode(image, hints));
      default:
        return super.decode(image, hints);
    }
  }

  @Override
  public DecodeResult decode(BinaryImage image) throws InvalidFormatException, SharedException {
    switch (variant) {
      case 3:
        // The inner reader receives null hints.
        return convertToUpcA(((UpcEanVariantReader) state).decode(image, null));
      default:
        return super.decode(image);
    }
  }

  @Override
  public DecodeResult decodeRow(int rowNumber, BitRow row, Map hints) throws InvalidFormatException, SharedException, ChecksumMismatchException {
    switch (variant) {
      case 3:
        return convertToUpcA(((UpcEanVariantReader) state).decodeRow(rowNumber, row, hints));
      default:
        return super.decodeRow(rowNumber, row, hints);
    }
  }

  @Override
  public boolean checkChecksum(String s) throws InvalidFormatException {
    switch (variant) {
      case 1: {
        // Expand UPC-E to UPC-A before checking
        char[] numChars = new char[6];
        // s needs at least 7 characters or getChars throws. numChars holds the six digits after
        // the number system digit.
        s.getChars(1, 7, numChars, 0);
        StringBuilder upca = new StringBuilder(12);
        upca.append(s.charAt(0));
        char lastChar = numChars[5];
        // The last of the six digits picks the expansion rule. Example: s = 04252614 gives
        // numChars 425261 and lastChar 1, which builds 0, 42, 1, 0000, 526 and then check digit 4,
        // i.e. 042100005264. Digit 3 puts five zeros after three digits, 4 puts five zeros after
        // four, and 5 to 9 put four zeros before the last digit. Each rule yields 11 digits.
        switch (lastChar) {
          case '0':
          case '1':
          case '2':
            upca.append(numChars, 0, 2);
            upca.append(lastChar);
            upca.append("0000");
            upca.append(numChars, 2, 3);
            break;
          case '3':
            upca.append(numChars, 0, 3);
            upca.append("00000");
            upca.append(numChars, 3, 2);
            break;
          case '4':
            upca.append(numChars, 0, 4);
            upca.append("00000");
            upca.append(numChars[4]);
            break;
          default:
            upca.append(numChars, 0, 5);
            upca.append("0000");
            upca.append(lastChar);
            break;
        }
        // The check digit at index 7 is appended only if present, so a 7-character s is checked as
        // an 11-digit string.
        if (s.length() >= 8) {
          upca.append(s.charAt(7));
        }
        return super.checkChecksum(upca.toString());
      }
      default:
        return super.checkChecksum(s);
    }
  }

  @Override
  public int[] decodeEnd(BitRow row, int rowOffset) throws SharedException {
    switch (this.variant) {
      case 1: {
        // UPC-E's end guard is six unit-width elements (oneUnits), searched from rowOffset with a
        // fresh counters array of matching length instead of the superclass end guard.
        return findGuardPattern(row, rowOffset, true, UpcEanVariantReader.oneUnits, new int[UpcEanVariantReader.oneUnits.length]);
      }
      default:
        return super.decodeEnd(row, rowOffset);
    }
  }

  @Override
  public final int decodeMiddle(BitRow row, int[] startRange, StringBuilder resultString) throws SharedException {
    return switch (variant) {
      case 0 -> {
        // The counters array lives in state and is reused across calls, so it is zeroed first.
        int[] counters = (int[]) state;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.size;
        int rowOffset = startRange[1];
        int parityBits = 0;
        // The left half has six digits, each matched against the L and G patterns. A bestMatch of
        // 10 or more is a G digit, and the appended digit is bestMatch % 10. rowOffset advances by
        // the widths measured into counters, and the loop also stops at the row's end.
        for (int x = 0; x < 6 && rowOffset < end; x++) {
          int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
          resultString.append((char) ('0' + bestMatch % 10));
          for (int counter : counters) {
            rowOffset += counter;
          }
          if (bestMatch >= 10) {
            // Bit 5 - x stands for digit x, so the first digit takes the highest of six bits.
            // Example: G digits at x = 2, 4 and 5 set bits 3, 1 and 0, giving 0x0B, which equals
            // parityMasks[1], so the leading digit is 1.
            parityBits |= 1 << (5 - x);
          }
        }
        // The parity bits must equal one of the ten masks. The matching index is inserted as the
        // leading digit, the middle guard is found, and six more digits are read with L_PATTERNS
        // only. No match throws SharedException.
        for (int d = 0; d < 10; d++) {
          if (parityBits == parityMasks[d]) {
            resultString.insert(0, (char) ('0' + d));
            int[] middleRange = findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN, new int[5]);
            int offset = middleRange[1];
            for (int x = 0; x < 6 && offset < end; x++) {
              resultString.append((char) ('0' + decodeDigit(row, counters, offset, L_PATTERNS)));
              for (int counter : counters) {
                offset += counter;
              }
            }
            // Returns the offset just past the last digit read.
            yield offset;
          }
        }
        throw SharedException.getInstance();
      }

      case 1 -> {
        int[] counters = (int[]) state;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.size;
        int rowOffset = startRange[1];
        int parityBits = 0;
        for (int x = 0; x < 6 && rowOffset < end; x++) {
          int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
          resultString.append((char) ('0' + bestMatch % 10));
          for (int counter : counters) {
            rowOffset += counter;
          }
          if (bestMatch >= 10) {
            parityBits |= 1 << (5 - x);
          }
        }
        // UPC-E has six digits and no middle guard. The parity bits are looked up in both rows of
        // parityTable: the row becomes the leading number system digit, and the column is appended
        // as the check digit. Example: bits equal to parityTable[0][4] = 0x2C turn digits 425261
        // into 04252614. No match in either row throws SharedException.
        for (int g = 0; g <= 1; g++) {
          for (int d = 0; d < 10; d++) {
            if (parityBits == parityTable[g][d]) {
              resultString.insert(0, (char) ('0' + g));
              resultString.append((char) ('0' + d));
              yield rowOffset;
            }
          }
        }
        throw SharedException.getInstance();
      }

      case 2 -> {
        int[] counters = (int[]) state;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.size;
        int rowOffset = startRange[1];
        // EAN-8 reads four left digits with L patterns, then the middle guard, then four more. It
        // carries no parity, so bestMatch is used directly as the digit.
        for (int x = 0; x < 4 && rowOffset < end; x++) {
          int bestMatch = decodeDigit(row, counters, rowOffset, L_PATTERNS);
          resultString.append((char) ('0' + bestMatch));
          for (int counter : counters) {
            rowOffset += counter;
          }
        }
        int[] middleRange = findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN, new int[5]);
        rowOffset = middleRange[1];
        for (int x = 0; x < 4 && rowOffset < end; x++) {
          int bestMatch = decodeDigit(row, counters, rowOffset, L_PATTERNS);
          resultString.append((char) ('0' + bestMatch));
          for (int counter : counters) {
            rowOffset += counter;
          }
        }
        yield rowOffset;
      }
      // Variant 3 asks its inner reader to decode the middle section.
      default -> ((UpcEanVariantReader) state).decodeMiddle(row, startRange, resultString);
    };
  }

  @Override
  public DecodeResult decodeRow(int rowNumber, BitRow row, int[] startRange, Map hints) throws InvalidFormatException, SharedException, ChecksumMismatchException {
    switch (variant) {
      case 3:
        // This is the same UPC-A conversion as the other decode paths, for the overload that
        // receives a precomputed startRange.
        return convertToUpcA(((UpcEanVariantReader) state).decodeRow(rowNumber, row, startRange, hints));
      default:
        return super.decodeRow(rowNumber, row, startRange, hints);
    }
  }

  @Override
  public final BarcodeType getBarcodeType() {
    return switch (variant) {
      case 0 -> BarcodeType.EAN_13;
      case 1 -> BarcodeType.UPC_E;
      case 2 -> BarcodeType.EAN_8;
      // Variant 3, and any value not listed, reports UPC_A.
      default -> BarcodeType.UPC_A;
    };
  }
}
