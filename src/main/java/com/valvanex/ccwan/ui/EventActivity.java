/*
 * Lets other screens open this activity from any Context through startSelf, with a plain Intent;
 * the activity itself adds no behaviour.
 */
package com.valvanex.ccwan.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class EventActivity extends AppCompatActivity {
    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, EventActivity.class));
    }
}
