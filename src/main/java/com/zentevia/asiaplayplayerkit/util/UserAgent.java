package com.zentevia.asiaplayplayerkit.util;

import android.content.Context;

import unnamed.AudioConstants;

@SuppressWarnings("unused")
public class UserAgent {
    public static String getUserAgent(Context context) {
        // The kit's own package name is passed, not the host app's.
        return AudioConstants.getUserAgent(context, "com.zentevia.asiaplayplayerkit");
    }
}
