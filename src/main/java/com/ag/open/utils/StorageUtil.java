/*
 * Picks a base directory for AgConstant: the external storage root when it is mounted, otherwise
 * the app's cache directory.
 */
package com.ag.open.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class StorageUtil {

    /**
     * Only the fully mounted state counts, so read-only or removed storage falls back to the cache
     * directory.
     */
    public static boolean isSDCardExists() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static File getStorageDir(Context context) {
        File sdDir;
        if (isSDCardExists()) {
            sdDir = Environment.getExternalStorageDirectory();// 获取外部存储目录
            Log.i(AgConstant.TAG, "sdDir--存在-:");
        } else {
            // Fallback location when external storage is unavailable.
            sdDir = context.getCacheDir();
        }
        Log.i(AgConstant.TAG, "sdDir---:" + sdDir.getName());
        return sdDir;
    }

}
