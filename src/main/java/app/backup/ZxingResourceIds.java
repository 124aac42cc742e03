/*
 * Holds named int constants and no behaviour; being abstract, the class cannot be instantiated
 * directly. Because the fields are compile-time constants, their values are copied into every
 * class that reads them, so a changed value reaches a caller only once that caller is recompiled.
 */
package app.backup;

public abstract class ZxingResourceIds {
    public static final int app_version = 2131755048;
    public static final int define_zxingandroidembedded = 2131755163;
    public static final int library_zxingandroidembedded_author = 2131755357;
    public static final int library_zxingandroidembedded_authorWebsite = 2131755358;
    public static final int library_zxingandroidembedded_isOpenSource = 2131755359;
    public static final int library_zxingandroidembedded_libraryDescription = 2131755360;
    public static final int library_zxingandroidembedded_libraryName = 2131755361;
    public static final int library_zxingandroidembedded_libraryVersion = 2131755362;
    public static final int library_zxingandroidembedded_libraryWebsite = 2131755363;
    public static final int library_zxingandroidembedded_licenseId = 2131755364;
    public static final int library_zxingandroidembedded_repositoryLink = 2131755365;
    public static final int status_bar_notification_info_overflow = 2131755687;
    public static final int zxing_app_name = 2131755771;
    public static final int zxing_button_ok = 2131755772;
    public static final int zxing_msg_camera_framework_bug = 2131755773;
    public static final int zxing_msg_default_status = 2131755774;

    public ZxingResourceIds() {
    }
}
