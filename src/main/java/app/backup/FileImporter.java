/*
 * Coroutine body that copies a picked content file into the view model's cache directory under a
 * unique name. It yields true on success or false on any exception. It creates the directory if
 * needed, picks a file name, replaces path separators, and resolves name clashes by numbering
 * before copying the content from the uri. create rebuilds the lambda with the same view model and
 * file info, and invoke runs it straight through.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import java.io.File;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class FileImporter extends SuspendLambda implements Function2 {
    public final ContentFileInfo $fileInfo;
    public final FileImportViewModel storage;

    public FileImporter(FileImportViewModel fileImportViewModel, ContentFileInfo contentFileInfo, Continuation continuation) {
        super(continuation);
        this.storage = fileImportViewModel;
        this.$fileInfo = contentFileInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileImporter(this.storage, this.$fileInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileImporter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File file;
        ResultKt.throwOnFailure(obj);
        try {
            if (!this.storage.getCacheDir().exists()) {
                this.storage.getCacheDir().mkdirs();
            }
            String str = this.$fileInfo.fileName;
            // An empty name or a bare dot does not name a usable file, so a timestamped name with
            // the source extension is used instead.
            if (str.length() <= 0 || str.equals(".")) {
                str = null;
            }
            if (str == null) {
                str = "imported_file_" + System.currentTimeMillis() + "." + this.$fileInfo.extension;
            }
            String separator = File.separator;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            // Separators become underscores, so a name such as a/b.txt lands as a_b.txt inside the
            // cache directory rather than in a subfolder.
            String safeName = StringsKt.replace(str, separator, "_", false);
            file = new File(this.storage.getCacheDir(), safeName);
            if (file.exists()) {
                String baseName;
                // The base ends at the first dot and the extension is everything after it, so
                // photo.tar.gz splits into photo and tar.gz.
                int dotIndex = safeName.indexOf('.');
                if (dotIndex == -1) {
                    baseName = safeName;
                } else {
                    baseName = safeName.substring(0, dotIndex);
                    Intrinsics.checkNotNullExpressionValue(baseName, "substring(...)");
                }
                String extension = StringsKt.substringAfter(safeName, '.', "");
                int i = 1;
                while (true) {
                    // Without an extension the candidates are name (1), name (2) and so on. With
                    // one they are photo (1).tar.gz, photo (2).tar.gz and so on. The loop stops at
                    // the first name not already on disk.
                    if (extension.length() <= 0 || extension.equals(safeName)) {
                        String str2 = baseName + " (" + i + ")";
                        file = new File(this.storage.getCacheDir(), str2);
                        if (!file.exists()) {
                            break;
                        }
                        i++;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(baseName);
                        sb.append(" (");
                        sb.append(i);
                        sb.append(").");
                        sb.append(extension);
                        String sb2 = sb.toString();
                        file = new File(this.storage.getCacheDir(), sb2);
                        if (!file.exists()) {
                            break;
                        }
                        i++;
                    }
                }
            }
            this.storage.copyUriToFile(this.$fileInfo.uri, file);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
