package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ItemFactory;
import unnamed.RedeemCodePresenter;

public class VideoListPagingSource implements ItemFactory<ProgramWrap> {
    @Override
    public boolean supportPaging() {
        return true;
    }

    public final RedeemCodePresenter.VideoListProvider videoListApi;

    public VideoListPagingSource(RedeemCodePresenter.VideoListProvider videoListApi) {
        this.videoListApi = videoListApi;
    }

    /**
     * The string list is ignored. Row index and count go to the provider unchanged, and
     * VideoListCallback turns the videos into wrapped programs.
     */
    @Override
    public void getItemList(List<String> hqTvBlackListKeyValueA, int rowIndexIt, int count
        , ApiCallback<ProgramWrap> listener
    ) {
        VideoListCallback videoListCallback = new VideoListCallback(listener);
        videoListApi.getVideoItemList(rowIndexIt, count, videoListCallback);
    }

}
