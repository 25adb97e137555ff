package com.valvanex.ccwan.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {
    protected Context context;
    /** The fragment's inflated view, kept across onCreateView calls. */
    protected View fragment_view;
}
