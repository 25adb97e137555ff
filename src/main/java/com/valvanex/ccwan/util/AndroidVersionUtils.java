package com.valvanex.ccwan.util;

import android.os.Build;

public class AndroidVersionUtils {
    /** Whether this is Android 5.0 (Lollipop) or later. */
    public static boolean overLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
