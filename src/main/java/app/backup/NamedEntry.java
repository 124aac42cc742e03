package app.backup;

public abstract class NamedEntry {
    public final boolean active;
    public EntryQueue owner;
    public long timestamp;
    public final String label;


    public NamedEntry(String label, boolean active) {
        this.label = label;
        this.active = active;
        // -1 until something assigns a real timestamp.
        this.timestamp = -1;
    }

    public abstract long computeValue();

    /**
     * Prints only the label.
     */
    public final String toString() {
        return this.label;
    }
}
