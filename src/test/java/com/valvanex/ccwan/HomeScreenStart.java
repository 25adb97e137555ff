/*
 * Points NetWork at the chosen server before the activity exists, then runs Robolectric's paused
 * main looper by hand until the new-game list has rows. It then walks the view tree depth-first,
 * printing every shown text, and renders the window's decor view into a PNG.
 */
package com.valvanex.ccwan;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.valvanex.ccwan.network.NetWork;
import com.valvanex.ccwan.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, not a test (the default test run leaves it out): runs MainActivity against the
 * server at -Dserver, waits for its data, prints what the home screen shows and writes a
 * screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenStart {
    @Test
    public void start() throws Exception {
        // Must come before setupActivity, so that requests made while the activity starts already
        // go to this server.
        NetWork.baseUrl = System.getProperty("server", NetWork.baseUrl);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView games = (RecyclerView) activity.findViewById(R.id.main_rv_newgame);
        // Always runs at least 100 rounds, and up to 500 while the list is empty: from 1 s to 5 s
        // of real sleep.
        for (int i = 0; i < 500 && (i < 100 || games.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The sleep gives OkHttp's threads real time to deliver; the idleFor before it runs
            // whatever they posted to the main looper.
            Thread.sleep(10);
        }
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // createBitmap throws if the width or height is 0; NATIVE graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/home.png"));
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // The loop condition also guards the cast, so leaf views end the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
