/*
 * Immutable record of one scan of a product directory, holding ids, times, status and an error
 * message, with value-based equals, hashCode and toString. The constructor fixes sessionId at 0,
 * status at IN_PROGRESS and errorMessage at null, so only the product id, the directory and the
 * two times vary.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

public final class ScanSession {
    public final long sessionId;
    public final String productId;
    public final String scanDirectory;
    public final long startTime;
    public final long endTime;
    public final ScanStatus status;
    public final String errorMessage;

    /**
     * Throws a NullPointerException when either string is null; the two longs are stored as given,
     * with no check that end follows start.
     */
    public ScanSession(String string, String string2, long l, long l2) {
        ScanStatus scanStatus = ScanStatus.IN_PROGRESS;
        Intrinsics.checkNotNullParameter((Object)string, "productid");
        Intrinsics.checkNotNullParameter((Object)string2, "scanDirectory");
        this.sessionId = 0L;
        this.productId = string;
        this.scanDirectory = string2;
        this.startTime = l;
        this.endTime = l2;
        this.status = scanStatus;
        this.errorMessage = null;
    }

    /**
     * Two sessions are equal only when all seven fields match; the strings are compared with
     * Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScanSession)) {
            return false;
        }
        object = (ScanSession)object;
        if (this.sessionId != ((ScanSession)object).sessionId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productId, ((ScanSession)object).productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scanDirectory, ((ScanSession)object).scanDirectory)) {
            return false;
        }
        if (this.startTime != ((ScanSession)object).startTime) {
            return false;
        }
        if (this.endTime != ((ScanSession)object).endTime) {
            return false;
        }
        if (this.status != ((ScanSession)object).status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, ((ScanSession)object).errorMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in field order with a multiplier of 31, so equal sessions get equal
        // hashes.
        int n = ObjectUtils.hashWithString(ObjectUtils.hashWithString(Long.hashCode(this.sessionId) * 31, 31, this.productId), 31, this.scanDirectory);
        n = (Long.hashCode(this.startTime) + n) * 31;
        // the three zero counters (totalFiles, successCount, failedCount)
        n = ObjectUtils.hashWithInt(0, ObjectUtils.hashWithInt(0, ObjectUtils.hashWithInt(0, (Long.hashCode(this.endTime) + n) * 31, 31), 31), 31);
        n = (this.status.hashCode() + n) * 31;
        String string = this.errorMessage;
        // A null error message adds 0 to the hash.
        int n2 = string == null ? 0 : string.hashCode();
        return n + n2;
    }

    @Override
    public final String toString() {
        // The text uses the name ScanSessionEntity and the key productid, and prints totalFiles,
        // successCount and failedCount as 0, matching the constant zeros in hashCode.
        StringBuilder stringBuilder = new StringBuilder("ScanSessionEntity(id=").append(this.sessionId).append(", ");
        stringBuilder.append("productid=").append(this.productId).append(", scanDirectory=");
        stringBuilder.append(this.scanDirectory).append(", startTime=").append(this.startTime).append(", endTime=").append(this.endTime).append(", totalFiles=");
        stringBuilder.append(0).append(", successCount=").append(0).append(", failedCount=").append(0).append(", scanStatus=");
        stringBuilder.append(this.status).append(", errorMessage=").append(this.errorMessage).append(")");
        return stringBuilder.toString();
    }
}
