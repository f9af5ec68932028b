/*
 * Binds the nine child views of CPDownloadProgressIndicatorView to its public fields, in the
 * ButterKnife style that the view's ButterKnife.bind call relies on. The constructor looks up each
 * id under source and assigns the view, and unbind clears the fields. findRequiredViewAsType
 * throws when an id is absent or has the wrong type, so the layout must contain every id used
 * here.
 */
package com.zentevia.asiaplay.dtw.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;
import com.github.lzyzsd.circleprogress.ArcProgress;

public class CPDownloadProgressIndicatorView_ViewBinding implements Unbinder {
    public CPDownloadProgressIndicatorView target;


    public CPDownloadProgressIndicatorView_ViewBinding(CPDownloadProgressIndicatorView target) {
        // The view itself is the source, because its inflated children live under it.
        this(target, target);

    }

    public CPDownloadProgressIndicatorView_ViewBinding(CPDownloadProgressIndicatorView target, View source){
        this.target = target;

        target.mDtwListItemCoverPic = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_pic, "field 'mDtwListItemCoverPic'", ImageView.class);
        // Looked up as a plain View, so any view type is accepted for this id.
        target.mItemPicCover =Utils.findRequiredView(source, R.id.dtw_list_item_pic_cover,"field 'mItemPicCover'");
        target.mDtwListItemDownloadIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_download_indicator_container, "field 'mDtwListItemDownloadIndicatorContainer'", RelativeLayout.class);
        target.mDtwDownloadProgress = Utils.findRequiredViewAsType(source, R.id.dtw_download_progress, "field 'mDtwDownloadProgress'", ArcProgress.class);
        target.mDtwDownloadStatusIndicatorIcon = Utils.findRequiredViewAsType(source, R.id.dtw_download_status_indicator_icon, "field 'mDtwDownloadStatusIndicatorIcon'", ImageView.class);
        target.mDtwTaskStatusTxt = Utils.findRequiredViewAsType(source, R.id.dtw_task_status, "field 'mDtwTaskStatusTxt'", TextView.class);
        target.mDtwListItemDownloadContainer = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_downloaded_container, "field 'mDtwListItemDownloadContainer'", RelativeLayout.class);
        target.mDtwListItemMiniPlayImg = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_mini_play_btn, "field 'mDtwListItemMiniPlayImg'", ImageView.class);
        target.mContinueWatchBar=Utils.findRequiredViewAsType(source, R.id.continue_watch_progress, "field 'mContinueWatchBar'", ProgressBar.class);



    }

    @Override
    public void unbind() {
        CPDownloadProgressIndicatorView target = this.target;
        // A second unbind throws, because target is nulled by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the view's widget fields are null, so call unbind only once the view no
        // longer updates its display.
        target.mDtwListItemCoverPic = null;
        target.mItemPicCover = null;
        target.mDtwListItemDownloadIndicatorContainer = null;
        target.mDtwDownloadProgress = null;
        target.mDtwDownloadStatusIndicatorIcon = null;
        target.mDtwTaskStatusTxt = null;
        target.mDtwListItemDownloadContainer = null;
        target.mDtwListItemMiniPlayImg = null;
        target.mContinueWatchBar = null;
    }


}
