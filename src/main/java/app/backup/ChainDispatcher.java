/*
 * Takes kind 2 for ViewGroupHost widgets and kind 3 for any other widget, and on resolve passes
 * each dependent listener to its own update.
 */
package app.backup;

import java.util.ArrayList;

// Dependency node that resolves once and then notifies its dependents.
public class ChainDispatcher extends ResolveNode {
    public int auxValue;

    public ChainDispatcher(ViewHost widget) {
        super(widget);
        if (widget instanceof ViewGroupHost) {
            this.kind = 2;
        } else {
            this.kind = 3;
        }
    }

    @Override
    public final void resolve(int value) {
        // Every later call returns here, so the first value is kept and the dependents hear of it
        // only once.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (ChainListener listener : (ArrayList<ChainListener>) this.dependents) {
            listener.update(listener);
        }
    }

}
