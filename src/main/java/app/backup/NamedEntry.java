/*
 * Abstract base for a labelled entry. Subclasses supply computeValue, the label doubles as
 * toString, timestamp starts at -1 and owner starts null.
 */
package app.backup;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class NamedEntry {
    public final boolean active;
    public TaskQueue owner;
    public long timestamp;
    public final String label;


    public NamedEntry(String label, boolean active) {
        this.label = label;
        this.active = active;
        this.timestamp = -1;
    }

    public abstract long computeValue();

    public final String toString() {
        return this.label;
    }
}
