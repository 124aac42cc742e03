package app.backup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.tellalor.digitStorageAndroid.databinding.FragmentSettingsBinding
import kotlinx.coroutines.launch

/**
 * The settings tab: auto login (with its on/off state), security centre, permissions, FAQ and
 * about; each row goes to SettingsClickListener.
 */
class SettingsFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSettingsBinding

    /** Opens auto login; the row's state is read again when it returns. */
    @JvmField
    val autoLoginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refreshStatus() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kinds 0 to 4 select each row's action in SettingsClickListener, so every kind must stay
        // paired with its own row.
        binding.itemAbout.setOnClickListener(SettingsClickListener(this, 0))
        binding.itemFaq.setOnClickListener(SettingsClickListener(this, 1))
        binding.itemPermissionManagement.setOnClickListener(SettingsClickListener(this, 2))
        binding.itemAutoLogin.setOnClickListener(SettingsClickListener(this, 3))
        binding.securityCenter.setOnClickListener(SettingsClickListener(this, 4))
    }

    override fun onResume() {
        super.onResume()
        // Read again on every return to this tab, so a change made on another screen shows up
        // here.
        refreshStatus()
    }

    private fun refreshStatus() {
        // Tied to the view's lifecycle, so the update is cancelled when the view is destroyed even
        // if the fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch { updatePhotoBackupStatus() }
    }
}
