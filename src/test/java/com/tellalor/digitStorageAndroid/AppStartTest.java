package com.tellalor.digitStorageAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.backup.AppRule;
import app.backup.DownloadFragment;
import app.backup.HomeWebFragment;
import app.backup.MyMenuFragment;
import app.backup.SettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start as Android does it: the manifest's launcher activity, then the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public AppRule rule = new AppRule(false);

    private Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no launcher activity in the manifest", info);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private boolean agreed() {
        return app.getSharedPreferences("digit_storage_prefs", Context.MODE_PRIVATE).getBoolean("user_agreed", false);
    }

    @Test
    public void firstRunNeedsTheAgreementThenOpensTheMainScreenAndLaterStartsGoStraightThere() throws Exception {
        SplashActivity splash = (SplashActivity) launch();
        splash.binding.btnContinue.performClick();
        assertFalse(agreed());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());

        splash.binding.tvUserAgreement.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());
        splash.binding.tvPrivacyPolicy.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());

        splash.binding.cbAgree.setChecked(true);
        assertTrue(splash.binding.btnContinue.isEnabled());
        splash.binding.btnContinue.performClick();
        assertTrue(agreed());
        assertEquals(MainContainerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity second = (SplashActivity) launch();
        assertEquals(MainContainerActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void backOnTheSplashAsksBeforeLeaving() throws Exception {
        SplashActivity splash = (SplashActivity) launch();
        splash.getOnBackPressedDispatcher().onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void mainScreenSendsBackUntilAgreed() {
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainScreenOpensOnMyMenuAndTheBottomBarSwitchesTabs() {
        app.getSharedPreferences("digit_storage_prefs", Context.MODE_PRIVATE).edit().putBoolean("user_agreed", true).commit();
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        assertTrue(shownFragment(main) instanceof MyMenuFragment);
        assertTrue(main.findViewById(R.id.tabMyMenu).isSelected());
        View[] tabs = {main.findViewById(R.id.tabHome), main.findViewById(R.id.tabFiles),
                main.findViewById(R.id.tabSettings), main.findViewById(R.id.tabMyMenu)};
        Class<?>[] shown = {HomeWebFragment.class, DownloadFragment.class, SettingsFragment.class, MyMenuFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(shown[i].getSimpleName(), shown[i].isInstance(shownFragment(main)));
            assertTrue(tabs[i].isSelected());
        }
    }

    @Test
    public void mainScreenRecreatedOnTheFilesTabKeepsFilesAlone() {
        app.getSharedPreferences("digit_storage_prefs", Context.MODE_PRIVATE).edit().putBoolean("user_agreed", true).commit();
        ActivityController<MainContainerActivity> controller = Robolectric.buildActivity(MainContainerActivity.class).setup();
        controller.get().findViewById(R.id.tabFiles).performClick();
        ShadowLooper.idleMainLooper();
        MainContainerActivity main = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        int inContainer = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            inContainer += fragment.getId() == R.id.fragmentContainer ? 1 : 0;
        }
        assertEquals(1, inContainer);
        assertTrue(shownFragment(main) instanceof DownloadFragment);
        assertTrue(main.findViewById(R.id.tabFiles).isSelected());
        assertFalse(main.findViewById(R.id.tabMyMenu).isSelected());
    }

    private static Fragment shownFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
