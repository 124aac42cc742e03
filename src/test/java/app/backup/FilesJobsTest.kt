package app.backup

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellalor.digitStorageAndroid.DeviceDatabase
import com.tellalor.digitStorageAndroid.DownloadItem
import com.tellalor.digitStorageAndroid.FileBackupManagerActivity
import com.tellalor.digitStorageAndroid.FilePreviewActivity
import com.tellalor.digitStorageAndroid.MainContainerActivity
import com.tellalor.digitStorageAndroid.R
import device.DeviceServerStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J6-J8 from the Files tab (DownloadFragment) of the main screen. */
@RunWith(RobolectricTestRunner::class)
class FilesJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val root by lazy { File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "下载").apply { mkdirs() } }
    @get:Rule val rule = AppRule()
    private val relay get() = rule.relay
    private val PKG = "com.tellalor.digitStorageAndroid"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


    private fun openFilesTab(): DownloadFragment {
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabFiles).performClick()
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().single()
    }

    private fun DownloadFragment.names() = (downloadAdapter.currentItems as List<*>).map { (it as DownloadItem).name }

    private fun DownloadFragment.row(name: String): View {
        val position = names().indexOf(name)
        val list = binding!!.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    private fun ok() = latest().let { (it as? AlertDialog)?.getButton(-1) ?: (it as android.app.AlertDialog).getButton(-1) }.performClick()

    /** Long-presses the row (select mode with it), opens the action sheet and taps the labelled action. */
    private fun DownloadFragment.act(name: String, label: String) {
        row(name).performLongClick()
        binding!!.btnBatchMenu.performClick()
        val list = latest().findViewById<ListView>(R.id.list_menu)
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as ActionItem).label == label }
        list.adapter.getView(position, null, list).performClick()
        idle()
    }

    @Test
    fun j6BrowseCreateSortSelectAndTheItemActionSheet() {
        File(root, "note.txt").writeText("hello")
        File(root, "note.txt").setLastModified(1_000_000L)
        ZipOutputStream(File(root, "pack.zip").outputStream()).use { it.putNextEntry(ZipEntry("inner.txt")); it.write("in".toByteArray()) }
        val df = openFilesTab()
        waitUntil("listing, newest first") { df.names() == listOf("pack.zip", "note.txt") }

        df.binding!!.btnCreateFolder.performClick()
        latest().findViewById<EditText>(R.id.etFolderName).setText("docs")
        ok()
        waitUntil("new folder listed") { df.names().firstOrNull() == "docs" }
        df.binding!!.btnToggleView.performClick()
        assertFalse(df.binding!!.recyclerView.layoutManager is GridLayoutManager)
        df.binding!!.btnSort.performClick()
        (latest() as AlertDialog).listView.performItemClick(null, 0, 0)
        waitUntil("sorted by name") { df.names() == listOf("docs", "note.txt", "pack.zip") }
        File(root, "zz.txt").writeText("z")
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(df.binding!!.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil("refreshed") { "zz.txt" in df.names() }

        df.binding!!.btnSelectMode.performClick()
        assertEquals(View.VISIBLE, df.binding!!.selectionToolbar.visibility)
        df.binding!!.btnSelectAll.performClick()
        assertEquals(4, df.selectedIds.size)
        df.binding!!.btnBatchMenu.performClick()
        assertEquals(3, latest().findViewById<ListView>(R.id.list_menu).adapter.count)
        latest().dismiss()
        df.binding!!.btnCloseSelection.performClick()
        assertTrue(df.selectedIds.isEmpty())

        df.act("zz.txt", "重新命名")
        findEdit(latest().window!!.decorView).setText("renamed")
        ok()
        waitUntil("renamed") { "renamed.txt" in df.names() && !df.selectionMode }
        df.act("pack.zip", "解压缩")
        waitUntil("unzipped") { File(root, "pack/inner.txt").isFile && !df.selectionMode }
        df.act("note.txt", "压缩")
        waitUntil("compressed") { File(root, "note.zip").isFile }
        df.act("note.txt", "显示简介")
        assertEquals("note.txt", latest().findViewById<TextView>(R.id.tvFileName).text.toString())
        latest().dismiss()
        df.act("note.txt", "移动到")
        val moveDialog = latest()
        waitUntil("folders listed") { moveDialog.findViewById<ListView>(R.id.listFolders).adapter?.count == 2 }
        val folders = moveDialog.findViewById<ListView>(R.id.listFolders)
        folders.performItemClick(null, (0 until folders.adapter.count).first { folders.adapter.getItem(it) == "docs" }, 0)
        idle()
        moveDialog.findViewById<View>(R.id.btnMove).performClick()
        waitUntil("moved") { File(root, "docs/note.txt").isFile && "note.txt" !in df.names() }
        df.act("renamed.txt", "删除")
        ok()
        waitUntil("deleted") { !File(root, "renamed.txt").exists() && "renamed.txt" !in df.names() }

        df.row("docs").performClick()
        waitUntil("inside docs") { df.names() == listOf("note.txt") }
        assertEquals(View.VISIBLE, df.binding!!.breadcrumbLayout.visibility)
        df.binding!!.btnParentDirectory.performClick()
        waitUntil("back at the root") { "docs" in df.names() }
    }

    /** Taps the row of a file and builds the preview screen from the intent the tap started. */
    private fun DownloadFragment.preview(name: String): FilePreviewActivity {
        row(name).performClick()
        var started: Intent? = null
        waitUntil("preview of $name started") { shadowOf(requireActivity()).nextStartedActivity?.also { started = it } != null }
        assertEquals(FilePreviewActivity::class.java.name, started!!.component!!.className)
        return Robolectric.buildActivity(FilePreviewActivity::class.java, started).setup().get()
    }

    @Test
    fun j7PreviewImagePdfTextShareAndOfficeOpensInAnotherApp() {
        File(root, "photo.png").outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(root, "readme.txt").writeText("read me")
        File(root, "manual.pdf").writeBytes(pdf(612 to 792, 792 to 612))
        File(root, "broken.pdf").writeText("not a pdf")
        File(root, "report.docx").writeText("docx")
        val df = openFilesTab()
        waitUntil("listing") { df.names().size == 5 }

        val image = df.preview("photo.png")
        assertEquals(View.VISIBLE, image.imageCard!!.visibility)
        assertEquals("photo.png", image.findViewById<TextView>(R.id.fileName).text.toString())
        val pdf = df.preview("manual.pdf")
        waitUntil("PDF loaded") { pdf.pageCount.text.isNotEmpty() }
        assertEquals(View.VISIBLE, pdf.pageCountRow.visibility)
        assertEquals("2", pdf.pageCount.text.toString())
        assertEquals("1 / 2", pdf.pageIndicator!!.text.toString())
        pdf.pdfView!!.jumpTo(1)
        assertEquals("2 / 2", pdf.pageIndicator!!.text.toString())
        val broken = df.preview("broken.pdf")
        waitUntil("PDF error shown") { broken.errorContainer.visibility == View.VISIBLE }
        assertTrue(broken.errorMessage.text.startsWith("PDF加载失败"))

        val text = df.preview("readme.txt")
        text.findViewById<View>(R.id.shareButton).performClick()
        val send = shadowOf(text).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("$PKG.fileprovider", shared.authority)
        assertEquals("read me", app.contentResolver.openInputStream(shared)!!.reader().readText())

        val office = df.preview("report.docx")
        assertEquals(View.VISIBLE, office.officeCard!!.visibility)
        office.findViewById<View>(R.id.openWithButton).performClick()
        val view = shadowOf(office).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.type)
        assertEquals("docx", app.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    fun j8UploadFromTheFilesTabLogsInAutomaticallyAndPostsEachFile() {
        relay.addDevice("P1", "OK", "127.0.0.1")
        DeviceServerStandIn(8082).use { server ->
            server.addAccount("admin", "secret", mapOf("fileFolderName" to "/文件"))
            val dao = DeviceDatabase.versionLock.getInstance(app).deviceDao
            runBlocking {
                val id = dao.insert(DeviceInfo(0, "P1", "NAS", "https://p1.example", null, false, "OK", false, null, null, false, "/相册", null, null)).toInt()
                dao.updateAutoLoginSettings(id, true, "admin", storedPassword("secret"))
            }
            File(root, "a.txt").writeText("alpha")
            val df = openFilesTab()
            waitUntil("listing") { df.names() == listOf("a.txt") }
            df.act("a.txt", "上传")
            var started: Intent? = null
            waitUntil("upload screen started") { shadowOf(df.requireActivity()).nextStartedActivity?.also { started = it } != null }
            assertEquals("P1", started!!.getStringExtra("product_id"))
            val upload = Robolectric.buildActivity(FileBackupManagerActivity::class.java, started).setup().get()
            upload.binding.btnUpload.performClick()
            waitUntil("file uploaded") { upload.binding.tvSuccessCount.text.toString() == "1" }
            assertEquals("alpha", String(server.file("/文件/a.txt")))
        }
    }


    /** A plain PDF, one page per MediaBox size (points), with its cross-reference table. */
    private fun pdf(vararg sizes: kotlin.Pair<Int, Int>): ByteArray {
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${sizes.indices.joinToString(" ") { "${it + 3} 0 R" }}] /Count ${sizes.size} >>") +
            sizes.map { (w, h) -> "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] >>" }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray()
    }

    private fun findEdit(view: View): EditText = if (view is EditText) view else
        (0 until (view as android.view.ViewGroup).childCount).asSequence().mapNotNull { runCatching { findEdit(view.getChildAt(it)) }.getOrNull() }.first()
}
