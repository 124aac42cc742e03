/*
 * Handles the confirm button of two input dialogs, with type choosing the branch. With type 0 it
 * trims editText and, if anything is left, launches UpdateItemCoroutine on the IO dispatcher in a
 * DownloadFragment's lifecycle scope to apply that text to a DownloadItem. Any other type reads a
 * product ID from editText and a device alias from the EditText passed as owner. It checks both
 * values and then launches DeviceAdder in a MyMenuFragment's lifecycle scope. Because that scope
 * is tied to the fragment's lifecycle, the launched work is cancelled if the fragment is destroyed
 * first.
 */
package app.backup;

import androidx.lifecycle.LifecycleOwnerKt;

import android.content.DialogInterface;
import android.widget.EditText;

import com.tellalor.digitStorageAndroid.DownloadItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogConfirmListener
        implements DialogInterface.OnClickListener {

    /**
     * 分支类型：
     * 0 = 根据输入内容更新 DownloadItem
     * 其他 = 添加设备
     */
    public final int type;

    /** 输入框（两个分支都用） */
    public final EditText editText;

    /** HostActivity 或第二个输入框 */
    public final Object owner;

    /** DownloadItem 或 MyMenuFragment */
    public final Object item;

    public DialogConfirmListener(EditText editText, Object owner, Object item, int type) {
        this.type = type;
        // 保存输入框引用
        this.editText = editText;
        // 保存 Activity 或第二个输入框
        this.owner = owner;
        // 保存目标对象
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        // owner and item are cast to different classes in each branch, so the constructor
        // arguments must match type or the cast throws ClassCastException.
        switch (type) {
            // ==================================================
            // type == 0
            // 更新 DownloadItem
            // ==================================================
            case 0: {
                // 私有成员引用（EditText）
                EditText editText = this.editText;
                // 对应：kotlin.jvm.internal.Intrinsics.checkNotNullParameter
                // 检查 editText 不能为空（断言工具）
                Intrinsics.checkNotNullParameter(editText, "$editText");
                // 私有成员引用（HostActivity 实例）
                DownloadFragment owner = (DownloadFragment) this.owner;
                // 对应：kotlin.jvm.internal.Intrinsics.checkNotNullParameter
                // 检查 owner 不能为空（断言工具）
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // 私有成员引用（DownloadItem 实例）
                DownloadItem item = (DownloadItem) this.item;
                // 对应：kotlin.jvm.internal.Intrinsics.checkNotNullParameter
                // 检查 item 不能为空（断言工具）
                Intrinsics.checkNotNullParameter(item, "$item");

                // 获取输入框内容 -> 转字符串 -> 去首尾空格
                String trim = StringsKt.trim(editText.getText().toString()).toString();

                // 如果处理后长度 > 0 则使用，否则为 null
                String alias = (trim.length() > 0) ? trim : null;
                // 如果 alias 不为 null，才执行协程
                if (alias != null) {
                    // 对应：kotlinx.coroutines.BuildersKt.launch
                    // 在 host 的生命周期协程作用域中，切换到 IO 线程，启动更新条目的协程
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateItemCoroutine(item, alias, owner));
                }
                // Input made only of spaces trims to an empty string, so alias is null and nothing
                // is launched. This branch makes no dismiss call.
                return; // 方法正常结束
            }
            // ==================================================
            // 其他 type
            // 添加设备：editText 为产品ID输入框，owner 为设备别名输入框，item 为 Fragment
            // ==================================================
            default: {
                // 强转 Fragment 实例
                MyMenuFragment fragment = (MyMenuFragment) this.item;
                // 对应：kotlin.jvm.internal.Intrinsics.checkNotNullParameter
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // 将第一个 EditText 的内容当作 productId
                String trimProductId = StringsKt.trim(editText.getText().toString()).toString();

                // 将第二个 EditText 的内容当作 deviceAlias
                String trimAlias = StringsKt.trim(((EditText) owner).getText().toString()).toString();

                // 校验
                if (trimProductId.length() == 0) {
                    // The checks run in this order and only the first failing one is shown. For
                    // example, an empty product ID is reported even when the alias is also empty
                    // or too long.
                    fragment.showToast("请输入产品ID");
                } else if (trimAlias.length() == 0) {
                    fragment.showToast("请输入设备别名");
                } else if (trimAlias.length() > 20) {
                    // Lengths are counted in chars after trimming, so a 20-char alias passes and a
                    // 21-char alias fails.
                    fragment.showToast("设备别名不能超过20个字符");
                } else if (trimProductId.length() > 20) {
                    fragment.showToast("产品ID不能超过20个字符");
                } else {
                    // 对应：kotlinx.coroutines.BuildersKt.launch
                    // 使用 Fragment 自己的生命周期作用域启动协程
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceAdder(fragment, trimProductId, trimAlias, null));
                }

                // 关闭对话框
                di.dismiss();
                // Dismissal follows validation whether it passed or failed. A rejected input still
                // closes the dialog, and the user has to reopen it to try again.
                return;
            }
        }
    }
}
