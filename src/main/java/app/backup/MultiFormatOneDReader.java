/*
 * Reads a one-dimensional barcode from one row by trying several readers in turn and returning the
 * first success. With mode 0 it picks readers for the formats in the POSSIBLE_FORMATS hint, and
 * one nested mode-1 instance stands in for all four UPC/EAN formats. Mode 1 holds
 * UpcEanVariantReader instances chosen the same way. In mode 1, decodeRow finds the start guard
 * once and shares it with every variant. It also turns an EAN-13 result with a leading zero into
 * UPC-A when that format is allowed. When every reader fails, NotFoundException is thrown.
 */
package app.backup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public final class MultiFormatOneDReader extends OneDReader2 {
    /**
     * Serves as the toArray type template, so toArray allocates a right-sized array of this
     * component type.
     */
    public static final OneDReader2[] EMPTY_READERS = {};
    /**
     * Gives the mode-1 readers array the runtime type UPCEANReader[], so the casts in reset and
     * decodeRow succeed.
     */
    public static final UPCEANReader[] EMPTY_ROW_READERS = {};
    // 1 builds the UPC/EAN readers; 0 combines all one-dimensional readers
    public final int mode;
    public final OneDReader2[] readers;

    public MultiFormatOneDReader(EnumMap<DecodeHintType, ?> hints, int mode) {
        this.mode = mode;
        switch (mode) {
            default: {
                Collection<BarcodeFormat> possibleFormats =
                        hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
                boolean useCode39CheckDigit =
                        hints != null && hints.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;
                Collection<OneDReader2> readers = new ArrayList<>();
                if (possibleFormats != null) {
                    if (possibleFormats.contains(BarcodeFormat.EAN_13) ||
                            possibleFormats.contains(BarcodeFormat.UPC_A) ||
                            possibleFormats.contains(BarcodeFormat.EAN_8) ||
                            possibleFormats.contains(BarcodeFormat.UPC_E)) {
                        // Just one nested reader covers all four UPC/EAN formats, and it filters
                        // again by the same hints.
                        readers.add(new MultiFormatOneDReader(hints, 1));
                    }
                    if (possibleFormats.contains(BarcodeFormat.CODE_39)) {
                        readers.add(new Code39Reader(useCode39CheckDigit));
                    }
                    if (possibleFormats.contains(BarcodeFormat.CODE_93)) {
                        readers.add(new Code93Reader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.CODE_128)) {
                        readers.add(new Code128Reader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.ITF)) {
                        readers.add(new ITFReader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.CODABAR)) {
                        readers.add(new CodabarReader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.RSS_14)) {
                        readers.add(new Rss14Reader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.RSS_EXPANDED)) {
                        readers.add(new ExpandedReader());
                    }
                }
                // The list is also empty when the hint names only formats none of these readers
                // handle. In that case every reader is added, and Code 39 is read without a check
                // digit.
                if (readers.isEmpty()) {
                    readers.add(new MultiFormatOneDReader(hints, 1));
                    readers.add(new Code39Reader(false));
                    readers.add(new CodabarReader());
                    readers.add(new Code93Reader());
                    readers.add(new Code128Reader());
                    readers.add(new ITFReader());
                    readers.add(new Rss14Reader());
                    readers.add(new ExpandedReader());
                }
                this.readers = readers.toArray(EMPTY_READERS);
                break;
            }
            case 1: {
                Collection<BarcodeFormat> possibleFormats =
                        hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
                Collection<UPCEANReader> readers = new ArrayList<>();
                if (possibleFormats != null) {
                    if (possibleFormats.contains(BarcodeFormat.EAN_13)) {
                        // The variant for UPC_A is added only when EAN_13 is absent. With EAN_13
                        // listed, UPC-A codes still come out through the leading-zero conversion
                        // in decodeRow.
                        readers.add(new UpcEanVariantReader(0));
                    } else if (possibleFormats.contains(BarcodeFormat.UPC_A)) {
                        readers.add(new UpcEanVariantReader(3));
                    }
                    if (possibleFormats.contains(BarcodeFormat.EAN_8)) {
                        readers.add(new UpcEanVariantReader(2));
                    }
                    if (possibleFormats.contains(BarcodeFormat.UPC_E)) {
                        readers.add(new UpcEanVariantReader(1));
                    }
                }
                // The default set has no separate UPC_A variant; UPC-A results come from
                // converting EAN-13 results.
                if (readers.isEmpty()) {
                    readers.add(new UpcEanVariantReader(0));
                    readers.add(new UpcEanVariantReader(2));
                    readers.add(new UpcEanVariantReader(1));
                }
                this.readers = readers.toArray(EMPTY_ROW_READERS);
                break;
            }
        }
    }

    @Override
    public void reset() {
        // Mode 0 resets each child reader; any other mode takes the UPC/EAN array path.
        switch (mode) {
            case 0: {
                for (OneDReader2 reader : readers) {
                    reader.reset();
                }
                return;
            }
            default: {
                for (UPCEANReader reader : (UPCEANReader[]) readers) {
                    reader.reset();
                }
            }
        }
    }

    @Override
    public Result decodeRow(int rowNumber, BitRow row, Map<DecodeHintType,?> hints)
            throws NotFoundException {
        switch (mode) {
            case 0: {
                for (OneDReader2 reader : readers) {
                    try {
                        // The first reader that returns wins, so array order sets priority; in the
                        // default set the nested UPC/EAN reader goes first.
                        return reader.decodeRow(rowNumber, row, hints);
                    } catch (SilentException re) {
                        // try the next reader
                    }
                }
                throw NotFoundException.getInstance();
            }
            default: {
                // The guard pattern is located once per row and handed to each variant, instead of
                // every variant searching for it again.
                int[] startGuardPattern = UPCEANReader.findStartGuardPattern(row);
                for (UPCEANReader reader : (UPCEANReader[]) readers) {
                    try {
                        Result result = reader.decodeRow(rowNumber, row, startGuardPattern, hints);
                        // An EAN-13 code with a leading zero is also a valid UPC-A code
                        boolean ean13MayBeUPCA = result.format == BarcodeFormat.EAN_13 &&
                                result.text.charAt(0) == '0';
                        Collection<BarcodeFormat> possibleFormats =
                                hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
                        // With no format hint the conversion always applies; with a hint, it
                        // applies only if UPC_A is listed.
                        boolean canReturnUPCA = possibleFormats == null ||
                                possibleFormats.contains(BarcodeFormat.UPC_A);
                        if (ean13MayBeUPCA && canReturnUPCA) {
                            Result resultUPCA = new Result(result.text.substring(1),
                                    result.rawBytes,
                                    result.resultPoints,
                                    BarcodeFormat.UPC_A);
                            // Copies the original result's metadata, so the converted result keeps
                            // what the reader attached.
                            resultUPCA.putAllMetadata(result.resultMetadata);
                            return resultUPCA;
                        }
                        return result;
                    } catch (SilentException re) {
                        // try the next reader
                    }
                }
                throw NotFoundException.getInstance();
            }
        }
    }
}
