/*
 * Keeps the saved state for a lazily created set of handles. restoreState pulls this provider's
 * bundle out of the registry once, merges it over any state kept earlier and marks the holder as
 * restored. saveState writes that kept state together with a fresh bundle from each handle entry,
 * then clears the restored mark so the next restoreState reads the registry again.
 */
package app.backup;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateHandlesHolder implements StateSnapshotProvider {
    public final LazyValue handlesProvider;
    public boolean restored;
    public Bundle restoredState;
    public final StateRegistry savedStateRegistry;

    public SavedStateHandlesHolder(StateRegistry savedStateRegistry, ModelStoreOwner viewModelStoreOwner) {
        Intrinsics.checkNotNullParameter(savedStateRegistry, "savedStateRegistry");
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        this.savedStateRegistry = savedStateRegistry;
        // The handles container is created only on the first getValue, using the view-model store
        // owner.
        this.handlesProvider = new LazyValue(new CacheDirFactory(6, viewModelStoreOwner));
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        Bundle bundle2 = this.restoredState;
        if (bundle2 != null) {
            // Kept state is copied in first, so a live handle's bundle replaces an older entry
            // stored under the same key.
            bundle.putAll(bundle2);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedMapCache) this.handlesProvider.getValue()).map.entrySet()) {
            String str = (String) entry.getKey();
            Bundle saveState = ((SavedStateEntry) entry.getValue()).provider.saveState();
            // A handle whose saved state is Bundle.EMPTY adds no entry, so unchanged handles do
            // not add keys.
            if (!Intrinsics.areEqual(saveState, Bundle.EMPTY)) {
                bundle.putBundle(str, saveState);
            }
        }
        // Clearing the mark lets the next restoreState consume the registry again.
        this.restored = false;
        return bundle;
    }

    public final void restoreState() {
        // The guard consumes the registry's bundle only once until saveState resets the mark.
        if (!this.restored) {
            Bundle consumed = this.savedStateRegistry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle bundle = new Bundle();
            Bundle bundle2 = this.restoredState;
            if (bundle2 != null) {
                bundle.putAll(bundle2);
            }
            if (consumed != null) {
                // Values from the registry replace older entries with the same key, and a null
                // result leaves the kept state as it was.
                bundle.putAll(consumed);
            }
            this.restoredState = bundle;
            this.restored = true;
            // forces the lazily created handles container
            LinkedMapCache linkedMapCache = (LinkedMapCache) this.handlesProvider.getValue();
        }
    }
}
