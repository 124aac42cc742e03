package app.backup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

/**
 * A decoded barcode from the one-dimensional readers kept here, as zxing's Result, with this
 * package's Event for its points and its parts open as fields.
 */
public final class Result {
    public final String text;
    public final byte[] rawBytes;
    public final Event[] resultPoints;
    public final BarcodeFormat format;
    public Map<ResultMetadataType, Object> resultMetadata;

    public Result(String text, byte[] rawBytes, Event[] resultPoints, BarcodeFormat format) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
    }

    public void putMetadata(ResultMetadataType type, Object value) {
        if (resultMetadata == null) {
            resultMetadata = new EnumMap<>(ResultMetadataType.class);
        }
        resultMetadata.put(type, value);
    }

    public void putAllMetadata(Map<ResultMetadataType, Object> metadata) {
        if (metadata != null) {
            if (resultMetadata == null) {
                resultMetadata = metadata;
            } else {
                resultMetadata.putAll(metadata);
            }
        }
    }
}
