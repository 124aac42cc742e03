package com.tellalor.digitStorageAndroid;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** Each binding class's own inflate() on its layout under the app theme: a missing or mistyped view fails. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    /**
     * Every name must match a generated class in the databinding package; a missing one fails with
     * ClassNotFoundException.
     */
    private static final String[] BINDINGS = {
        "ActivityAboutBinding",
        "ActivityAutoLoginBinding",
        "ActivityContainerBinding",
        "ActivityDirectoryPickerBinding",
        "ActivityFileBackupManagerBinding",
        "ActivityMainContainerBinding",
        "ActivityPermissionBinding",
        "ActivityPhotoBackupManagerBinding",
        "ActivityPhotoScanBinding",
        "ActivitySecurityBinding",
        "ActivitySplashBinding",
        "ActivityUnknownPreviewBinding",
        "ActivityVideoPreviewBinding",
        "BottomSheetMenuBinding",
        "CustomDeviceDialogBinding",
        "DialogAddDeviceBinding",
        "DialogAdminRecoveryBinding",
        "DialogCommonContentBinding",
        "DialogCreateFolderBinding",
        "DialogDeleteConfirmBinding",
        "DialogDeviceOptionsBinding",
        "DialogFeaturesBinding",
        "DialogFileInfoBinding",
        "DialogFilePreviewBinding",
        "DialogHelpFeedbackBinding",
        "DialogLoadingBinding",
        "DialogModifyDevicePasswordBinding",
        "DialogMoveFolderBinding",
        "DialogTodoMenuBinding",
        "DownloadCompleteLayoutBinding",
        "DownloadErrorLayoutBinding",
        "DownloadProgressLayoutBinding",
        "FragmentDownloadBinding",
        "FragmentFileImportBinding",
        "FragmentHomeBinding",
        "FragmentMyMenuBinding",
        "FragmentSettingsBinding",
        "IncludeAudioMetadataBinding",
        "IncludeBottomAppBarBinding",
        "IncludeBottomNavigationBinding",
        "IncludeErrorViewBinding",
        "IncludeFileInfoBinding",
        "IncludeLoadingViewBinding",
        "IncludeMediaControlsBinding",
        "IncludeMediaInfoBinding",
        "ItemDeviceEmptyBinding",
        "ItemDeviceListBinding",
        "ItemDeviceSimpleBinding",
        "ItemDialogIconTextBinding",
        "ItemDownloadGridBinding",
        "ItemDownloadListBinding",
        "ItemFileSimpleBinding",
        "ItemMenuOptionBinding",
        "ItemPermissionBinding",
        "ItemPhotoBackupGridBinding",
    };

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the inflater is taken so themed attributes in the layouts
        // resolve.
        activity.setTheme(R.style.Theme_DigitStorage);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Gives the layouts a parent for their layout params; attachToParent stays false below.
        ViewGroup parent = new FrameLayout(activity);
        for (String name : BINDINGS) {
            Class<?> type = Class.forName("com.tellalor.digitStorageAndroid.databinding." + name);
            Object binding;
            try {
                // The usual three-argument inflate is tried first. Layouts with a merge root
                // generate only the (inflater, parent) form, and the single-argument form is the
                // last fallback.
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // Static method, so the receiver is null. An inflation error arrives wrapped in
                // InvocationTargetException and fails the test.
                binding = inflate.invoke(null, inflater, parent, false);
            } catch (NoSuchMethodException e) {
                try {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    binding = inflate.invoke(null, inflater, parent);
                } catch (NoSuchMethodException e2) {
                    binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                }
            }
            assertNotNull(name, binding);
        }
    }
}
