package com.tellalor.digitStorageAndroid

import app.backup.AppRule
import app.backup.DownloadFragment
import app.backup.waitUntil
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import app.backup.FileImportFragment
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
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

/** J9: another app shares files into FileImportActivity; Save copies them into the download folder. */
@RunWith(RobolectricTestRunner::class)
class FileImportJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val rule = AppRule()

    /**
     * The supplier makes a new stream on every open, so the content can be read more than once.
     */
    private fun shared(name: String, text: String): Uri {
        val uri = Uri.parse("content://other.app.files/shared/$name")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(text.toByteArray()) }
        return uri
    }


    @Test
    fun sharedFilesAreSavedIntoTheDownloadFolderAndAnUntouchedScreenClosesAfter30s() {
        // The Files tab is open on the main screen meanwhile
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabFiles).performClick()
        val files = main.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().single()
        // The names the Files tab's adapter currently lists.
        fun listed() = (files.downloadAdapter.currentItems as List<*>).map { (it as DownloadItem).name }.toSet()

        val send = Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(shared("a.txt", "alpha"), shared("b.txt", "beta"), shared("notes", "new")))
        val activity = Robolectric.buildActivity(FileImportActivity::class.java, send).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as FileImportFragment
        waitUntil("files read") { fragment.binding.btnSave.isEnabled }
        assertEquals("a.txt", fragment.binding.tvFileName.text.toString())
        // With more than one file the first name is shown, along with the hint about the rest.
        assertEquals(View.VISIBLE, fragment.binding.tvMoreFilesHint.visibility)

        // A name without an extension that the folder already holds: the new file gets a number
        val dir = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "下载")
        // The name is taken as the import stored it, not assumed to be "notes".
        val notes = fragment.viewModel.importedFiles.value!!.last().fileName
        // An existing file of the same name makes the save write "notes (1)" and leave "old" in
        // place.
        File(dir, notes).writeText("old")
        fragment.binding.btnSave.performClick()
        waitUntil("files saved") { fragment.binding.layoutSaveSuccess.visibility == View.VISIBLE }
        assertEquals("alpha", File(dir, "a.txt").readText())
        assertEquals("beta", File(dir, "b.txt").readText())
        assertEquals(listOf("old", "new"), listOf(File(dir, notes).readText(), File(dir, "$notes (1)").readText()))
        // Two seconds of main-looper time after the save is enough for the screen to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
        // The open Files tab must pick up all four names without being reopened.
        waitUntil("Files tab told") { listed() == setOf("a.txt", "b.txt", notes, "$notes (1)") }

        val view = Intent(Intent.ACTION_VIEW, shared("c.txt", "gamma"))
        val opened = Robolectric.buildActivity(FileImportActivity::class.java, view).setup().get()
        // Untouched, the screen is still open at 29 s and closes at the 30th second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertFalse(opened.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(opened.isFinishing)
    }
}
