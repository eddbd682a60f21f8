package com.ralbedor.fuyou.utils;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 删除文件；是目录时先删除其中所有文件和子目录，再删除目录本身
     */
    public static void recursionDeleteFile(File file) {
        // listFiles gives null for a plain file or an unreadable directory, which ends the
        // recursion. Delete results are ignored, so a child that fails to delete leaves its parent
        // in place.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                recursionDeleteFile(child);
            }
        }
        file.delete();
    }
}
