package app.backup;

import android.view.View;

/**
 * Delayed steps of the import screen. Code 0 (posted 3 s after loading starts): if it is still
 * loading, shows the view model's progress text and a moving bar. Any other code (posted after a
 * successful save): tells the Files tab of the new files and closes the screen.
 */
public final class DelayedAction implements Runnable {
    public final FileImportFragment fragment;
    public final int code;

    public DelayedAction(FileImportFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        FileImportFragment fragment = this.fragment;
        if (this.code == 0) {
            // Acts only while the loading layout is still shown; if loading ended within the 3 s,
            // this does nothing.
            if (fragment.binding.layoutLoading.getVisibility() == View.VISIBLE) {
                String progress = (String) fragment.getViewModel().message.getValue();
                // A null message keeps the text already on screen.
                if (progress != null) {
                    fragment.binding.tvLoadingMessage.setText(progress);
                }
                fragment.binding.progressLinear.setIndeterminate(true);
                fragment.binding.progressLinear.setVisibility(View.VISIBLE);
            }
        } else {
            // requireContext and requireActivity throw once the fragment is detached, so this must
            // run while the screen is still open.
            DownloadFragment.refreshDownloadedFiles(fragment.requireContext());
            fragment.requireActivity().finish();
        }
    }
}
