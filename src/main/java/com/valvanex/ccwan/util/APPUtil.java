package com.valvanex.ccwan.util;

import android.content.Context;

import com.valvanex.ccwan.R;

public class APPUtil {
    /** The app's agent id, a setting that ships with the app. */
    public static String getAgentId(Context context) {
        return context.getString(R.string.agent_id);
    }
}
