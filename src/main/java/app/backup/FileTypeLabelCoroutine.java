/*
 * Coroutine body that works out a Chinese display label for a file from its MIME type and name.
 * When no MIME type is given, one is inferred from the lower-cased extension through a fixed
 * table, defaulting to application/octet-stream. The label is then chosen in a fixed order: PDF
 * first, then Office formats recognised through the resolver's MIME and extension sets, then
 * image, video and audio prefixes, and a generic file label last. create and invoke build a fresh
 * instance around the given continuation and run it to completion without suspending.
 */
package app.backup;

import kotlin.text.StringsKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.ResultKt;
import kotlin.Unit;

public final class FileTypeLabelCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    public final String fileName;
    public final String mimeType;
    public final DocumentPreviewer resolver;

    public FileTypeLabelCoroutine(String mimeType, DocumentPreviewer resolver, String fileName, Continuation continuation) {
        super(continuation);
        this.mimeType = mimeType;
        this.resolver = resolver;
        this.fileName = fileName;
    }

    /**
     * Copies the three captured values into a new instance bound to the given continuation; the
     * scope argument is not used.
     */
    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        return new FileTypeLabelCoroutine(this.mimeType, this.resolver, this.fileName, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FileTypeLabelCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure. Otherwise the value, Unit, is not used.
        ResultKt.throwOnFailure(obj);
        String target = this.mimeType;
        // A supplied MIME type is used as is, even if empty or unlisted; only null triggers
        // inference from the name.
        if (target == null) {
            char character = '.';
            // substringAfterLast returns the whole name when there is no dot, so "README" becomes
            // "readme" and falls to the default. A trailing dot gives an empty extension, which
            // also falls to the default. Locale.ROOT keeps lower-casing free of locale-specific
            // rules such as the Turkish dotless i.
            String fileExtension = StringsKt.substringAfterLast(fileName, character, fileName).toLowerCase(Locale.ROOT);
            // Matches on the full extension string. Several extensions share one type, such as doc
            // and dot, or htm and html.
            switch (fileExtension) {
                case "7z":
                    target = "application/x-7z-compressed";
                    break;
                case "gz":
                    target = "application/gzip";
                    break;
                case "aac":
                    target = "audio/aac";
                    break;
                case "apk":
                    target = "application/vnd.android.package-archive";
                    break;
                case "avi":
                    target = "video/x-msvideo";
                    break;
                case "bmp":
                    target = "image/bmp";
                    break;
                case "csv":
                    target = "text/csv";
                    break;
                case "doc":
                    target = "application/msword";
                    break;
                case "dot":
                    target = "application/msword";
                    break;
                case "gif":
                    target = "image/gif";
                    break;
                case "htm":
                    target = "text/html";
                    break;
                case "jpg":
                    target = "image/jpeg";
                    break;
                case "mkv":
                    target = "video/x-matroska";
                    break;
                case "mp3":
                    target = "audio/mpeg";
                    break;
                case "mp4":
                    target = "video/mp4";
                    break;
                case "mov":
                    target = "video/quicktime";
                    break;
                case "odp":
                    target = "application/vnd.oasis.opendocument.presentation";
                    break;
                case "ods":
                    target = "application/vnd.oasis.opendocument.spreadsheet";
                    break;
                case "odt":
                    target = "application/vnd.oasis.opendocument.text";
                    break;
                case "ogg":
                    target = "audio/ogg";
                    break;
                case "pdf":
                    target = "application/pdf";
                    break;
                case "png":
                    target = "image/png";
                    break;
                case "pot":
                    target = "application/vnd.ms-powerpoint";
                    break;
                case "pps":
                    target = "application/vnd.ms-powerpoint";
                    break;
                case "ppt":
                    target = "application/vnd.ms-powerpoint";
                    break;
                case "rar":
                    target = "application/vnd.rar";
                    break;
                case "rtf":
                    target = "application/rtf";
                    break;
                case "svg":
                    target = "image/svg+xml";
                    break;
                case "tar":
                    target = "application/x-tar";
                    break;
                case "txt":
                    target = "text/plain";
                    break;
                case "wav":
                    target = "audio/wav";
                    break;
                case "xls":
                    target = "application/vnd.ms-excel";
                    break;
                case "xlt":
                    target = "application/vnd.ms-excel";
                    break;
                case "xml":
                    target = "text/xml";
                    break;
                case "zip":
                    target = "application/zip";
                    break;
                case "docm":
                    target = "application/vnd.ms-word.document.macroenabled.12";
                    break;
                case "docx":
                    target = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    break;
                case "dotx":
                    target = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
                    break;
                case "flac":
                    target = "audio/flac";
                    break;
                case "heic":
                    target = "image/heic";
                    break;
                case "html":
                    target = "text/html";
                    break;
                case "jpeg":
                    target = "image/jpeg";
                    break;
                case "json":
                    target = "application/json";
                    break;
                case "potx":
                    target = "application/vnd.openxmlformats-officedocument.presentationml.template";
                    break;
                case "ppsx":
                    target = "application/vnd.openxmlformats-officedocument.presentationml.slideshow";
                    break;
                case "pptm":
                    target = "application/vnd.ms-powerpoint.presentation.macroenabled.12";
                    break;
                case "pptx":
                    target = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    break;
                case "webm":
                    target = "video/webm";
                    break;
                case "webp":
                    target = "image/webp";
                    break;
                case "xlsm":
                    target = "application/vnd.ms-excel.sheet.macroenabled.12";
                    break;
                case "xlsx":
                    target = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    break;
                case "xltx":
                    target = "application/vnd.openxmlformats-officedocument.spreadsheetml.template";
                    break;
                // Any extension not listed above, including an empty one, maps to the generic
                // binary type.
                default:
                    target = "application/octet-stream";
            }
        }
        // The extension is recomputed because it is needed whether or not the MIME type was
        // supplied.
        String toLowerCase = StringsKt.substringAfterLast(this.fileName, ".", this.fileName).toLowerCase(Locale.ROOT);
        // Lower-cased only for the set lookup. The contains and startsWith checks below use target
        // in its original case, with ignoreCase false.
        String fileExtension2 = target.toLowerCase(Locale.ROOT);
        // office documents are recognised by MIME type or by file extension
        boolean isOffice = this.resolver.mimeTypes.contains(fileExtension2) || this.resolver.extensions.contains(toLowerCase);
        // PDF is tested before Office, by MIME type or extension. For Office files, the Word,
        // Excel and PowerPoint tests each accept a MIME substring or a name regex. Flags 66 are
        // CASE_INSENSITIVE (2) plus UNICODE_CASE (64). ODF and RTF names use case-insensitive
        // suffixes, and anything else gets the generic Office label. Example: "Report.DOCX" with
        // no MIME type gives extension docx and a wordprocessingml type containing "word". If the
        // resolver lists either value, the Word label results.
        return (target.equals("application/pdf") || toLowerCase.equals("pdf")) ? "PDF文档"
                : isOffice
                ? ((StringsKt.contains(target, "word", false) || Pattern.compile(".*\\.(doc|docx|docm)$", 66).matcher(fileName).matches()) ? "Word文档"
                : (StringsKt.contains(target, "excel", false) || Pattern.compile(".*\\.(xls|xlsx|xlsm)$", 66).matcher(fileName).matches()) ? "Excel表格"
                : (StringsKt.contains(target, "powerpoint", false) || Pattern.compile(".*\\.(ppt|pptx|pptm)$", 66).matcher(fileName).matches()) ? "PPT演示文稿"
                : StringsKt.endsWith(fileName, ".odt", true) ? "文本文档"
                : StringsKt.endsWith(fileName, ".ods", true) ? "电子表格"
                : StringsKt.endsWith(fileName, ".odp", true) ? "演示文稿"
                : StringsKt.endsWith(fileName, ".rtf", true) ? "富文本格式"
                : "Office文档")
                : StringsKt.startsWith(target, "image/", false) ? "图片"
                : StringsKt.startsWith(target, "video/", false) ? "视频"
                : StringsKt.startsWith(target, "audio/", false) ? "音频" : "文件";
    }
}
