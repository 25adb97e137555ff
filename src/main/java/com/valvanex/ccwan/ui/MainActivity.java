package com.valvanex.ccwan.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valvanex.ccwan.fragment.MainFragment;

/** The launcher: shows the home screen for the edition given as the extra "edition" ("0" by default). */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String edition = getIntent().getStringExtra("edition");
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MainFragment.getInstance(edition == null ? "0" : edition))
                    .commit();
        }
    }
}
