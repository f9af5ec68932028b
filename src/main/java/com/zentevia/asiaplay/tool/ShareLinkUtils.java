/*
 * Builds a shareable media page link for a program and passes it, with the program title, to a
 * callback. appendUtmParams adds the tracking query parameters, and shareProgramLink picks the
 * model and calls it.
 */
package com.zentevia.asiaplay.tool;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.deeplink.DeepLinkUtils;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;

public class ShareLinkUtils {

    /**
     * Existing query parameters are kept, and the two new ones are appended encoded: media/42 with
     * source mail becomes media/42?utm_source=mail&utm_medium=sh.
     */
    public static String appendUtmParams(String link, String utmSource) {
        Uri uri = Uri.parse(link);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("utm_source", utmSource).appendQueryParameter
                ("utm_medium", "sh");
        return builder.build().toString();
    }

    public static void shareProgramLink(Context context, GenericProgramModel model, String
            utmSource, final GenericItemPageHelper.LocalShareLinkCreateListener
                                                callback) {
        // A null model or context returns without calling back, but callback itself must be
        // non-null.
        if (model == null || context == null) {
            return;
        }
        // A selected child replaces the parent, so both the id and the title come from it.
        if (model.selectedChild != null) {
            model = model.selectedChild;
        }
        String mediaPageLink = appendUtmParams(DeepLinkUtils.getMediaPageLink(model.id), utmSource);
        if (!TextUtils.isEmpty(mediaPageLink)) {
            callback.onShareLinkCreated(mediaPageLink, model.title);
        }
    }
}
