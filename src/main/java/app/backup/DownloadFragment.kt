/*
 * Lists the files in the app's download folder as a list or two-column grid, with folder browsing,
 * sorting, multi-select, batch menus and a bottom-sheet folder picker for moving items.
 * onViewCreated resolves the download root, wires each button to a FileActionClickListener chosen
 * by number, builds the adapter and starts loadFileList on the IO dispatcher. Browsing state is
 * currentDir plus dirStack, which the breadcrumb renders; selection state is selectedIds, handed
 * to the adapter while selection mode is on. A local broadcast on REFRESH_DOWNLOADED_FILES reaches
 * refreshReceiver, which is registered in onViewCreated and unregistered in onDestroyView.
 */
package app.backup

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellalor.digitStorageAndroid.DeviceDatabase
import com.tellalor.digitStorageAndroid.DownloadItem
import com.tellalor.digitStorageAndroid.R
import com.tellalor.digitStorageAndroid.databinding.DialogCreateFolderBinding
import com.tellalor.digitStorageAndroid.databinding.DialogMoveFolderBinding
import com.tellalor.digitStorageAndroid.databinding.FragmentDownloadBinding
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 下载页片段
 * 显示已下载的文件，支持文件夹管理与批量操作
 */
class DownloadFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below depends on being
     * called within that window.
     */
    @JvmField var binding: FragmentDownloadBinding? = null
    var deviceDao: DeviceDao? = null

    // 目录管理
    @JvmField var currentDir = File("")
    /**
     * Folders named in the breadcrumb ahead of currentDir; the bar is shown only when this is
     * non-empty and selection mode is off.
     */
    @JvmField val dirStack = Stack<File>()

    /** 下载根目录（懒加载） */
    private val currentDirLazy = lazy { DownloadDirProvider(this, 0).invoke() as File }

    // 视图模式
    @JvmField var viewMode: ViewMode = ViewMode.GRID

    // 多选模式
    @JvmField var selectionMode = false
    /**
     * Selected items keyed by path; comparing its size with the adapter's item count decides the
     * select-all icon.
     */
    @JvmField val selectedIds = LinkedHashSet<String>()

    // 适配器
    lateinit var downloadAdapter: DownloadListAdapter

    @JvmField var sortMode: SortMode = SortMode.TIME_DESC

    // 刷新已下载文件的广播接收器
    @JvmField val refreshReceiver = RefreshBroadcastReceiver(1, this)

    /**
     * Order matters: currentDir is resolved, creating the download root if it is absent, before
     * listing, and the lateinit adapter is built before applyViewMode calls setViewMode on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 确保目录存在
        if (!currentDirLazy.value.exists()) currentDirLazy.value.mkdirs()
        currentDir = currentDirLazy.value

        deviceDao = DeviceDatabase.versionLock.getInstance(requireContext()).deviceDao
        binding!!.tvTitle.text = "已下载"
        binding!!.ivIcon.setImageResource(R.drawable.ic_download)

        // 按钮事件
        binding!!.btnCreateFolder.setOnClickListener(FileActionClickListener(this, 1))
        binding!!.btnToggleView.setOnClickListener(FileActionClickListener(this, 2))
        binding!!.btnSort.setOnClickListener(FileActionClickListener(this, 3))
        binding!!.swipeRefresh.setOnRefreshListener(RefreshListener(1, this))

        // 选择模式按钮
        binding!!.btnSelectMode.setOnClickListener(FileActionClickListener(this, 4))
        binding!!.btnCloseSelection.setOnClickListener(FileActionClickListener(this, 5))
        binding!!.btnSelectAll.setOnClickListener(FileActionClickListener(this, 6))
        binding!!.btnBatchMenu.setOnClickListener(FileActionClickListener(this, 7))

        // 初始化 RecyclerView
        downloadAdapter = DownloadListAdapter(DownloadSelectionLambda(this, 0), DownloadSelectionLambda(this, 1))
        binding!!.recyclerView.adapter = downloadAdapter

        // 初始化视图模式
        applyViewMode()

        // 加载文件
        loadDownloadedFiles()
        // Registered once per created view; onDestroyView unregisters it, so the two calls stay
        // paired.
        startDownloadRefreshReceiver()
    }

    // ── 核心功能 ─────────────────────────────────────────────────────

    /**
     * 进入选择模式，可预先选中一项。
     */
    fun enterSelectionMode(item: DownloadItem?) {
        selectionMode = true
        selectedIds.clear()
        // A preselected item is keyed by its path, the key selectedIds uses throughout this class.
        if (item != null) selectedIds.add(item.path)
        updateSelectionUi()
        val adapter = downloadAdapter
        adapter.selectionMode = true
        adapter.selectedKeys = selectedIds
        // Every bound row is notified with a "selection_mode" payload; the call is skipped when
        // the list is empty.
        if (adapter.itemCount > 0) adapter.notifyItemRangeChanged(0, adapter.itemCount, "selection_mode")
    }

    /**
     * 退出选择模式并清空选择。
     */
    fun exitSelectionMode() {
        selectionMode = false
        selectedIds.clear()
        updateSelectionUi()
        val adapter = downloadAdapter
        val empty = emptySet<String>()
        adapter.selectionMode = false
        adapter.selectedKeys = empty
        if (adapter.itemCount > 0) adapter.notifyItemRangeChanged(0, adapter.itemCount, "selection_mode")
    }

    /** 在 IO 线程加载已下载的文件列表 */
    fun loadDownloadedFiles() { lifecycleScope.launch(Dispatchers.IO) { loadFileList() } }

    // ── 对话框 ───────────────────────────────────────────────────────

    /** 创建文件夹对话框 */
    fun showCreateFolderDialog(file: File, k: BackInvokedAction) {
        // file and k go unchanged to CreateFolderListener, which handles the 创建 press; 取消 has no
        // listener and only closes the dialog.
        val dialogBinding = DialogCreateFolderBinding.inflate(layoutInflater)
        AlertDialog.Builder(requireContext())
            .setTitle("新建文件夹")
            .setView(dialogBinding.root)
            .setPositiveButton("创建", CreateFolderListener(dialogBinding, file, this, k))
            .setNegativeButton("取消", null)
            .create()
            .show()
        // Focus and the keyboard are requested after show(), once the field belongs to a showing
        // dialog; SHOW_IMPLICIT lets the system decide whether the keyboard opens.
        dialogBinding.etFolderName.requestFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(dialogBinding.etFolderName, InputMethodManager.SHOW_IMPLICIT)
    }

    /** 移动文件到其他文件夹的对话框 */
    fun showMoveFolderDialog(items: List<DownloadItem>) {
        val dialog = BottomSheetDialog(requireContext())
        val mfBinding = DialogMoveFolderBinding.inflate(layoutInflater)
        // The sheet browses with its own FolderNode and Stack starting at the download root, not
        // the fragment's currentDir and dirStack; the parent, create and move buttons and the
        // loader share these same objects.
        val initialRoot = currentDirLazy.value
        val folderNode = FolderNode()
        folderNode.value = initialRoot
        val dirStack = Stack<File>()

        mfBinding.btnParent.setOnClickListener(
            MoveFolderClickListener(folderNode, initialRoot, this, dirStack, mfBinding))
        mfBinding.btnCreateFolder.setOnClickListener(
            MoveFolderClickListener(this, folderNode, mfBinding, initialRoot, dirStack))
        mfBinding.btnMove.setOnClickListener(
            MoveConfirmClickListener(this, items, folderNode, dialog))
        mfBinding.btnCancel.setOnClickListener(DialogDismissListener3(dialog, 0))

        // Starts listing the root's folders on the IO dispatcher before the sheet is shown.
        startMoveTask(this, folderNode, mfBinding, initialRoot, dirStack)
        dialog.setContentView(mfBinding.root)
        dialog.show()
    }

    /** 显示操作菜单对话框 */
    fun showItemMenu(list: ArrayList<ActionItem>) {
        val v = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_todo_menu, null)
        val listMenu = v.findViewById<ListView>(R.id.list_menu)
        val dialog: Dialog = AlertDialog.Builder(
            requireContext(), R.style.AlertHomeLevel
        ).setView(v).setCancelable(true).create()
        listMenu.adapter = MenuListAdapter(list, DialogAction(2, dialog))
        dialog.show()
        val window = dialog.window
        if (window != null) {
            // Width is 75% of the screen, truncated to an Int: a 1080 px wide screen gives 810 px,
            // with the height wrapping its content.
            window.setLayout(
                (resources.displayMetrics.widthPixels * 0.75).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    // ── 辅助方法 ─────────────────────────────────────────────────────

    /** 更新面包屑导航 */
    fun updateBreadcrumb() {
        // Shown only inside a subfolder while not selecting.
        binding!!.breadcrumbLayout.visibility = if (!dirStack.isEmpty() && !selectionMode) android.view.View.VISIBLE else android.view.View.GONE
        if (!dirStack.isEmpty()) {
            // With dirStack holding Download and Photos and currentDir named Trip, the text reads
            // "Download / Photos / Trip".
            binding!!.tvBreadcrumb.text = dirStack.withIndex().joinToString(" / ") { (_, dir) -> dir.name } + " / " + currentDir.name
            binding!!.btnParentDirectory.setOnClickListener(FileActionClickListener(this, 0))
        }
    }

    /** 更新全选图标 */
    fun updateSelectAllIcon() {
        // Needs a non-empty list: 3 of 3 selected shows the deselect icon, while 0 of 0 still
        // shows select-all.
        val allSelected = selectedIds.size == downloadAdapter.itemCount && downloadAdapter.itemCount > 0
        binding!!.btnSelectAll.setImageResource(if (allSelected) R.drawable.ic_deselect_all else R.drawable.ic_select_all)
    }

    /** 更新选中数量显示 */
    fun updateSelectedCount() {
        binding!!.tvSelectionCount.text = getString(R.string.selected_count_format, selectedIds.size)
    }

    /** 更新选择模式相关 UI */
    private fun updateSelectionUi() {
        binding!!.selectionToolbar.visibility = if (selectionMode) android.view.View.VISIBLE else android.view.View.GONE
        binding!!.titleLayout.visibility = if (selectionMode) android.view.View.GONE else android.view.View.VISIBLE
        // Called here because breadcrumb visibility also depends on selectionMode.
        updateBreadcrumb()
        // Count and icon are refreshed only while selecting, since the toolbar showing them is
        // hidden otherwise.
        if (selectionMode) {
            updateSelectedCount()
            updateSelectAllIcon()
        }
    }

    /** 应用视图模式（列表/网格） */
    fun applyViewMode() {
        // LIST uses one column and GRID two; the toggle button then shows the icon of the other
        // mode.
        binding!!.recyclerView.layoutManager = when (viewMode) {
            ViewMode.LIST -> LinearLayoutManager(requireContext())
            ViewMode.GRID -> GridLayoutManager(requireContext(), 2)
        }
        binding!!.btnToggleView.setImageResource(
            if (viewMode == ViewMode.LIST) R.drawable.ic_grid_view else R.drawable.ic_list_view)
        downloadAdapter.setViewMode(viewMode)
    }

    /**
     * 注册刷新已下载文件的本地广播接收器 [refreshReceiver]，在 [onDestroyView] 中取消注册
     */
    private fun startDownloadRefreshReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, IntentFilter(REFRESH_DOWNLOADED_FILES))
    }

    /** 过滤掉文件夹后在协程中处理所选条目 */
    fun startDownloadingItems(items: List<DownloadItem>) {
        // Folders are dropped, and if no files remain no coroutine is launched.
        val toStart = items.filter { !it.isDirectory }
        if (toStart.isEmpty()) return
        // Runs in lifecycleScope on the main dispatcher, so it is cancelled once the fragment's
        // lifecycle is destroyed; the coroutine gets an ArrayList of the filtered items.
        lifecycleScope.launch { DeviceRefreshCoroutine(this@DownloadFragment, ArrayList(toStart))() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDownloadBinding.inflate(inflater, container)
        return binding!!.root
    }

    /** 页面销毁：释放 binding，清理图片缓存，注销广播接收器 */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Empties ThumbnailLoader's bitmap cache and lock map so cached bitmaps are not kept after
        // the view is gone.
        ThumbnailLoader.bitmapCache.evictAll()
        ThumbnailLoader.loadLocks.clear()
        // refreshReceiver was built with this fragment, and once binding is null nothing should
        // reach it, so it is unregistered here, matching startDownloadRefreshReceiver.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
    }

    /**
     * refreshDownloadedFiles sends the same action that refreshReceiver's filter matches, so any
     * component holding a Context can reach an open list.
     */
    companion object {
        /** The local broadcast that makes an open Files tab list its folder again */
        const val REFRESH_DOWNLOADED_FILES = "com.tellalor.digitStorage.REFRESH_DOWNLOADED_FILES"

        /** Tells an open Files tab that files were saved into the download folder */
        @JvmStatic
        fun refreshDownloadedFiles(context: Context) =
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(REFRESH_DOWNLOADED_FILES))

        /** 在 IO 线程加载移动对话框中的文件夹列表 */
        @JvmStatic
        fun startMoveTask(
            fragment: DownloadFragment,
            folderNode: FolderNode,
            binding: DialogMoveFolderBinding,
            dir: File,
            stack: Stack<File>,
        ) {
            // Runs in the fragment's lifecycleScope, so a pending listing is cancelled when the
            // fragment is destroyed.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                MoveFolderListLoad(folderNode, fragment, binding, dir, stack)()
            }
        }
    }
}
