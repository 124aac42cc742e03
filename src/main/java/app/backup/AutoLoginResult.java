package app.backup;

/**
 * A device's auto-login: its token and server URL, and the account fields the token carries.
 */
public final class AutoLoginResult {
    public final String token;
    public final String serverUrl;
    public final String deviceName;
    public final String uncPath;
    public final String remoteRoot;
    public final String photoFolderName;
    public final String fileFolderName;

    /**
     * These are seven strings in a fixed order, so swapping two arguments still compiles. Keep
     * callers in this order.
     */
    public AutoLoginResult(String token, String serverUrl, String deviceName, String uncPath, String remoteRoot,
                           String photoFolderName, String fileFolderName) {
        this.token = token;
        this.serverUrl = serverUrl;
        this.deviceName = deviceName;
        this.uncPath = uncPath;
        this.remoteRoot = remoteRoot;
        this.photoFolderName = photoFolderName;
        this.fileFolderName = fileFolderName;
    }
}
