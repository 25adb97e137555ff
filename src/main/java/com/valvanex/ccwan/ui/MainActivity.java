/*
 * Puts the home fragment for edition "0" into the window's content area, on first creation only.
 */
package com.valvanex.ccwan.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valvanex.ccwan.fragment.MainFragment;

/** The launcher: shows the home screen, edition "0". */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the earlier fragment, so adding another
        // would stack a second copy on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MainFragment.getInstance("0")).commit();
        }
    }
}
