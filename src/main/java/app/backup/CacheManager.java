/*
 * Holds the shared state for previewing and downloading files: one OkHttpClient with 30-second
 * timeouts and two interceptors, a supervisor coroutine scope on the IO dispatcher, a task map,
 * and a preview_temp folder under the app cache directory. getInstance builds that state lazily,
 * once per process. The static helpers take the manager as a parameter instead of reading the
 * instance. download runs a DownloadTask on the IO dispatcher as a suspending call, while
 * cacheFileName, uniqueFile and resolveFileName pick the names that files get.
 */
package app.backup;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.io.FilesKt;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import kotlin.coroutines.Continuation;

import kotlin.text.StringsKt;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlinx.coroutines.BuildersKt;

/**
 * 缓存管理器，负责缓存目录管理和HTTP客户端实例维护
 */
public final class CacheManager {
    /**
     * volatile so that the unlocked first read in getInstance sees a fully built manager that
     * another thread published.
     */
    public static volatile CacheManager instance;
    public static final Object cacheLock = new Object();
    public final LinkedHashMap tasks;
    public final CoroutineScope scope;
    public final OkHttpClient client;
    public final File cacheDir;
    
    public CacheManager(Context context) {
        // Only the application context's cache directory is read, and the passed context itself is
        // not stored, so the singleton keeps no reference to an Activity.
        Context applicationContext = context.getApplicationContext();
        tasks = new LinkedHashMap<>();
        // With a SupervisorJob, one failing child coroutine does not cancel the scope or its other
        // children.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        LevelInterceptor levelInterceptor = new LevelInterceptor();
        levelInterceptor.level = 2;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        // OkHttp runs application interceptors in the order they are added, so levelInterceptor
        // sees each request before modeInterceptor.
        builder.addInterceptor(levelInterceptor);
        ModeInterceptor modeInterceptor = new ModeInterceptor(2);
        builder.addInterceptor(modeInterceptor);
        client = builder.build();
        cacheDir = new File(applicationContext.getCacheDir(), "preview_temp");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
    
    /** The one CacheManager of the process, created on first use from the application context. */
    public static CacheManager getInstance(Context context) {
        CacheManager manager = instance;
        if (manager == null) {
            synchronized (cacheLock) {
                manager = instance;
                if (manager == null) {
                    // Only the first caller's context is used; the contexts of later callers are
                    // ignored.
                    manager = new CacheManager(context);
                    instance = manager;
                }
            }
        }
        return manager;
    }

    /**
     * The preview cache's name for a URL: its MD5 (so the same URL finds its copy again) plus the
     * URL's extension, which tells the opening app the type.
     */
    public static String cacheFileName(CacheManager manager, String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // Lowercasing keeps the name the same whatever hex case md5Hex returns, so a repeated URL
        // maps to the same file.
        String hash = DeviceHelper.md5Hex(url).toLowerCase(Locale.ROOT);
        // getFileExtensionFromUrl can give an empty string as well as null, and both fall back to
        // the bare hash; a URL ending in report.pdf gives the hash plus ".pdf".
        return extension == null || extension.isEmpty() ? hash : hash + "." + extension;
    }

    // 文件已存在时依次尝试 name_1.ext、name_2.ext ... 直到找到未被占用的文件名
    public static final File uniqueFile(CacheManager manager, File file) {
        if (file.exists()) {
            File parentFile = file.getParentFile();
            String baseName = FilesKt.getNameWithoutExtension(file);
            String extension = FilesKt.getExtension(file);
            int i = 1;
            File candidate;
            do {
                // If report.pdf and report_1.pdf both exist, the loop tries report_1.pdf, then
                // report_2.pdf, and returns report_2.pdf.
                String candidateName = baseName + "_" + i + "." + extension;
                candidate = new File(parentFile, candidateName);
                i++;
            } while (candidate.exists());
            file = candidate;
        }
        return file;
    }
    
    public static Object download(CacheManager manager, String url, String name, Continuation continuation) {
        // withContext suspends the caller until DownloadTask finishes on the IO dispatcher, and
        // then passes back that task's result.
        return BuildersKt.withContext(Dispatchers.getIO(), new DownloadTask(url, manager, name, null), continuation);
    }
    
    // 优先使用 Content-Disposition 中的文件名，其次使用 URL 最后一段，否则生成带时间戳的文件名
    public static String resolveFileName(Response response, String url) {
        String suffix = null;
        if (response != null) {
            String disposition = response.header("Content-Disposition");
            if (disposition != null) {
                // Captures the text after filename=, drops optional quotes and stops at a quote or
                // semicolon; attachment; filename="a b.pdf" yields a b.pdf.
                Pattern pattern = Pattern.compile("filename=\"?([^\";]+)\"?");
                Matcher matcher = pattern.matcher(disposition);
                if (matcher.find(0)) {
                    String fileName = matcher.group(1);
                    if (fileName != null) {
                        // Keeps only the text after the last separator, so a header value such as
                        // ../../x.txt becomes x.txt, and a bare ".." falls through to the URL.
                        fileName = lastPathComponent(fileName);
                    }
                    if (fileName != null) {
                        return fileName;
                    }
                }
            }
        }
        // The third argument returns the whole URL when it has no '/'.
        String lastSegment = StringsKt.substringAfterLast(url, '/', url);
        // A last segment that carries a query, such as file.php?id=3, is skipped, and the
        // timestamp name is used instead.
        if (!StringsKt.isBlank(lastSegment) && !StringsKt.contains(lastSegment, '?', false)) {
            String segmentName = lastPathComponent(lastSegment);
            if (segmentName != null) {
                return segmentName;
            }
        }
        // The timestamp has one-second resolution, so two fallbacks made in the same second get
        // the same name.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String mimeType;
        // These checks test the end of the whole URL, so a URL with a query after the extension
        // matches none of them and gets no suffix.
        if (StringsKt.endsWith(url, ".pdf", false)) {
            mimeType = "application/pdf";
        } else if (!StringsKt.endsWith(url, ".jpg", false) && !StringsKt.endsWith(url, ".jpeg", false)) {
            if (StringsKt.endsWith(url, ".png", false)) {
                mimeType = "image/png";
            } else if (StringsKt.endsWith(url, ".gif", false)) {
                mimeType = "image/gif";
            } else if (StringsKt.endsWith(url, ".mp4", false)) {
                mimeType = "video/mp4";
            } else if (StringsKt.endsWith(url, ".mp3", false)) {
                mimeType = "audio/mpeg";
            } else if (StringsKt.endsWith(url, ".doc", false)) {
                mimeType = "application/msword";
            } else if (StringsKt.endsWith(url, ".docx", false)) {
                mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            } else if (StringsKt.endsWith(url, ".xls", false)) {
                mimeType = "application/vnd.ms-excel";
            } else if (StringsKt.endsWith(url, ".xlsx", false)) {
                mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            } else if (StringsKt.endsWith(url, ".ppt", false)) {
                mimeType = "application/vnd.ms-powerpoint";
            } else if (StringsKt.endsWith(url, ".pptx", false)) {
                mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            } else {
                mimeType = null;
            }
        } else {
            mimeType = "image/jpeg";
        }
        if (mimeType != null) {
            // The suffix comes from Android's MIME table rather than from the URL, so a .jpeg URL
            // gets whatever extension the table gives for image/jpeg.
            String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (extensionFromMimeType != null) {
                suffix = ".".concat(extensionFromMimeType);
            }
            if (suffix == null) {
                suffix = "";
            }
        } else {
            suffix = "";
        }
        return "download_" + timestamp + suffix;
    }

    // 仅保留最后一个路径分隔符之后的部分，空名称及 "."、".." 返回 null
    private static String lastPathComponent(String name) {
        // cut is -1 when neither '/' nor '\' occurs, so substring(0) keeps the whole name;
        // dir\a.txt gives a.txt.
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(cut + 1).trim();
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            return null;
        }
        return base;
    }
}
