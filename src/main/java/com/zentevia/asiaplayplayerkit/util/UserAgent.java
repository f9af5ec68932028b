/*
 * Builds the player's HTTP user-agent string from the context and the kit's package name.
 */
package com.zentevia.asiaplayplayerkit.util;

import android.content.Context;

import androidx.media3.common.util.Util;

@SuppressWarnings("unused")
public class UserAgent {
    public static String getUserAgent(Context context) {
        return Util.getUserAgent(context, "com.zentevia.asiaplayplayerkit");
    }
}
