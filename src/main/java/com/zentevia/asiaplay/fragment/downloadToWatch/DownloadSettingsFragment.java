/*
 * Shows the download settings screen, with storage bars for internal and SD-card space, the chosen
 * download location, a Wi-Fi-only switch and a delete-all action. In onCreateView the layout is
 * inflated, views are bound and the fragment registers on the EventBus; onDestroyView unregisters
 * it and unbinds. Each onResume recomputes the storage bars through updateStorageInfo and starts
 * TaskCountAsyncTask, whose result sets downloadCount and enables or disables the delete button.
 * SD-card database events re-run updateStorageInfo, and confirming delete-all clears every task,
 * then refreshes storage and resets the count to zero.
 */
package com.zentevia.asiaplay.fragment.downloadToWatch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.SupportFeature;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.DTWRealmMgr;
import com.zentevia.asiaplay.dtw.StorageMonitor;
import com.zentevia.asiaplay.event.DTWSDCardDbUpdatedMountEvent;
import com.zentevia.asiaplay.event.DTWSDCardDbUpdatedRemovedEvent;
import com.zentevia.asiaplay.event.DTWSDCardMountEvent;
import com.zentevia.asiaplay.event.DTWSDCardRemovedEvent;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.orhanobut.hawk.Hawk;
import com.zentevia.asiaplay.tool.CommonUtils;

import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.tool.WeakAsyncTask;

