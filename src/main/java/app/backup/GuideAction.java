package app.backup;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.tellalor.digitStorageAndroid.MainContainerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The two buttons of the home tab's "no cloud drive yet" guide: 0 opens the quick-start guide in a
 * browser, 1 goes back to My Menu, where devices are added.
 */
public final class GuideAction implements Function0<Unit>, DialogInterface.OnClickListener {
    public final HomeWebFragment fragment;
    public final int kind;

    public GuideAction(HomeWebFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // Any kind other than 0 takes the My Menu path.
        if (kind == 0) {
            fragment.openBrowser();
        } else {
            FragmentActivity activity = fragment.getActivity();
            // If the fragment is detached (activity null) or hosted elsewhere, nothing happens.
            if (activity instanceof MainContainerActivity) {
                ((MainContainerActivity) activity).switchTab(Tab.MY_MENU);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialog buttons go through invoke, so dialog and Kotlin callers behave alike.
        invoke();
    }
}
