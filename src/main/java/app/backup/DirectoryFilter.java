/*
 * Used as a FileFilter, it keeps only directories; plain files and nonexistent paths are rejected.
 */
package app.backup;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFilter implements FileFilter {
    // 仅接受目录，排除文件
    @Override
    public final boolean accept(File pathname) {
        return pathname.isDirectory(); // 返回 true 表示保留目录，false 表示跳过文件
    }
}
