/*
 * Adapts Android's ImageDecoder to animated image sources: kind 0 works on a ByteBuffer and any
 * other kind on an InputStream, which is first turned into a buffer. handles accepts a source only
 * when the header parsers report animated WebP, or animated AVIF on API 31 and later. decode
 * builds an ImageDecoder.Source from the source and passes it, with the requested size and
 * options, to KeyLocker.decodeSource.
 */
package app.backup;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageDecoderAdapter implements ImageSourceDecoder {
    /**
     * Chooses the source type, and every source passed in must match it or the casts fail.
     */
    public final int kind;
    public final KeyLocker downsampler;

    public ImageDecoderAdapter(KeyLocker keyLocker, int i) {
        this.kind = i;
        this.downsampler = keyLocker;
    }

    @Override
    public final DecodedResource decode(Object source, int outWidth, int outHeight, DecodeOptions options) throws IOException {
        int i = this.kind;
        KeyLocker keyLocker = this.downsampler;
        switch (i) {
            case 0:
                ImageDecoder.Source createSource = ImageDecoder.createSource((ByteBuffer) source);
                // getClass on the field serves only as a null check, throwing before the static
                // decode is called.
                keyLocker.getClass();
                return KeyLocker.decodeSource(createSource, outWidth, outHeight, options);
            default:
                // The stream is converted to a buffer with BufferUtils.fromStream, and an
                // ImageDecoder source is created from that buffer.
                ImageDecoder.Source createSource2 = ImageDecoder.createSource(BufferUtils.fromStream((InputStream) source));
                keyLocker.getClass();
                return KeyLocker.decodeSource(createSource2, outWidth, outHeight, options);
        }
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                KeyLocker keyLocker = this.downsampler;
                ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType((List) keyLocker.parsers, (ByteBuffer) source);
                // For example, an animated AVIF is accepted on API 31 but rejected on API 30, and
                // static formats are always rejected.
                return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
                        || Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            default:
                KeyLocker keyLocker2 = this.downsampler;
                // The stream path hands the downsampler's array pool to the header parser, which
                // the buffer path does not need.
                ImageHeaderParser.ImageType imageType2 = ImageHeaderParserUtils.getType((List) keyLocker2.parsers, (InputStream) source, (BytePool) keyLocker2.arrayPool);
                if (imageType2 != ImageHeaderParser.ImageType.ANIMATED_WEBP && (Build.VERSION.SDK_INT < 31 || imageType2 != ImageHeaderParser.ImageType.ANIMATED_AVIF)) {
                    return false;
                }
                return true;
        }
    }
}
