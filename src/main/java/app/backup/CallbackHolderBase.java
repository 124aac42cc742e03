/*
 * Abstract fragment base that collects callbacks in insertion order; adding the same callback
 * twice keeps a single entry.
 */
package app.backup;

import java.util.LinkedHashSet;

public abstract class CallbackHolderBase extends BaseFragment {
    public final LinkedHashSet callbacks = new LinkedHashSet<>();

    public void addCallback(Callback callback) {
        this.callbacks.add(callback);
    }
}
