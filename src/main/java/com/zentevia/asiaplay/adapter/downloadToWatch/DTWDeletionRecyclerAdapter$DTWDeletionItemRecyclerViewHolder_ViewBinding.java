/*
 * Wires each view field of a deletion-list row holder to the matching view in the inflated row,
 * looking each one up by resource id in the constructor, and clears those same fields in unbind.
 * The row passed in must contain every listed id, and unbind may be called at most once per
 * binding.
 */
package com.zentevia.asiaplay.adapter.downloadToWatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class DTWDeletionRecyclerAdapter$DTWDeletionItemRecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  public DTWDeletionRecyclerAdapter.DTWDeletionItemRecyclerViewHolder target;

  public DTWDeletionRecyclerAdapter$DTWDeletionItemRecyclerViewHolder_ViewBinding(
      DTWDeletionRecyclerAdapter.DTWDeletionItemRecyclerViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field when the id is absent from
    // source. The typed variant also throws when the view is not of the given class.
    target.rootView = Utils.findRequiredView(source, R.id.dtw_list_item_container, "field 'rootView'");
    target.mPoster = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'mPoster'", ImageView.class);
    target.mDtwListItemRightContainer = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_right_container, "field 'mDtwListItemRightContainer'", RelativeLayout.class);
    target.mDtwListItemHeaderTxt = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_header_txt, "field 'mDtwListItemHeaderTxt'", TextView.class);
    target.mDtwListItemOrderTypeTxt = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_order_txt, "field 'mDtwListItemOrderTypeTxt'", TextView.class);
    target.mDtwListItemValidTimeTxt = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_valid_time_txt, "field 'mDtwListItemValidTimeTxt'", TextView.class);
    target.mDtwListItemProgessTxt = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_progess_txt, "field 'mDtwListItemProgessTxt'", TextView.class);
    target.mDtwEditModeCheckBox = Utils.findRequiredViewAsType(source, R.id.dtw_list_item_edit_mode_check_box, "field 'mDtwEditModeCheckBox'", AppCompatCheckBox.class);
    target.mCover = Utils.findRequiredView(source, R.id.cover, "field 'mCover'");
  }

  @Override
  public void unbind() {
    DTWDeletionRecyclerAdapter.DTWDeletionItemRecyclerViewHolder target = this.target;
    // Target is read and cleared before any field is touched, so a repeated unbind throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mPoster = null;
    target.mDtwListItemRightContainer = null;
    target.mDtwListItemHeaderTxt = null;
    target.mDtwListItemOrderTypeTxt = null;
    target.mDtwListItemValidTimeTxt = null;
    target.mDtwListItemProgessTxt = null;
    target.mDtwEditModeCheckBox = null;
    target.mCover = null;
  }
}
