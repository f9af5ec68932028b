/*
 * Binds MyDownloadListFragment's fields to views found under a source view and wires three
 * debounced click handlers, for settings, delete and back. unbind clears all of it and may run
 * only once.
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

public class MyDownloadListFragment_ViewBinding implements Unbinder {
  public MyDownloadListFragment target;

  public View settingButtonView;

  public View deleteButtonView;

  public View navBackView;

  public MyDownloadListFragment_ViewBinding(final MyDownloadListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type. The layout must therefore contain every id bound here.
    target.mDTWSpaceDiagram = Utils.findRequiredViewAsType(source, R.id.dtw_space_diagram, "field 'mDTWSpaceDiagram'", ViewGroup.class);
    target.mDtwList = Utils.findRequiredViewAsType(source, R.id.dtw_list, "field 'mDtwList'", RecyclerView.class);
    target.mDtwDeviceNameTxt = Utils.findRequiredViewAsType(source, R.id.dtw_device_name, "field 'mDtwDeviceNameTxt'", TextView.class);
    target.mSpaceProgress = Utils.findRequiredViewAsType(source, R.id.space_progress, "field 'mSpaceProgress'", ProgressBar.class);
    target.mUsedSizeTxt = Utils.findRequiredViewAsType(source, R.id.used_size, "field 'mUsedSizeTxt'", TextView.class);
    target.mOthersSizeTxt = Utils.findRequiredViewAsType(source, R.id.others_size, "field 'mOthersSizeTxt'", TextView.class);
    target.mAvailableSizeTxt = Utils.findRequiredViewAsType(source, R.id.available_size, "field 'mAvailableSizeTxt'", TextView.class);
    target.mNavTextView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTextView'", TextView.class);
    // The setting and delete views feed both a fragment field and a click method. The copy kept
    // here lets unbind remove the listener even after the fragment field is cleared.
    view = Utils.findRequiredView(source, R.id.setting_button, "field 'mSettingButton' and method 'onDownloadSettingBtnClicked'");
    target.mSettingButton = view;
    settingButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadSettingBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onLaunchDeletionPage'");
    target.mDeleteButton = view;
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaunchDeletionPage();
      }
    });
    // Back has no fragment field, only the onBack method, so this binding holds the only reference
    // to the view.
    view = Utils.findRequiredView(source, R.id.nav_back, "method 'onBack'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyDownloadListFragment target = this.target;
    // A second unbind throws instead of clearing twice, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDTWSpaceDiagram = null;
    target.mDtwList = null;
    target.mDtwDeviceNameTxt = null;
    target.mSpaceProgress = null;
    target.mUsedSizeTxt = null;
    target.mOthersSizeTxt = null;
    target.mAvailableSizeTxt = null;
    target.mNavTextView = null;
    target.mSettingButton = null;
    target.mDeleteButton = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the fragment.
    settingButtonView.setOnClickListener(null);
    settingButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
