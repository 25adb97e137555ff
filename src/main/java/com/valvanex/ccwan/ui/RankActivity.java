package com.valvanex.ccwan.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/** The rank screen: type 0 is the ranking, 1 the new games. */
public class RankActivity extends AppCompatActivity {
    public static void startSelf(Context context, int type, String edition) {
        context.startActivity(new Intent(context, RankActivity.class).putExtra("type", type).putExtra("edition", edition));
    }
}
