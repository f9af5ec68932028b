/*
 * Wires the deletion dialog's views to the fragment fields by id and casts each to its declared
 * type. The three clickable views (select-all, delete, cancel) get debounced listeners that call
 * the fragment's handlers, and those views are kept so unbind can detach them. The fragment binds
 * this in onCreateView and calls unbind from onDestroyView.
 */
package com.zentevia.asiaplay.fragment.downloadToWatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class DTWDeletionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  public DTWDeletionFragment target;

  public View selectAllView;

  public View deleteView;

  public View cancelView;

  public DTWDeletionFragment_ViewBinding(final DTWDeletionFragment target, View source) {
    this.target = target;

    View view;
    target.mDTWSpaceDiagram = Utils.findRequiredViewAsType(source, R.id.dtw_space_diagram, "field 'mDTWSpaceDiagram'", ViewGroup.class);
    target.mDtwList = Utils.findRequiredViewAsType(source, R.id.dtw_list, "field 'mDtwList'", RecyclerView.class);
    target.mDtwDeviceNameTxt = Utils.findRequiredViewAsType(source, R.id.dtw_device_name, "field 'mDtwDeviceNameTxt'", TextView.class);
    target.mSpaceProgress = Utils.findRequiredViewAsType(source, R.id.space_progress, "field 'mSpaceProgress'", ProgressBar.class);
    target.mUsedSizeTxt = Utils.findRequiredViewAsType(source, R.id.used_size, "field 'mUsedSizeTxt'", TextView.class);
    target.mOthersSizeTxt = Utils.findRequiredViewAsType(source, R.id.others_size, "field 'mOthersSizeTxt'", TextView.class);
    target.mAvailableSizeTxt = Utils.findRequiredViewAsType(source, R.id.available_size, "field 'mAvailableSizeTxt'", TextView.class);
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectBtn' and method 'onSelectAllClick'");
    target.mSelectBtn = Utils.castView(view, R.id.select_all, "field 'mSelectBtn'", TextView.class);
    selectAllView = view;
    // DebouncingOnClickListener passes taps through doClick, so rapid repeat taps do not re-enter
    // the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mDeletionView' and method 'onDeleteMoviesBtnClicked'");
    target.mDeletionView = Utils.castView(view, R.id.btn_del, "field 'mDeletionView'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteMoviesBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelBtnClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
  }

  /**
   * May run only once: a second call throws IllegalStateException. It nulls every bound field and
   * removes the click listeners so the views no longer reference the fragment.
   */
  @Override
  public void unbind() {
    DTWDeletionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDTWSpaceDiagram = null;
    target.mDtwList = null;
    target.mDtwDeviceNameTxt = null;
    target.mSpaceProgress = null;
    target.mUsedSizeTxt = null;
    target.mOthersSizeTxt = null;
    target.mAvailableSizeTxt = null;
    target.mSelectBtn = null;
    target.mDeletionView = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
