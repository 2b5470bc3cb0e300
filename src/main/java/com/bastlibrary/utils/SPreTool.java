/*
 * Reads string values from the context's default SharedPreferences through one shared instance
 * created when the class loads.
 */
package com.bastlibrary.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * describe:SharedPreferences 存取
 */
public class SPreTool {
    private static final SPreTool instance = new SPreTool();

    public static SPreTool getInstance() {
        return instance;
    }

    /**
     * 未存时为 ""
     */
    public String getStringValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
