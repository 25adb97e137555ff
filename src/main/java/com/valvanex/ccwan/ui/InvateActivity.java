/*
 * Declares an activity that adds no behaviour to AppCompatActivity.
 */
package com.valvanex.ccwan.ui;

import android.support.v7.app.AppCompatActivity;

public class InvateActivity extends AppCompatActivity {
}
