package app.backup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable device record; its constructor enforces field limits so invalid records are never
 * created.
 */
public final class DeviceInfo {
    public final boolean autoLogin;

    public final String backupLocation;

    public final String cameraLocation;
    public final int deviceId;

    public final String deviceName;

    public final String dynamicUrl;

    public final String fileLocation;
    public final boolean linkReady;

    public final String localUrl;
    public final boolean photoBackup;

    public final String productId;

    public final String pwdHash;

    public final String status;

    public final String username;

    /**
     * productId, deviceName and dynamicUrl must be non-null, since their lengths or emptiness are
     * checked; the other strings may be null.
     */
    public DeviceInfo(int deviceId, String productId, String deviceName, String dynamicUrl, String localUrl, boolean linkReady, String status, boolean autoLogin, String username, String pwdHash, boolean photoBackup, String backupLocation, String fileLocation, String cameraLocation) {
        this.deviceId = deviceId;
        this.productId = productId;
        this.deviceName = deviceName;
        this.dynamicUrl = dynamicUrl;
        this.localUrl = localUrl;
        this.linkReady = linkReady;
        this.status = status;
        this.autoLogin = autoLogin;
        this.username = username;
        this.pwdHash = pwdHash;
        this.photoBackup = photoBackup;
        this.backupLocation = backupLocation;
        this.fileLocation = fileLocation;
        this.cameraLocation = cameraLocation;
        // Checks run after assignment but throw before the object is returned, so a failing record
        // is never visible. productId is limited to 20 characters.
        if (productId.length() > 20) {
            throw new IllegalArgumentException("productid 长度不能超过20".toString());
        }
        // deviceName is limited to 20 characters as well.
        if (deviceName.length() > 20) {
            throw new IllegalArgumentException("devicename 长度不能超过20".toString());
        }
        // dynamicUrl must not be empty.
        if (StringUtils.isEmpty(dynamicUrl)) {
            throw new IllegalArgumentException("dynamicurl 不能为空".toString());
        }
    }

    /**
     * Compares every field in declaration order; cheap numeric and boolean fields are interleaved
     * with the string comparisons.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        if (this.deviceId != deviceInfo.deviceId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productId, deviceInfo.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceName, deviceInfo.deviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dynamicUrl, deviceInfo.dynamicUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localUrl, deviceInfo.localUrl)) {
            return false;
        }
        if (this.linkReady != deviceInfo.linkReady) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, deviceInfo.status)) {
            return false;
        }
        if (this.autoLogin != deviceInfo.autoLogin) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, deviceInfo.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pwdHash, deviceInfo.pwdHash)) {
            return false;
        }
        if (this.photoBackup != deviceInfo.photoBackup) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backupLocation, deviceInfo.backupLocation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileLocation, deviceInfo.fileLocation)) {
            return false;
        }
        return Intrinsics.areEqual(this.cameraLocation, deviceInfo.cameraLocation);
    }

    /**
     * The 31-multiplier chain must cover exactly the fields that equals compares; nullable strings
     * contribute 0 when null.
     */
    @Override
    public final int hashCode() {
        int r = Strings.combine(Strings.combine(Strings.combine(Integer.hashCode(this.deviceId) * 31, 31, this.productId), 31, this.deviceName), 31, this.dynamicUrl);
        String str = this.localUrl;
        int c = (Boolean.hashCode(this.linkReady) + ((r + (str == null ? 0 : str.hashCode())) * 31)) * 31;
        String str2 = this.status;
        int c2 = (Boolean.hashCode(this.autoLogin) + ((c + (str2 == null ? 0 : str2.hashCode())) * 31)) * 31;
        String str3 = this.username;
        int hashCode = (c2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.pwdHash;
        int r2 = Strings.combine((Boolean.hashCode(this.photoBackup) + ((hashCode + (str4 == null ? 0 : str4.hashCode())) * 31)) * 31, 31, this.backupLocation);
        String str5 = this.fileLocation;
        int hashCode2 = (r2 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.cameraLocation;
        return hashCode2 + (str6 != null ? str6.hashCode() : 0);
    }

    /**
     * Output includes pwdHash as stored, so this string must not go anywhere that is meant to
     * exclude hashed credentials.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeviceInfo(deviceid=");
        sb.append(this.deviceId);
        sb.append(", productid=");
        sb.append(this.productId);
        sb.append(", devicename=");
        sb.append(this.deviceName);
        sb.append(", dynamicurl=");
        sb.append(this.dynamicUrl);
        sb.append(", localurl=");
        sb.append(this.localUrl);
        sb.append(", linkisready=");
        sb.append(this.linkReady);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", autologin=");
        sb.append(this.autoLogin);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", pwdhashvalue=");
        sb.append(this.pwdHash);
        sb.append(", photobackup=");
        sb.append(this.photoBackup);
        sb.append(", backuplocation=");
        sb.append(this.backupLocation);
        sb.append(", filelocation=");
        sb.append(this.fileLocation);
        sb.append(", cameralocation=");
        sb.append(this.cameraLocation);
        sb.append(")");
        return sb.toString();
    }
}
