/*
 * Permissions that the app explains to the user, each with a display title and a description of
 * its use; the constructor takes the title first.
 */
package app.backup;

public enum PermissionType {
    CAMERA("相机", "扫描二维码添加设备"),
    PHOTO_LIBRARY("相册", "访问相册进行照片备份"),
    WIFI_NETWORK("无线网络", "使用Wi-Fi连接网络"),
    CELLULAR_NETWORK("蜂窝网络", "允许使用蜂窝数据"),
    FILE_ACCESS("文件访问", "上传文件到我的云盘，下载文件保存到手机");
    
    public final String description;
    public final String title;

    PermissionType(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
