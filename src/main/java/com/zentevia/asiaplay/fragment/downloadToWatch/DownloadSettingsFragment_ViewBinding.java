/*
 * Connects DownloadSettingsFragment to its inflated layout in the way ButterKnife expects. The
 * constructor looks up each view by id, stores it in the fragment's matching field, and attaches
 * debounced click listeners that call onDelAllDownloads, onDownloadLocationChanged and onBack.
 * unbind nulls the same fields, removes those three listeners and drops the target, so a second
 * call throws. The fragment gets this object from ButterKnife.bind in onCreateView and calls
 * unbind on it in onDestroyView.
 */
package com.zentevia.asiaplay.fragment.downloadToWatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class DownloadSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which doubles as the marker that the bindings were cleared.
   */
  public DownloadSettingsFragment target;

  /**
   * The three views with click handlers are kept so unbind can detach their listeners.
   */
  public View deleteAllDownloadsView;

  public View downloadLocationView;

  public View navBackView;

  public DownloadSettingsFragment_ViewBinding(final DownloadSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or has a different view type.
    target.mDeviceNameTxt = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceNameTxt'", TextView.class);
    target.mInternalSpaceContainer = Utils.findRequiredViewAsType(source, R.id.dtw_internal_space_container, "field 'mInternalSpaceContainer'", ViewGroup.class);
    target.mDtwSpaceContainer = Utils.findRequiredViewAsType(source, R.id.dtw_space, "field 'mDtwSpaceContainer'", RelativeLayout.class);
    target.mInternalSpaceProgressBar = Utils.findRequiredViewAsType(source, R.id.space_progress, "field 'mInternalSpaceProgressBar'", ProgressBar.class);
    target.mInternalSpaceDetailsContainer = Utils.findRequiredViewAsType(source, R.id.internal_space_details, "field 'mInternalSpaceDetailsContainer'", LinearLayout.class);
    target.mInternalUsedSizeTxt = Utils.findRequiredViewAsType(source, R.id.used_size, "field 'mInternalUsedSizeTxt'", TextView.class);
    target.mInternalOthersSizeTxt = Utils.findRequiredViewAsType(source, R.id.others_size, "field 'mInternalOthersSizeTxt'", TextView.class);
    target.mInternalAvailableSizeTxt = Utils.findRequiredViewAsType(source, R.id.available_size, "field 'mInternalAvailableSizeTxt'", TextView.class);
    target.mDtwExternalSpaceContainer = Utils.findRequiredViewAsType(source, R.id.dtw_sdcard_space_container, "field 'mDtwExternalSpaceContainer'", ViewGroup.class);
    target.mDtwSdCardSpaceDiagram = Utils.findRequiredViewAsType(source, R.id.dtw_sd_card_space, "field 'mDtwSdCardSpaceDiagram'", RelativeLayout.class);
    target.mExternalSpaceProgressBar = Utils.findRequiredViewAsType(source, R.id.sd_card_space_progress, "field 'mExternalSpaceProgressBar'", ProgressBar.class);
    target.mExternalSpaceDetailsContainer = Utils.findRequiredViewAsType(source, R.id.external_space_details, "field 'mExternalSpaceDetailsContainer'", LinearLayout.class);
    target.mExternalUsedSizeTxt = Utils.findRequiredViewAsType(source, R.id.sd_card_used_size, "field 'mExternalUsedSizeTxt'", TextView.class);
    target.mExternalOthersSizeTxt = Utils.findRequiredViewAsType(source, R.id.sd_card_others_size, "field 'mExternalOthersSizeTxt'", TextView.class);
    target.mExternalAvailableSizeTxt = Utils.findRequiredViewAsType(source, R.id.sd_card_available_size, "field 'mExternalAvailableSizeTxt'", TextView.class);
    target.mSourceTypeForDownloadFilesTxt = Utils.findRequiredViewAsType(source, R.id.source_type_for_download_files, "field 'mSourceTypeForDownloadFilesTxt'", TextView.class);
    // One view serves both a field and a click method, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.delete_all_downloads, "field 'mDelAllDownloadsText' and method 'onDelAllDownloads'");
    target.mDelAllDownloadsText = Utils.castView(view, R.id.delete_all_downloads, "field 'mDelAllDownloadsText'", TextView.class);
    deleteAllDownloadsView = view;
    // The debouncing listener drops a second click that arrives before clicks are enabled again on
    // the main thread, so a double tap does not open two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelAllDownloads();
      }
    });
    target.mWifiOnlySwitchCompat = Utils.findRequiredViewAsType(source, R.id.wifi_only_switch, "field 'mWifiOnlySwitchCompat'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.download_location, "field 'mDownloadLocationItemContainer' and method 'onDownloadLocationChanged'");
    // No cast is needed because the field is declared as a plain View.
    target.mDownloadLocationItemContainer = view;
    downloadLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadLocationChanged();
      }
    });
    target.mDownloadLocationItemTitle = Utils.findRequiredViewAsType(source, R.id.download_location_title, "field 'mDownloadLocationItemTitle'", TextView.class);
    // Bound as a plain View; the fragment only changes its visibility.
    target.mWifiOnlYConfigContainer = Utils.findRequiredView(source, R.id.wifi_only, "field 'mWifiOnlYConfigContainer'");
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
    // nav_back has no field, only the onBack method, so the view is kept here solely for
    // unbinding.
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
    DownloadSettingsFragment target = this.target;
    // A second unbind, or one after the target is cleared, fails here instead of running the
    // clears below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment's null checks, such as the one in updateDeleteButton,
    // see that views are gone.
    target.mDeviceNameTxt = null;
    target.mInternalSpaceContainer = null;
    target.mDtwSpaceContainer = null;
    target.mInternalSpaceProgressBar = null;
    target.mInternalSpaceDetailsContainer = null;
    target.mInternalUsedSizeTxt = null;
    target.mInternalOthersSizeTxt = null;
    target.mInternalAvailableSizeTxt = null;
    target.mDtwExternalSpaceContainer = null;
    target.mDtwSdCardSpaceDiagram = null;
    target.mExternalSpaceProgressBar = null;
    target.mExternalSpaceDetailsContainer = null;
    target.mExternalUsedSizeTxt = null;
    target.mExternalOthersSizeTxt = null;
    target.mExternalAvailableSizeTxt = null;
    target.mSourceTypeForDownloadFilesTxt = null;
    target.mDelAllDownloadsText = null;
    target.mWifiOnlySwitchCompat = null;
    target.mDownloadLocationItemContainer = null;
    target.mDownloadLocationItemTitle = null;
    target.mWifiOnlYConfigContainer = null;
    target.mNavTitle = null;

    // Listeners are removed so the old views no longer hold the fragment through the anonymous
    // click classes.
    deleteAllDownloadsView.setOnClickListener(null);
    deleteAllDownloadsView = null;
    downloadLocationView.setOnClickListener(null);
    downloadLocationView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
