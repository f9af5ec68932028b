/*
 * Adapts a video source that only serves offset/size pages to the generic ItemListGettable<Video>
 * contract. getItemList hands off to fetchVideoItemList, which passes only offset and size to
 * getVideoItemList and relays its failure and success to the item-list callback.
 */
package com.zentevia.asiaplay.tool;

import com.zentevia.asiaplay.cloud.model.Video;

import java.util.List;

import org.json.JSONObject;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleVideoListCallback;
import com.zentevia.asiaplay.contract.ItemListGettable;

/**
 * A video list paged by offset and size. An implementation supplies getVideoItemList; paging and
 * the item-list form come from the helpers below.
 */
public interface VideoListGettable extends ItemListGettable<Video> {

    /**
     * Paging is reported as supported because isCompatibilityEnabled returns true for any
     * argument.
     */
    @Override
    default boolean supportPaging() {
        return isCompatibilityEnabled(this);
    }

    public void getVideoItemList(int offset, int size, CompatibleVideoListCallback videoListCallback);

    @Override
    default void getItemList(List<String> idList, int offset, int size, CompatibleItemListCallback<Video> apiCallback) {
        fetchVideoItemList(this, idList, offset, size, apiCallback);
    }

    static boolean isCompatibilityEnabled(VideoListGettable videoListGettable) {
        return true;
    }

    static void fetchVideoItemList(VideoListGettable videoListGettable, List idList, int offset, int size, final CompatibleItemListCallback<Video> compatibleVideoListCallback) {
        videoListGettable.getVideoItemList(offset, size, new CompatibleVideoListCallback() {
            @Override
            public void onFailure(int statusCode, JSONObject errorResponse, String responseString, Throwable throwable) {
                // Failures pass straight through with all four arguments unchanged.
                compatibleVideoListCallback.onFailure(statusCode, errorResponse, responseString, throwable);
            }

            @Override
            public void onSuccess(List<Video> videoList) {
                do {
                    // A null target callback means the result of a successful load is simply
                    // dropped.
                    if (compatibleVideoListCallback == null)
                        break;
                    compatibleVideoListCallback.onSuccess(videoList);

                } while (false);
            }
        });
    }

}
