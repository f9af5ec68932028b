/*
 * Binds the download-row view holder's public view fields to views in the inflated row layout and
 * clears them again. The constructor looks up each required view by id in the given source view,
 * checks it against the field's declared type, and stores it on the holder. The quoted field name
 * in each lookup is used in the error message if a view is missing or has the wrong type. unbind()
 * nulls every one of those fields and can run only once per binding.
 */
package com.zentevia.asiaplay.adapter.downloadToWatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.dtw.view.CPDownloadProgressIndicatorView;

public class MyDownloadListRecyclerAdapter$MyDownloadListItemRecyclerViewHolder_ViewBinding implements Unbinder {
    public MyDownloadListRecyclerAdapter.MyDownloadListItemRecyclerViewHolder target;

    /**
     * Must run after the row layout is inflated, since every lookup searches the source view's
     * hierarchy and fails for an id it does not contain.
     */
    public MyDownloadListRecyclerAdapter$MyDownloadListItemRecyclerViewHolder_ViewBinding(MyDownloadListRecyclerAdapter.MyDownloadListItemRecyclerViewHolder target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_container, "field 'rootView'", LinearLayout.class);
        target.mCPDownloadProgressIndicatorView = Utils.findRequiredViewAsType(source, R.id.dtw_download_progress_indicator_view, "field 'mCPDownloadProgressIndicatorView'", CPDownloadProgressIndicatorView.class);
        target.mDtwListItemRightContainer = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_right_container, "field 'mDtwListItemRightContainer'", RelativeLayout.class);
        target.mDtwListItemHeaderTxt = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_header_txt, "field 'mDtwListItemHeaderTxt'", TextView.class);
        target.mDtwListItemOrderTypeTxt = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_order_txt, "field 'mDtwListItemOrderTypeTxt'", TextView.class);
        target.mDtwListItemValidTimeTxt = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_valid_time_txt, "field 'mDtwListItemValidTimeTxt'", TextView.class);
        target.mDtwListItemProgessTxt = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_progess_txt, "field 'mDtwListItemProgessTxt'", TextView.class);
        target.mDtwListItemMoreDetails = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_more_details, "field 'mDtwListItemMoreDetails'", ImageView.class);
        target.mDtwEditModeCheckBox = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_edit_mode_check_box, "field 'mDtwEditModeCheckBox'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        MyDownloadListRecyclerAdapter.MyDownloadListItemRecyclerViewHolder target = this.target;
        // The target is cleared just below, so a second unbind() finds null here and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's strong references to the row's views after
        // unbinding.
        target.rootView = null;
        target.mCPDownloadProgressIndicatorView = null;
        target.mDtwListItemRightContainer = null;
        target.mDtwListItemHeaderTxt = null;
        target.mDtwListItemOrderTypeTxt = null;
        target.mDtwListItemValidTimeTxt = null;
        target.mDtwListItemProgessTxt = null;
        target.mDtwListItemMoreDetails = null;
        target.mDtwEditModeCheckBox = null;
    }
}
