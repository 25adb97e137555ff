package com.valvanex.ccwan.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/** A game's details, for the game id in the extra "gid". */
public class GameDetailsLIActivity extends AppCompatActivity {
    public static void startSelf(Context context, String gid) {
        context.startActivity(new Intent(context, GameDetailsLIActivity.class).putExtra("gid", gid));
    }
}
