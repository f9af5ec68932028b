package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.cloud.model.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.JsonCallback;
import unnamed.ProgramUtil;

/**
 * callback must be non-null, because both outcomes call it without a check.
 */
public class VideoListCallback extends JsonCallback {
    public final ApiCallback callback;

    public VideoListCallback(ApiCallback listener) {
        super();
        this.callback = listener;
    }

    @Override
    public void onFailure(int statusCode, JSONObject response, String responseBody, Throwable error) {
        callback.onFailure(statusCode, response, responseBody, error);
    }

    @Override
    public void onSuccess(Object data) {
        List<Video> arg = (List<Video>) data;
        ArrayList wrapList;
        // The default locale is read once per response and used for every video. A null list
        // becomes an empty wrapped list rather than null, and video order is kept.
        ProgramUtil.LocaleInfo localeInfo = ProgramUtil.getLocaleInfo(Locale.getDefault());
        ArrayList list = new ArrayList();
        if (arg != null) {
            ArrayList arrayList = new ArrayList();
            for (Video video : arg) {
                arrayList.add(ProgramUtil.videoToProgram(video, localeInfo));
            }
            wrapList = arrayList;
        } else {
            wrapList = list;
        }
        ArrayList result = ProgramUtil.wrapPrograms(wrapList);
        VideoListCallback.this.callback.onSuccess(result);
    }
}
