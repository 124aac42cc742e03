/*
 * Launcher that starts an activity-result request registered under a key in an
 * ActivityResultRegistry. launch2 looks up the request code for the key, marks the key as launched
 * and calls onLaunch with the contract and input; unregister removes the key from the registry.
 */
package app.backup;

import androidx.activity.result.ActivityResultRegistry;

public final class ResultLauncher
extends LauncherBase {
    /**
     * Chooses a switch branch in launch2, but both branches behave the same.
     */
    public final int kind;
    public final ActivityResultRegistry registry;
    public final String key;
    public final CoroutineBuilders contract;

    public ResultLauncher(ActivityResultRegistry registry, String string, CoroutineBuilders contract, int n) {
        super();
        this.kind = n;
        this.registry = registry;
        this.key = string;
        this.contract = contract;
    }

    @Override
    public void launch2(Object object) {
        switch (this.kind) {
            case 0: {
                ActivityResultRegistry registry = this.registry;
                Integer requestCode = (Integer) registry.mKeyToRc.get(this.key);
                CoroutineBuilders contract = this.contract;
                // A key missing from the registry's key-to-request-code map fails with an
                // IllegalStateException that names the contract and the input.
                if (requestCode == null) {
                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + object + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                // The key is added before onLaunch runs; if onLaunch throws, the key is removed
                // and the exception propagates, so a failed launch leaves no launched key behind.
                registry.mLaunchedKeys.add(this.key);
                try {
                    registry.onLaunch(requestCode, contract, object);
                    return;
                }
                catch (Exception e) {
                    registry.mLaunchedKeys.remove(this.key);
                    throw e;
                }
            }
            default: {
                ActivityResultRegistry registry = this.registry;
                Integer requestCode = (Integer) registry.mKeyToRc.get(this.key);
                CoroutineBuilders contract = this.contract;
                if (requestCode == null) {
                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + object + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                registry.mLaunchedKeys.add(this.key);
                try {
                    registry.onLaunch(requestCode, contract, object);
                    return;
                }
                catch (Exception e) {
                    registry.mLaunchedKeys.remove(this.key);
                    throw e;
                }
            }
        }
    }

    /**
     * Passes this launcher's key to the registry's unregister.
     */
    public void unregister() {
        this.registry.unregister(this.key);
    }
}