import io.realm.OrderedRealmCollectionImpl;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadSettingsFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so all view fields
     * below are valid only between those two calls.
     */
    public Unbinder unbinder;
    public View rootView;
    @BindView(R.id.device_name)
    public TextView mDeviceNameTxt;
    // internal storage
    @BindView(R.id.dtw_internal_space_container)
    public ViewGroup mInternalSpaceContainer;
    @BindView(R.id.dtw_space)
    public RelativeLayout mDtwSpaceContainer;
    @BindView(R.id.space_progress)
    public ProgressBar mInternalSpaceProgressBar;
    @BindView(R.id.internal_space_details)
    public LinearLayout mInternalSpaceDetailsContainer;
    @BindView(R.id.used_size)
    public TextView mInternalUsedSizeTxt;
    @BindView(R.id.others_size)
    public TextView mInternalOthersSizeTxt;
    @BindView(R.id.available_size)
    public TextView mInternalAvailableSizeTxt;

    // external storage (sd card)
    @BindView(R.id.dtw_sdcard_space_container)
    public ViewGroup mDtwExternalSpaceContainer;
    @BindView(R.id.dtw_sd_card_space)
    public RelativeLayout mDtwSdCardSpaceDiagram;
    @BindView(R.id.sd_card_space_progress)
    public ProgressBar mExternalSpaceProgressBar;
    @BindView(R.id.external_space_details)
    public LinearLayout mExternalSpaceDetailsContainer;
    @BindView(R.id.sd_card_used_size)
    public TextView mExternalUsedSizeTxt;
    @BindView(R.id.sd_card_others_size)
    public TextView mExternalOthersSizeTxt;
    @BindView(R.id.sd_card_available_size)
    public TextView mExternalAvailableSizeTxt;
    @BindView(R.id.source_type_for_download_files)
    public TextView mSourceTypeForDownloadFilesTxt;
    @BindView(R.id.delete_all_downloads)
    public TextView mDelAllDownloadsText;
    @BindView(R.id.wifi_only_switch)
    public SwitchCompat mWifiOnlySwitchCompat;
    @BindView(R.id.download_location)
    public View mDownloadLocationItemContainer;
    @BindView(R.id.download_location_title)
    public TextView mDownloadLocationItemTitle;
    @BindView(R.id.wifi_only)
    public View mWifiOnlYConfigContainer;
    @BindView(R.id.nav_title)
    public TextView mNavTitle;
    /**
     * Default bus, fetched in onCreate so that it already exists when onCreateView registers.
     */
    public EventBus eventBus;
    /**
     * Fetched lazily on the first updateStorageInfo call and reused after that.
     */
    public StorageMonitor storageMonitor;
    /**
     * Number of download tasks, filled in by TaskCountAsyncTask and cleared after delete-all;
     * while it is 0 the delete prompt is not shown.
     */
    public int downloadCount;

    /**
     * The arguments bundle is empty, so the fragment needs no parameters.
     */
    public static DownloadSettingsFragment newInstance() {
        Bundle args = new Bundle();
        DownloadSettingsFragment fragment = new DownloadSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick(R.id.nav_back)
    public void onBack() {
        getActivity().onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = EventBus.getDefault();
        StorageMonitor.isExternalStorageAvailable(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_download_settings, container, false);
        rootView = v;
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so events only reach the fragment while its
        // views are bound.
        eventBus.register(this);
        // On devices without Wi-Fi-only support the whole row is hidden, but updateStorageInfo
        // still sets the switch state.
        if (!SupportFeature.isWifiOnlySupported(getActivity())) {
            mWifiOnlYConfigContainer.setVisibility(View.GONE);
        }
        mNavTitle.setText(R.string.dtw_downloadsetting);
        return rootView;
    }

    @OnClick(R.id.delete_all_downloads)
    public void onDelAllDownloads() {
        // With a count of 0 (nothing loaded yet, or after a delete) a tap does nothing, and the
        // delete button is disabled as well.
        if (downloadCount != 0) {
            Activity activity = getActivity();
            // The count is passed as a format argument, so the prompt can show, say, "5" when
            // downloadCount is 5.
            String deleteProptMsg = activity.getResources().getString(R.string.dtw_deleteprompt, downloadCount);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setMessage(deleteProptMsg);
            alertDialog.setPositiveButton(R.string.general_button_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Removes every task for the current access token and device id, then
                    // refreshes the bars and resets the count locally rather than re-running
                    // TaskCountAsyncTask.
                    CPDownloadManager.deleteAllDownloadTasks(RecordTool.getAccessToken(),
                            RecordTool.getUserDeviceId(), false);
                    refreshStorageInfo(DownloadSettingsFragment.this);
                    downloadCount = 0;
                    updateDeleteButton(0);
                    dialogInterface.dismiss();
                }
            });
            alertDialog.setNegativeButton(R.string.word_button_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Static wrapper so the anonymous dialog listener can trigger a refresh on the enclosing
     * fragment.
     */
    public static void refreshStorageInfo(DownloadSettingsFragment fragment) {
        fragment.updateStorageInfo();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
        // Guarded because onDestroyView can run without onCreateView having bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.download_location)
    public void onDownloadLocationChanged() {
        // The choice is made from the label on screen, so the label must be kept in sync with the
        // stored setting, which updateStorageInfo does. updateStorageInfo also disables this row
        // when no SD card is present.
        boolean useSDCard = mSourceTypeForDownloadFilesTxt.getText().toString().equalsIgnoreCase(getString(R.string.dtw_sdcard));
        if (useSDCard) {
            // Tapping flips the location, so an SD-card selection becomes internal and vice versa,
            // and the new value is saved before the highlight and label change.
            StorageMonitor.setDownloadLocation("DOWNLOAD_LOCATION_INTERNAL");
            highlightInternalSpace();
            mSourceTypeForDownloadFilesTxt.setText(getString(R.string.dtw_localstorage));
        } else {
            StorageMonitor.setDownloadLocation("DOWNLOAD_LOCATION_EXTERNAL");
            highlightExternalSpace();
            mSourceTypeForDownloadFilesTxt.setText(getString(R.string.dtw_sdcard));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWSDCardMountEvent event) { // when the drive is mounted

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWSDCardRemovedEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWSDCardDbUpdatedRemovedEvent event) {
        // The event can arrive after the view is torn down, and the bound fields would then be
        // null.
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }
        // Hidden explicitly before the refresh; the mount event shows it again.
        mDtwSdCardSpaceDiagram.setVisibility(View.GONE);
        updateStorageInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWSDCardDbUpdatedMountEvent event) {
        // Same lifecycle guard as the removed event, before showing the SD-card diagram again.
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }
        mDtwSdCardSpaceDiagram.setVisibility(View.VISIBLE);
        updateStorageInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, so space figures and the download count reflect
        // changes made elsewhere.
        updateStorageInfo();
        loadDownloadCount();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void loadDownloadCount() {
        // If the download manager is not initialized yet, no count is loaded, so downloadCount
        // keeps its last value.
        if (CPDownloadManager.isInitialized()) {
            new TaskCountAsyncTask(this).execute();
        }
    }

    /**
     * Any exception, such as a failure from the storage queries, is caught and printed, which can
     * leave the bars partly updated.
     */
    public final void updateStorageInfo() {
        try {
            getActivity();
            if (storageMonitor == null) {
                storageMonitor = StorageMonitor.getInstance(getActivity());
            }

            String deviceName = Build.MODEL;

            // When no secondary storage is present, the SD-card block is hidden and the location
            // row is disabled, so the location cannot be switched.
            boolean secondaryExists = StorageMonitor.isExternalStorageAvailable(getActivity());
            if (secondaryExists == false) {
                mDtwExternalSpaceContainer.setVisibility(View.GONE);
            } else {
                mDtwExternalSpaceContainer.setVisibility(View.VISIBLE);
            }
            mDownloadLocationItemContainer.setEnabled(secondaryExists);
            mDownloadLocationItemTitle.setEnabled(secondaryExists);

            // internal
            final boolean isCurrentExternal = false;
            // The false flag selects internal storage. The download path size, free space and
            // total are made non-negative with Math.abs before the ratios are taken.
            double usedInternalStorage = Math.abs((double) storageMonitor.getPathSize(getActivity(), isCurrentExternal));
            double availableInternalStorage = Math.abs(storageMonitor.getAvailableSpace(isCurrentExternal));
            double internalStorageSize = Math.abs((double) storageMonitor.getTotalSpace(isCurrentExternal));
            // A total of 0 gives 0 for both ratios instead of a division by zero.
            double usedInternalStoragePercent = (internalStorageSize > 0) ? usedInternalStorage / internalStorageSize : 0;
            // "Other" is the space that is neither free nor taken by downloads. For example, with
            // a total of 100, downloads of 20 and 50 free, it is (100-50-20)/100 = 0.3.
            double otherUsedStoragePercent = (internalStorageSize > 0) ? (internalStorageSize - availableInternalStorage - usedInternalStorage) / internalStorageSize : 0;
            mDeviceNameTxt.setText(deviceName);
            mInternalSpaceProgressBar.setProgress((int) (usedInternalStoragePercent * 100));
            // The secondary bar stacks "other" on top of the downloads, so with 0.2 and 0.3 the
            // primary progress is 20 and the secondary is 30+20 = 50, out of a 0-100 range.
            mInternalSpaceProgressBar.setSecondaryProgress((int) (otherUsedStoragePercent * 100) + (int) (usedInternalStoragePercent * 100));

            // The SD-card bars are computed in the same way as the internal ones, but only when
            // the card exists; otherwise they keep their old values.
            if (secondaryExists) {
                //external
                final boolean isExternal = true;
                double usedExternalStorage = Math.abs((double) storageMonitor.getPathSize(getActivity(), isExternal));
                double availableExternalStorage = Math.abs(storageMonitor.getAvailableSpace(isExternal));
                double externalStorageSize = Math.abs((double) storageMonitor.getTotalSpace(isExternal));
                double usedExternalStoragePercent = (externalStorageSize > 0) ? usedExternalStorage / externalStorageSize : 0;
                double otherExternalPercent = (externalStorageSize > 0) ? (externalStorageSize - availableExternalStorage - usedExternalStorage) / externalStorageSize : 0;

                mExternalSpaceProgressBar.setProgress((int) (usedExternalStoragePercent * 100));
                mExternalSpaceProgressBar.setSecondaryProgress((int) (otherExternalPercent * 100) + (int) (usedExternalStoragePercent * 100));
            }

            // The stored location defaults to internal. A saved external choice is only honoured
            // while the SD card is present, so without a card the screen shows internal even
            // though the stored value is unchanged.
            String location = Hawk.get("KEY_DOWNLOAD_SETTINGS_DOWNLOAD_LOCATION", "DOWNLOAD_LOCATION_INTERNAL");
            final boolean useSdCard = secondaryExists && location.equalsIgnoreCase("DOWNLOAD_LOCATION_EXTERNAL");
            if (useSdCard) {
                highlightExternalSpace();
                mSourceTypeForDownloadFilesTxt.setText(getString(R.string.dtw_sdcard));
            } else {
                highlightInternalSpace();
                mSourceTypeForDownloadFilesTxt.setText(getString(R.string.dtw_localstorage));
            }

            boolean onWifiOnly = CPDownloadManager.isWifiOnly();
            // The listener is removed before setChecked, so that syncing the switch to the stored
            // value does not call setWifiOnly. It is attached again after the state is set.
            SwitchCompat.OnCheckedChangeListener onCheckedChangeListener = null;
            mWifiOnlySwitchCompat.setOnCheckedChangeListener(onCheckedChangeListener);
            mWifiOnlySwitchCompat.setChecked(onWifiOnly);
            onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    CPDownloadManager.setWifiOnly(isChecked);
                }
            };
            mWifiOnlySwitchCompat.setOnCheckedChangeListener(onCheckedChangeListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A dimmed alpha of 0.3 marks the storage not in use and full alpha marks the selected one;
     * highlightInternalSpace does the reverse.
     */
    public final void highlightExternalSpace() {
        mDtwSpaceContainer.setAlpha(0.3F);
        mInternalSpaceDetailsContainer.setAlpha(0.3F);
        mDtwSdCardSpaceDiagram.setAlpha(1.0F);
        mExternalSpaceDetailsContainer.setAlpha(1.0F);
    }

    public final void highlightInternalSpace() {
        mDtwSpaceContainer.setAlpha(1.0F);
        mInternalSpaceDetailsContainer.setAlpha(1.0F);
        mDtwSdCardSpaceDiagram.setAlpha(0.3F);
        mExternalSpaceDetailsContainer.setAlpha(0.3F);
    }

    public void updateDeleteButton(int count) {
        // The task result can arrive after unbind has nulled the field, so the null check avoids a
        // crash.
        if (mDelAllDownloadsText != null) {
            if (count == 0) {
                mDelAllDownloadsText.setEnabled(false);
            } else {
                mDelAllDownloadsText.setEnabled(true);
            }
        }
    }

    /**
     * Counts download tasks off the fragment and passes the count to onResultDelivered.
     * WeakAsyncTask hands the fragment to both callbacks as reference.
     */
    public static class TaskCountAsyncTask extends WeakAsyncTask<Void, Void, Integer, DownloadSettingsFragment> {
        public TaskCountAsyncTask(DownloadSettingsFragment reference) {
            super(reference);
        }

        @Override
        public Integer runInBackground(DownloadSettingsFragment reference, Void... voids) {
            // The Realm is closed in the finally block even if the query throws. The size is read
            // before closing because Realm results cannot be accessed once their Realm is closed.
            Realm realm = DTWRealmMgr.getRealm();
            OrderedRealmCollectionImpl allDownloads = null;
            int size = 0;
            try {
                allDownloads = CPDownloadManager.getAllDownloadTasks(realm, false);
                // Yields 0 unless isValid() holds for the result.
                size = (allDownloads.isValid()) ? allDownloads.size() : 0;
            } finally {
                // close the connection.
                realm.close();
            }
            return size;
        }

        @Override
        public void onResultDelivered(DownloadSettingsFragment reference, Integer count) {
            super.onResultDelivered(reference, count);
            // The lifecycle check comes before touching the fragment, because its views may
            // already be unbound.
            if (PageLifeUtils.isFragmentDestroyed(reference)) {
                return;
            }
            reference.downloadCount = count;
            reference.updateDeleteButton(count);
        }
    }
}
