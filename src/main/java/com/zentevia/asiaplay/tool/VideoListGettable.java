package com.zentevia.asiaplay.tool;

import com.zentevia.asiaplay.cloud.model.Video;

import java.util.List;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ItemFactory;
import unnamed.VideoListCallback;

public interface VideoListGettable extends ItemFactory<Video> {

    @Override
    public boolean supportPaging();

    public void getVideoItemList(int offset, int size, VideoListCallback videoListCallback);

    @Override
    public void getItemList(List<String> idList, int offset, int size, ApiCallback<Video> apiCallback);

    /**
     * Returns true for any argument, including null.
     */
    static boolean isCompatibilityEnabled(VideoListGettable videoListGettable) {
        return true;
    }

    /**
     * idList is not used; only offset and size reach getVideoItemList. onSuccess tolerates a null
     * callback, but onFailure calls it directly, so a null callback must not reach the failure
     * path.
     */
    static void fetchVideoItemList(VideoListGettable videoListGettable, List idList, int offset, int size, final ApiCallback compatibleVideoListCallback) {
        videoListGettable.getVideoItemList(offset, size, new VideoListCallback() {
            @Override
            public void onFailure(int statusCode, JSONObject errorResponse, String responseString, Throwable throwable) {
                compatibleVideoListCallback.onFailure(statusCode, errorResponse, responseString, throwable);
            }

            @Override
            public void onSuccess(List<Video> videoList) {
                do {
                    if (compatibleVideoListCallback == null)
                        break;
                    compatibleVideoListCallback.onSuccess(videoList);

                } while (false);
            }
        });
    }

}
