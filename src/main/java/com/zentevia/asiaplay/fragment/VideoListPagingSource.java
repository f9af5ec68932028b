/*
 * Pages through videos by passing each window request to a supplied VideoListGettable, wrapping
 * the listener in a VideoListCallback that converts the videos into program entries.
 */
package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;

import java.util.List;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.contract.ItemListGettable;
import com.zentevia.asiaplay.tool.VideoListGettable;

public class VideoListPagingSource implements ItemListGettable<ProgramWrap> {
    @Override
    public boolean supportPaging() {
        return true;
    }

    public final VideoListGettable videoListApi;

    public VideoListPagingSource(VideoListGettable videoListApi) {
        this.videoListApi = videoListApi;
    }

    @Override
    public void getItemList(List<String> hqTvBlackListKeyValueA, int rowIndexIt, int count
        , CompatibleItemListCallback<ProgramWrap> listener
    ) {
        VideoListCallback videoListCallback = new VideoListCallback(listener);
        videoListApi.getVideoItemList(rowIndexIt, count, videoListCallback);
    }

}
