/*
 * Runs as a coroutine body that lists media under a user-chosen document tree and returns the
 * items sorted. invokeSuspend parses treeUri, picks the document ID to start from and builds a
 * tree-based document URI. MediaLoader then fills a list from the matching DocumentFile, and the
 * list is sorted with SortComparator(22). create copies treeUri and scanner into a fresh instance
 * for each launch, and invoke runs it at once. The body has no suspension point, so a single call
 * produces the result.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class TreeDocumentCollector extends SuspendLambda
        implements Function2 {

    /*
     * 当前协程需要的外部依赖：
     * treeUri: 用户选择的目录
     * scanner: 遍历文件树
     */
    public final String treeUri;
    public final MediaLoader scanner;

    public TreeDocumentCollector(String treeUri, MediaLoader scanner, Continuation continuation) {
        super(continuation);
        this.treeUri = treeUri;
        this.scanner = scanner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TreeDocumentCollector(treeUri, scanner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TreeDocumentCollector)
                create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    /**
     * 协程主体：没有挂起点，直接遍历目录树并返回排序后的结果。
     */
    @Override
    public final Object invokeSuspend(Object result) {
        MediaLoader scanner = this.scanner;
        /**
         * ResultKt.throwOnFailure(result)：
         * 若 result 是 Result.failure → 抛出异常。
         */
        ResultKt.throwOnFailure(result);
        // 收集结果的列表，由 collectMediaItems(...) 填充
        ArrayList arrayList = new ArrayList();
        try {
            Uri uri = Uri.parse(this.treeUri);
            Context context = scanner.context;
            /*
             * getTreeDocumentId(uri) 获取目录树根的文档 ID。
             */
            String documentId = DocumentsContract.getTreeDocumentId(uri);
            // A plain tree URI gives the root's ID. If the URI already names a document inside the
            // tree, that document's own ID replaces it, so the walk starts there instead.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                documentId = DocumentsContract.getDocumentId(uri);
            }
            /*
             * 构造目录的 DocumentUri
             */
            Uri childrenUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId);

            // Items appended before an exception stay in arrayList. sortedWith then returns a new
            // sorted list, which may be partial or empty.
            collectMediaItems(scanner, context, childrenUri, arrayList);
        } catch (Exception unused) {
            // 任何异常（权限、URI 无效等）全部忽略，返回已收集的内容
        }

        // 用 SortComparator 对结果排序后返回
        return CollectionsKt.sortedWith(arrayList, new SortComparator(22));
    }

    // 从目录记录开始遍历，结果写入列表
    private static void collectMediaItems(MediaLoader scanner, Context context, Uri childrenUri, ArrayList arrayList) {
        scanner.collectMediaItems(DocumentFile.fromTreeUri(context, childrenUri), arrayList);
    }
}
