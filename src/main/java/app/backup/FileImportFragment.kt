package app.backup

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.tellalor.digitStorageAndroid.databinding.FragmentFileImportBinding

/**
 * The import screen FileImportActivity hosts: it reads the files of the launching intent (argument
 * "intent"), shows the first with a count of the others, and saves all of them into the app's
 * download folder when Save is tapped; after a save it closes itself.
 */
class FileImportFragment : BaseFragment() {
    lateinit var binding: FragmentFileImportBinding

    @JvmField val handler = Handler(Looper.getMainLooper())

    val viewModel: FileImportViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFileImportBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One observer per stream, in order: busy, files, error, saved.
        val loading = FileImportObserver(this, 0)
        val files = FileImportObserver(this, 1)
        val error = FileImportObserver(this, 2)
        val saved = FileImportObserver(this, 3)
        viewModel.busy.observe(viewLifecycleOwner) { loading.invoke(it) }
        // A null file list never reaches the files observer.
        viewModel.importedFilesValue.observe(viewLifecycleOwner) { if (it != null) files.invoke(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { error.invoke(it) }
        viewModel.saved.observe(viewLifecycleOwner) { saved.invoke(it) }

        // This cannot override the observers: LiveData delivers only once the view lifecycle is
        // started, after this method returns.
        binding.btnSave.isEnabled = false
        binding.btnSave.setOnClickListener { viewModel.save() }
        // Cancel, cancel while loading, and error confirm all close the host activity, not just
        // this fragment.
        binding.btnCancel.setOnClickListener { requireActivity().finish() }
        binding.btnCancelLoading.setOnClickListener { requireActivity().finish() }
        binding.btnErrorConfirm.setOnClickListener { requireActivity().finish() }

        // The view model outlives a recreation, so the intent is read only on first creation.
        if (savedInstanceState == null) {
            val args = arguments
            // From API 33 the typed lookup goes through IntentExtrasCompat; older versions use the
            // untyped call. No arguments give a null intent, which handleIntent also receives.
            val intent = if (args == null) null else if (Build.VERSION.SDK_INT >= 33) {
                IntentExtrasCompat.getIntentParcelable(args) as Intent?
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable("intent")
            }
            viewModel.handleIntent(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The handler outlives the view, so everything posted to it is cleared here.
        handler.removeCallbacksAndMessages(null)
    }
}
