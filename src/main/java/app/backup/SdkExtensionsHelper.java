/*
 * Shared instance that reads the platform SdkExtensions version for a given SDK level;
 * SdkExtensions exists only from API 30.
 */
package app.backup;

import android.os.ext.SdkExtensions;

public final class SdkExtensionsHelper {
    public static final SdkExtensionsHelper instance = new SdkExtensionsHelper();

    public final int getExtensionVersion(int i) {
        int extensionVersion;
        extensionVersion = SdkExtensions.getExtensionVersion(i);
        return extensionVersion;
    }
}
