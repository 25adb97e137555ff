/*
 * Starts an activity by class from the given Context, using a plain explicit Intent with no
 * extras.
 */
package com.valvanex.ccwan.util;

import android.content.Context;
import android.content.Intent;

public class Util {
    /** Opens the given activity. */
    public static void skip(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
