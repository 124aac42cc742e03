/*
 * Multi-purpose helper whose type code, fixed at construction, selects behavior across several
 * interfaces. The code decides which loader is built for a ResourceContext and how a buffer or
 * file descriptor is handed to media extractors and retrievers. The class also provides a sorted
 * byte-table suffix lookup, a two-point Path builder, a SHA-256 digest factory and a lazily built
 * shared Room database. Methods that take Object cast it to the type their branch expects, so
 * callers must pass a matching value.
 */
package app.backup;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Path;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import androidx.room.Room;

import com.tellalor.digitStorageAndroid.ScanSessionDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

public class MediaSourceHelper implements ResultCallback, MediaHelperContract, LoaderFactory, DigestFactory {
    public static MediaSourceHelper instance;
    public final int type;

    public MediaSourceHelper(int i) {
        this.type = i;
    }

    // Binary search over the newline-separated, sorted entries in bArr for the labels of bArr2 starting at index i.
    public static final String lookupSuffix(byte[] bArr, byte[][] bArr2, int i) {
        byte[] bArr3 = PublicSuffixDatabase.e;
        int high = bArr.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Walks back from the midpoint to the byte after the previous newline, so each probe
            // starts on an entry boundary; reaching -1 means the first entry.
            for (mid = (low + high) / 2; mid > -1 && bArr[mid] != 10; mid--) {
            }
            int start = mid + 1;
            int offset = 1;
            int end;
            // Scans forward from one byte past the start to the entry's terminating newline. Every
            // entry, including the last, must end with a newline, or this scan reads past the
            // array.
            while (true) {
                end = start + offset;
                if (bArr[end] == 10) {
                    break;
                }
                offset++;
            }
            int lineLength = end - start;
            int labelIndex = i;
            boolean expectDot = false;
            int byteIndex = 0;
            int lineIndex = 0;
            int compare;
            // Compares the labels, as if joined with dots, byte by byte as unsigned values against
            // the entry. It stops at the first difference, at the end of the entry, or at the end
            // of the last label.
            while (true) {
                int labelByte;
                if (expectDot) {
                    // 46 is the ASCII dot placed between consecutive labels.
                    labelByte = 46;
                    expectDot = false;
                } else {
                    byte b = bArr2[labelIndex][byteIndex];
                    byte[] bArr4 = HttpUtil.EMPTY_BYTES;
                    labelByte = b & 0xff;
                }
                byte b2 = bArr[start + lineIndex];
                byte[] bArr5 = HttpUtil.EMPTY_BYTES;
                compare = labelByte - (b2 & 0xff);
                if (compare != 0) {
                    break;
                }
                lineIndex++;
                byteIndex++;
                if (lineIndex == lineLength) {
                    break;
                }
                if (bArr2[labelIndex].length != byteIndex) {
                    continue;
                }
                if (labelIndex == bArr2.length - 1) {
                    break;
                }
                labelIndex++;
                expectDot = true;
                // Set to minus one because the dot step reads no label byte but still runs the
                // shared increment. That increment brings byteIndex to 0 for the next label's
                // first byte.
                byteIndex = -1;
            }
            if (compare >= 0) {
                if (compare > 0) {
                    // The query sorts after this entry, so the search resumes at the entry
                    // following this one's newline.
                    low = end + 1;
                    continue;
                }
                // Every compared byte matched, so length decides the order. Labels with more bytes
                // left than the entry sort after it, fewer sort before it, and an equal count is
                // an exact match. For example, labels co and uk starting at i 0 read as co.uk: an
                // entry co.uk is returned, while an entry co ends first and sends the search
                // higher.
                int lineRemaining = lineLength - lineIndex;
                int labelRemaining = bArr2[labelIndex].length - byteIndex;
                int labelCount = bArr2.length;
                for (int j = labelIndex + 1; j < labelCount; j++) {
                    labelRemaining += bArr2[j].length;
                }
                if (labelRemaining >= lineRemaining) {
                    if (labelRemaining <= lineRemaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                        // Returns the matching entry decoded as UTF-8.
                        return new String(bArr, start, lineLength, charset);
                    }
                    low = end + 1;
                    continue;
                }
            }
            // A negative compare, or labels shorter than the entry, sends the search to the lower
            // half below mid.
            high = mid;
        }
        // Returns null once the range is empty without an exact match.
        return null;
    }

    public static Path createLine(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    private final void onEvent(int i, Serializable serializable) {
    }

    @Override
    public Object createDigest() {
        try {
            // Each call creates a new SHA-256 MessageDigest, so holders never share one; a missing
            // algorithm is rethrown as an unchecked exception.
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResult(int i, Serializable serializable) {
        switch (this.type) {
            case 0:
                break;
            default:
                if (i != 6 && i != 7 && i != 8) {
                    break;
                } else {
                    Throwable th = (Throwable) serializable;
                    break;
                }
        }
    }

    /**
     * Double-checked creation: the unlocked read skips locking once the shared instance exists.
     * The second read inside the lock stops two threads that both saw null from each building a
     * database through this helper. The database is built from the application context rather than
     * the caller's context.
     */
    public ScanSessionDatabase getScanDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ScanSessionDatabase scanSessionDatabase = ScanSessionDatabase.instance;
        if (scanSessionDatabase == null) {
            synchronized (this) {
                scanSessionDatabase = ScanSessionDatabase.instance;
                if (scanSessionDatabase == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    scanSessionDatabase = (ScanSessionDatabase) Room.databaseBuilder(applicationContext, ScanSessionDatabase.class, "scan_session_database").build();
                    ScanSessionDatabase.instance = scanSessionDatabase;
                }
            }
        }
        return scanSessionDatabase;
    }

    /**
     * The argument must be an EntryInfo; any other value throws ClassCastException, and the same
     * holds for isFlagged.
     */
    public int getCodecIndex(Object obj) {
        return ((EntryInfo) obj).index;
    }

    /**
     * Type 23 feeds a ByteBuffer through ByteBufferDataSource. Type 22 passes an
     * AssetFileDescriptor limited to its start offset and length, so only that slice is read.
     * Every other type passes a ParcelFileDescriptor's whole descriptor.
     */
    public void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        switch (this.type) {
            case 23:
                mediaExtractor.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
                return;
            case 22:
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
                mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                return;
            default:
                mediaExtractor.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
                return;
        }
    }

    /**
     * Same dispatch on type as setExtractorSource, applied to a metadata retriever.
     */
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        switch (this.type) {
            case 23:
                mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
                return;
            case 22:
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
                mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                return;
            default:
                mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
                return;
        }
    }

    public boolean isFlagged(Object obj) {
        return ((EntryInfo) obj).flag;
    }

    /**
     * Types 11, 12 and 13 wrap the context's Uri loader for AssetFileDescriptor,
     * ParcelFileDescriptor and InputStream respectively. Type 19 wraps the RemoteUrl stream loader
     * with a second argument of 1. Any other type builds a UrlStreamLoader over that same
     * RemoteUrl loader.
     */
    @Override
    public DataLoader createLoader(ResourceContext resourceContext) {
        switch (this.type) {
            case 11:
                return new DelegatingLoader(resourceContext.loaderFor(Uri.class, AssetFileDescriptor.class), 0);
            case 12:
                return new DelegatingLoader(resourceContext.loaderFor(Uri.class, ParcelFileDescriptor.class), 0);
            case 13:
                return new DelegatingLoader(resourceContext.loaderFor(Uri.class, InputStream.class), 0);
            case 19:
                return new DelegatingLoader(resourceContext.loaderFor(RemoteUrl.class, InputStream.class), 1);
            default:
                return new UrlStreamLoader(resourceContext.loaderFor(RemoteUrl.class, InputStream.class));
        }
    }

    public boolean matches(CharSequence charSequence) {
        return false;
    }
}
