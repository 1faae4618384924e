/*
 * Turns debug logging on when an entry named YiLog exists under the directory StorageUtil chooses,
 * and holds the SDK version string.
 */
package com.ag.open.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class AgConstant {

    public static final String TAG = "AgConstant";

    public static void initDebugMode(Context activity) {
        try {
            // The leading slash in the child name is joined onto the parent path, so this resolves
            // to "<storage dir>/YiLog".
            File sdDir = new File(StorageUtil.getStorageDir(activity), "/YiLog");
            Log.i(TAG, sdDir.getAbsolutePath());
            // exists() also accepts a plain file named YiLog, not only a directory.
            if (sdDir.exists()) {
                LogUtil.debugger = true;
            } else {
                LogUtil.debugger = false;
            }
            Log.i(TAG, "debugger--:" + LogUtil.debugger);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * open sdk version
     */
    public static final String OPEN_SDK_VERSION = "1.0.0";
}
