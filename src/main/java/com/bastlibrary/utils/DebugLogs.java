/*
 * Sends messages to Logcat at error or debug level under one fixed tag.
 */
package com.bastlibrary.utils;

import android.util.Log;

/**
 * describe:调试日志
 */
public class DebugLogs {
    private static final String TAG = "DebugLogs";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
