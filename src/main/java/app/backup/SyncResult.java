/*
 * Immutable pair of saved and deleted counts with value-based equals, hashCode and toString.
 */
package app.backup;

public final class SyncResult {
    public final int savedCount;
    public final int deletedCount;

    public SyncResult(int savedCount, int deletedCount) {
        this.savedCount = savedCount;
        this.deletedCount = deletedCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyncResult)) {
            return false;
        }
        SyncResult syncResult = (SyncResult) other;
        // Two results are equal only when both counts match.
        if (this.savedCount != syncResult.savedCount) {
            return false;
        }
        return this.deletedCount == syncResult.deletedCount;
    }

    @Override
    public final int hashCode() {
        // Hashes as saved*31 + deleted, so 2 saved and 3 deleted give 65, and equal pairs always
        // hash alike.
        return Integer.hashCode(this.deletedCount) + (Integer.hashCode(this.savedCount) * 31);
    }

    @Override
    public final String toString() {
        return "SyncResult(savedCount=" + this.savedCount + ", deletedCount=" + this.deletedCount + ")";
    }
}
