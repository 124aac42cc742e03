/*
 * Receives shared or opened content, pulls one URI out of the incoming intent, and hosts a
 * FileImportFragment that gets the whole intent under the argument key "intent". When the intent
 * has no usable URI, the activity finishes at once. Intents delivered later to the running
 * instance go to the fragment's view model instead of replacing the fragment. A delayed task
 * closes the activity after 30 seconds unless it is already finishing.
 */
package com.tellalor.digitStorageAndroid;

import app.backup.BaseFragment;
import app.backup.FileImportFragment;
import app.backup.IntentExtrasCompat;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileImportActivity extends AppCompatActivity {
    public static final int INITIAL_FLAG = 0;

    /**
     * Returns one URI or null. SEND uses its stream extra; SEND_MULTIPLE uses only the first URI
     * in its stream list, or null when that list is missing or empty; VIEW uses the intent data.
     * Any other action, or no action, gives null. From API 33 the stream extras are read through
     * IntentExtrasCompat, and below that through the untyped getters.
     */
    public static Uri extractSharedUri(Intent intent) {
        if (intent == null) return null;
        String action = intent.getAction();
        if (action == null) return null;
        switch (action) {
            case "android.intent.action.SEND":
                if (Build.VERSION.SDK_INT >= 33) {
                    return (Uri) IntentExtrasCompat.getStreamUri(intent);
                }
                return (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
            case "android.intent.action.SEND_MULTIPLE":
                List uris = Build.VERSION.SDK_INT >= 33 ? IntentExtrasCompat.getStreamUris(intent) : intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                return uris != null ? (Uri) CollectionsKt.firstOrNull(uris) : null;
            case "android.intent.action.VIEW":
                return intent.getData();
            default:
                return null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        // Posts a task to the decor view to run after 30 seconds: DelayedRunnable's kind 11, which
        // cannot compile (see README, files left out), so the same step is posted here.
        getWindow().getDecorView().postDelayed(() -> { if (!isFinishing()) finish(); }, 30000L);

        // The URI acts only as a gate here; the fragment receives the full intent, not this value.
        Uri sharedUri = extractSharedUri(getIntent());
        if (sharedUri == null) {
            finish();
            return;
        }

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding again would put a second fragment in the
        // container.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");

            FragmentTransaction fragmentT = supportFragmentManager.beginTransaction();

            BaseFragment fragment2 = new FileImportFragment();
            Bundle args = new Bundle();
            args.putParcelable("intent", getIntent());
            fragment2.setArguments(args);

            fragmentT.replace(R.id.container, fragment2, null);

            fragmentT.commit();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this intent instead of the
        // launch intent.
        setIntent(intent);
        Uri sharedUri = extractSharedUri(intent);
        // Intents without a URI are ignored, and the current import stays as it is.
        if (sharedUri == null) return;

        List list = getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(list, "getFragments(...)");

        // Only the first fragment is examined; if it is not a FileImportFragment, the new intent
        // is not forwarded.
        BaseFragment baseFragment = (BaseFragment) CollectionsKt.firstOrNull(list);
        if (baseFragment != null) {
            FileImportFragment importFragment = baseFragment instanceof FileImportFragment ? (FileImportFragment) baseFragment : null;
            if (importFragment != null) {
                importFragment.getViewModel().handleIntent(intent);
            }
        }
    }
}
