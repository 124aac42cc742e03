/*
 * Suspend lambda that guesses a file extension for a content Uri: it opens the Uri through the
 * application's ContentResolver, reads up to 12 leading bytes and compares them with a few fixed
 * signatures, and when none matches falls back to the MIME type the resolver reports. It resolves
 * to an extension string or null. invoke builds a fresh instance through create for the given
 * continuation and runs its body with Unit.
 */
package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.InputStream;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

/**
 * Uri文件类型检测协程
 * 异步读取Uri内容以确定文件扩展名
 */
public final class UriNameResolver extends SuspendLambda implements Function2 {
    public final FileImportViewModel contextProvider;
    public final Uri uri;

    public UriNameResolver(FileImportViewModel contextProvider, Uri uri, Continuation completion) {
        super(completion);
        this.contextProvider = contextProvider;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UriNameResolver(this.contextProvider, this.uri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UriNameResolver) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Uri uri = this.uri;
        // Rethrows when the coroutine is resumed with a failure.
        ResultKt.throwOnFailure(result);

        ContentResolver resolver = this.contextProvider.getApplication().getContentResolver();

        InputStream inputStream;
        // A stream that can't be opened, whether the resolver throws or returns null, yields null.
        try {
            inputStream = resolver.openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
        } catch (Exception exception) {
            return null;
        }

        String extension;
        try {
            byte[] buffer = new byte[12];
            // A single read may fill fewer than 12 bytes; -1 or fewer than four bytes give null
            // without consulting the MIME type.
            int bytesRead = inputStream.read(buffer);

            // 读取前12字节用于文件类型检测
            if (bytesRead < 4) {
                extension = null;
            } else if (buffer[0] == 0x25 && buffer[1] == 0x50 &&
                    buffer[2] == 0x44 && buffer[3] == 0x46) {
                // 检测PDF
                extension = "pdf";
            } else if (buffer[0] == (byte) 0xFF && buffer[1] == (byte) 0xD8
                    && buffer[2] == (byte) 0xFF) {
                // 检测JPEG
                extension = "jpg";
            } else if (buffer[0] == (byte) 0x89 && buffer[1] == 0x50
                    && buffer[2] == 0x4E && buffer[3] == 0x47) {
                // 检测PNG
                extension = "png";
            } else if (buffer[0] == 0x47 && buffer[1] == 0x49 && buffer[2] == 0x46
                    && buffer[3] == 0x38) {
                // 检测GIF
                extension = "gif";
            } else if (bytesRead >= 8 && buffer[4] == 0x66 && buffer[5] == 0x74 && buffer[6] == 0x79 && buffer[7] == 0x70) {
                // 检测MP4
                extension = "mp4";
            } else {
                // 根据MIME类型确定扩展名
                String mimeType = resolver.getType(uri);
                // Reached when at least four bytes were read but no signature matched, including
                // the MP4 test that needs eight; a null MIME type gives null.
                if (mimeType == null) {
                    extension = null;
                } else if (StringsKt.startsWith(mimeType, "image/", false)) {
                    // Prefix tests are case-sensitive, and image types other than jpeg, png or gif
                    // still map to jpg.
                    if (StringsKt.contains(mimeType, "jpeg", false)) {
                        extension = "jpg";
                    } else if (StringsKt.contains(mimeType, "png", false)) {
                        extension = "png";
                    } else if (StringsKt.contains(mimeType, "gif", false)) {
                        extension = "gif";
                    } else {
                        extension = "jpg";
                    }
                } else if (StringsKt.startsWith(mimeType, "video/", false)) {
                    extension = "mp4";
                } else if (StringsKt.startsWith(mimeType, "audio/", false)) {
                    extension = "m4a";
                } else if (mimeType.equals("application/pdf")) {
                    // Only the exact type application/pdf maps to pdf; any other type yields null.
                    extension = "pdf";
                } else {
                    extension = null;
                }
            }
        } catch (Throwable throwable) {
            try {
                // On failure the stream is closed with any close error added to the original,
                // which is rethrown and turned into null; an Error is not an Exception and so
                // escapes.
                CloseableKt.closeFinally(inputStream, throwable);
                throw throwable;
            } catch (Exception exception) {
                return null;
            }
        }

        try {
            // Closing after success can still fail, in which case null is returned instead of the
            // extension found.
            CloseableKt.closeFinally(inputStream, null);
            return extension;
        } catch (Exception exception) {
            return null;
        }
    }
}
