/*
 * Converts a video-list reply into the wrapped program entries an item-list callback expects,
 * labelling them with a localized type chosen from the device's default locale. Failures are
 * forwarded with their details unchanged.
 */
package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleVideoListCallback;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class VideoListCallback extends CompatibleVideoListCallback {
    public final CompatibleItemListCallback<ProgramWrap> callback;

    public VideoListCallback(CompatibleItemListCallback<ProgramWrap> listener) {
        super();
        this.callback = listener;
    }

    @Override
    public void onFailure(int statusCode, JSONObject response, String responseBody, Throwable error) {
        // Unlike ContinueWatchCallback, this class does not null-check the listener, so one must
        // be supplied.
        callback.onFailure(statusCode, response, responseBody, error);
    }

    @Override
    public void onSuccess(List<Video> arg) {
        ArrayList<ProgramWrap> result = ProgramModelUtils.wrapLocalizedVideoList(arg, ProgramModelUtils.getLocalizedType(Locale.getDefault()));
        // A null conversion result is replaced by an empty list, so the listener never receives
        // null on success.
        VideoListCallback.this.callback.onSuccess(result != null ? result : new ArrayList<>());
    }
}
