package app.backup;

import android.view.View;

import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoBackupManagerBinding;

/**
 * The help icon of the photo backup screen (kind 7): shows or hides the explanation under the
 * destination line, turning the icon with it.
 */
public final class ClickListenerHolder implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListenerHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // target must be this screen's binding, because anything else throws ClassCastException
        // here.
        ActivityPhotoBackupManagerBinding binding = (ActivityPhotoBackupManagerBinding) target;
        // INVISIBLE counts as hidden too, so the next tap shows the explanation.
        boolean expand = binding.expandedHint.getVisibility() != View.VISIBLE;
        binding.expandedHint.setVisibility(expand ? View.VISIBLE : View.GONE);
        // The icon turns 180 degrees while the explanation is shown, and 0 restores it.
        binding.ivExpandHint.setRotation(expand ? 180.0f : 0.0f);
    }
}
