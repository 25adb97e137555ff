/*
 * Writes each message to the error log under the fixed tag ccwan.
 */
package com.valvanex.ccwan.util;

import android.util.Log;

public class LogUtils {
    public static void e(String msg) {
        Log.e("ccwan", msg);
    }
}
