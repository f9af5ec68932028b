/*
 * Shows a full-screen dialog listing download tasks from Realm, where the user ticks entries and
 * deletes them, with a bar showing storage use for the current download location. onCreate opens
 * the Realm and the worker and main handlers. onActivityCreated and onResume (re)query the tasks
 * and attach a change listener, and onPause and onDestroyView detach it. Storage is measured on
 * the background worker and painted on the main thread through UpdateSpaceRunnable. EventBus
 * events keep the cached SD-card state current, and the deletion listener drives the progress
 * dialog and closes the fragment once deletion succeeds.
 */
package com.zentevia.asiaplay.fragment.downloadToWatch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.downloadToWatch.DTWDeletionRecyclerAdapter;
import com.zentevia.asiaplay.base.BaseDialogFragment;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.dialog.PacManProgressReminder;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.DTWRealmMgr;
import com.zentevia.asiaplay.dtw.ProgressControlListener;
import com.zentevia.asiaplay.dtw.StorageMonitor;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.event.DTWDownloadLocationChangeEvent;
import com.zentevia.asiaplay.event.DTWSDCardDbUpdatedMountEvent;
import com.zentevia.asiaplay.event.DTWSDCardDbUpdatedRemovedEvent;
import com.zentevia.asiaplay.helper.ActivityGettable;
import com.zentevia.asiaplay.tool.BackgroundWorkerHandler;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.widget.GridItemDecoration;
import com.zentevia.asiaplay.widget.VerticalDividerItemDecoration;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DTWDeletionFragment extends BaseDialogFragment implements OnFragmentViewDestroyedListener,
        DTWDeletionRecyclerAdapter.CheckBoxListStatusListener, ActivityGettable, ProgressControlListener {

    /**
     * Shared token for every storage refresh posted to workerHandler, so queued refreshes can be
     * removed together.
     */
    public static final Object DELAY_TOKEN = new Object();

    public Unbinder unbinder;
    public DTWDeletionRecyclerAdapter adapter;
    public Realm realm;
    public RealmResults<DownloadTask> downloadResults;
    public BackgroundWorkerHandler workerHandler;
    /**
     * Built once in onCreate and reused each time loadDownloadTasks re-attaches to a fresh query,
     * so releaseResources can detach that same instance.
     */
    public LocalRealmChangeListener realmChangeListener;
    /**
     * Set only in onDestroy and read through isFragmentViewDestroyed, so callers can skip late
     * callbacks.
     */
    public boolean isDestroyedFlag;
    /**
     * Created in onCreate, so it posts to the looper of the thread that ran onCreate; background
     * results reach the views through it.
     */
    public Handler mainHandler;

    @BindView(R.id.dtw_space_diagram)
    public ViewGroup mDTWSpaceDiagram;
    @BindView(R.id.dtw_list)
    public RecyclerView mDtwList;

    @BindView(R.id.dtw_device_name)
    public TextView mDtwDeviceNameTxt;

    @BindView(R.id.btn_del)
    public TextView mDeletionView;
    @BindView(R.id.space_progress)
    public ProgressBar mSpaceProgress;
    @BindView(R.id.used_size)
    public TextView mUsedSizeTxt;
    @BindView(R.id.others_size)
    public TextView mOthersSizeTxt;
    @BindView(R.id.available_size)
    public TextView mAvailableSizeTxt;
    @BindView(R.id.select_all)
    public TextView mSelectBtn;

    /**
     * Last orientation applied to the grid; onConfigurationChanged compares against it to skip
     * needless relayouts.
     */
    public int orientation;
    public GridLayoutManager layoutManager;
    /**
     * Cached SD-card state, read by storage measurements started with false;
     * updateStorageSpace(true) and the mount/removal events refresh it.
     */
    public boolean sdCardMounted;

    /**
     * At most one progress dialog is kept; dismissProgressDialog clears it after hiding it.
     */
    public PacManProgressReminder progressDialog;

    public static DTWDeletionFragment newInstance() {
        Bundle args = new Bundle();
        DTWDeletionFragment fragment = new DTWDeletionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onProgressStart() {
        // Deletion callbacks may arrive on any thread, and a dialog may only be shown from the
        // main thread, so off-main calls are re-posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showPacManDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showPacManDialog();
                }
            });
        }
    }

    /**
     * Two columns only on a tablet in landscape, otherwise one; with no attached activity the
     * result is 1.
     */
    public int getSpanCount(int orientation) {
        int spanCount;
        Activity activity = getActivity();
        if (activity != null && CommonUtils.isTablet(activity) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 2;
        } else {
            spanCount = 1;
        }
        return spanCount;
    }

    public void initProgressBar() {
        mSpaceProgress.setMax(100);
    }

    public void showPacManDialog() {
        Activity activity = getActivity();
        if (CommonUtils.isActivityUnavailable(activity)) {
            return;
        }
        // Any existing dialog is dismissed and replaced, so repeated starts never stack two
        // dialogs.
        if (progressDialog == null) {
            progressDialog = PacManProgressReminder.createAndShow(getActivity(), true, 15000);
        } else if (progressDialog != null) {
            progressDialog.dismissSafely();
            progressDialog = PacManProgressReminder.createAndShow(getActivity(), true, 15000);
        }
    }

    /**
     * The first call creates the manager and attaches it to the list; later calls only change the
     * span. For example, a tablet rotating to landscape goes from 1 to 2, and the decorations are
     * invalidated so the margins are recomputed for the new columns.
     */
    public void updateGridLayout() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        Configuration conf = context.getResources().getConfiguration();
        int orientation;
        if (conf != null) {
            orientation = conf.orientation;
        } else {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }
        this.orientation = orientation;
        int spanCount = getSpanCount(orientation);
        GridLayoutManager layoutManager = this.layoutManager;
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(getActivity(), spanCount);
            this.layoutManager = layoutManager;
            mDtwList.setLayoutManager(layoutManager);
            return;
        }
        if (spanCount != layoutManager.getSpanCount()) {
            layoutManager.setSpanCount(spanCount);
            layoutManager.requestLayout();
            mDtwList.invalidateItemDecorations();
        }
    }

    /**
     * Needs the bound views, so onCreateView calls it after ButterKnife.bind.
     */
    public final void setupRecyclerView() {

        Context context = getActivity();

        // The adapter outlives the view, so a recreated view reuses the same instance and its
        // selection state.
        if (adapter == null) {
            adapter = new DTWDeletionRecyclerAdapter(getActivity(),  null,  null, this, false, 20);
        }
        mDtwDeviceNameTxt.setVisibility(View.VISIBLE);
        // Starts in the empty-selection look with the label "(0)"; onSelectionChanged changes the
        // colour only when the count crosses zero.
        mDeletionView.setTextColor(context.getResources().getColor(R.color.deletion_color_empty));
        mDeletionView.setText(R.string.general_button_delete);
        mDeletionView.append(" (" + 0 + ")");

        if (mDtwList.getAdapter() == null) {
            mDtwList.setAdapter(adapter);
        }
        mDtwList.addItemDecoration(new VerticalDividerItemDecoration(getActivity(), 0, 0, 0,
                R.color.my_download_list_background, R.dimen.download_list_divider_margin));
        int marginSize = context.getResources().getDimensionPixelSize(R.dimen.download_list_divider_margin);
        final int columnMargin = context.getResources().getDimensionPixelSize(R.dimen.download_list_divider_column_margin);
        mDtwList.addItemDecoration(new GridItemDecoration(context, marginSize, columnMargin));

        updateGridLayout();
    }

    /**
     * Runs from both onActivityCreated and onResume, so old listeners are released first to keep
     * one listener on each live query.
     */
    public final void loadDownloadTasks() {
        releaseResources();
        downloadResults = CPDownloadManager.getAllDownloadTasks(realm, true);
        adapter.updateData(downloadResults);
        // Every later change to the task set schedules a delayed storage refresh through
        // LocalRealmChangeListener.
        downloadResults.addChangeListener(realmChangeListener);
    }

    public final void updateDeviceName() {
        String deviceName = Build.MODEL;
        if (!TextUtils.isEmpty(deviceName)) {
            mDtwDeviceNameTxt.setText(deviceName);
        } else {
            mDtwDeviceNameTxt.setText(R.string.dtw_localstorage);
        }
    }

    public final Runnable refreshSpaceRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears other work queued under DELAY_TOKEN before measuring on the worker thread.
            workerHandler.removeRunnable(DELAY_TOKEN);
            updateStorageSpace(false);
        }
    };

    /**
     * Normal refreshes wait 3000 ms, so a burst of Realm changes does not trigger a measurement
     * per change. Location changes pass true and run at once.
     */
    public void scheduleSpaceUpdate(boolean immediateTag) {
        long msDelay = 3000;
        if (immediateTag) {
            msDelay = 0;
        }
        workerHandler.postInBackgroundDelay(refreshSpaceRunnable, DELAY_TOKEN, (int) msDelay);
    }

    /**
     * Runs on the worker thread: it measures there and hands the three byte counts to the main
     * thread. Passing true re-reads the SD-card state first, and false keeps the event-maintained
     * value. The SD card is used only when the download location is external and the card is
     * mounted.
     */
    public void updateStorageSpace(boolean updateSdCardState) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (updateSdCardState) {
            sdCardMounted = StorageMonitor.isExternalStorageAvailable(activity.getApplicationContext());
        }
        Context context = activity.getApplicationContext();
        StorageMonitor monitor = StorageMonitor.getInstance(context);
        boolean storePathOnSdCard = (StorageMonitor.isDownloadLocationExternal(context) && sdCardMounted);
        long usedData = monitor.getPathSize(context, storePathOnSdCard);
        long available = monitor.getAvailableSpace(storePathOnSdCard);
        long totalSpace = monitor.getTotalSpace(storePathOnSdCard);

        // The constructor's third argument is stored in othersSize but holds the available space,
        // and run passes it back in that same position.
        mainHandler.post(new UpdateSpaceRunnable(this, usedData, available, totalSpace));
    }

    /**
     * Re-derives the target storage the same way updateStorageSpace does, so the label names the
     * SD card or else the device model, with a fallback string when the model is empty.
     */
    public void updateSpaceDiagram(long usedData, long available, long totalSpace) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        boolean storePathOnSdCard = (StorageMonitor.isDownloadLocationExternal(context) && sdCardMounted);
        if (storePathOnSdCard) {
            mDtwDeviceNameTxt.setText(R.string.dtw_sdcard);
        } else {
            String LOCAL_STORAGE = Build.MODEL;
            if (!TextUtils.isEmpty(LOCAL_STORAGE)) {
                mDtwDeviceNameTxt.setText(LOCAL_STORAGE);
            } else {
                mDtwDeviceNameTxt.setText(R.string.dtw_localstorage);
            }
        }

        // Example: total 100, used 20, available 50 gives progress 0.2 → 20 and secondary
        // (100−20−50)/100 = 0.3 → 30, plus 20 → 50.
        float progress = (float) usedData / (float) totalSpace;
        float secondProgress = (float) (totalSpace - usedData - available) / (float) totalSpace;

        // The secondary progress covers all occupied space, downloads included
        mSpaceProgress.setProgress((int) (progress * 100));
        mSpaceProgress.setSecondaryProgress((int) (secondProgress * 100) + (int) (progress * 100));
    }

    public void onResultsChanged(RealmResults<DownloadTask> result) {
        scheduleSpaceUpdate(false);
    }

    @Override
    public boolean isFragmentViewDestroyed() {
        return isDestroyedFlag;
    }

    @Override
    public void onSelectionChanged(boolean hasValue, int preCount, int postCount) {
        Context context = getContext();

        if (mDeletionView == null)
            return;
        // Colour only switches when the count crosses zero in either direction, while the "Delete
        // (n)" label is rebuilt on every change.
        if (preCount == 0 && postCount > 0) {
            mDeletionView.setTextColor(context.getResources().getColor(R.color.deletion_color));
        } else if (preCount > 0 && postCount == 0) {
            mDeletionView.setTextColor(context.getResources().getColor(R.color.deletion_color_empty));
        }
        mDeletionView.setText(R.string.general_button_delete);
        mDeletionView.append(" (" + postCount + ")");
        // When every loaded task is selected, the button offers to cancel select-all; otherwise it
        // offers select-all.
        if (postCount == downloadResults.size()) {
            mSelectBtn.setText(R.string.MyList_CancelSelectAll_Button);
        } else {
            mSelectBtn.setText(R.string.button_selectall);
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public FragmentActivity getActivity2() {
        return getActivity();
    }

    /**
     * Shown each time the adapter reports its limit until the user picks the don't-show-again
     * button, which stores the flag. The positive button only closes the dialog.
     */
    @Override
    public void onSelectionLimitReached() {
        SharedPreferences reminder = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (reminder.getBoolean("KEY_DELECTION_SELECTION_REMINDER_DONE", false)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.Delete_WatchList_Warning_Msg);
        builder.setNegativeButton(R.string.Delete_WatchList_NotShowAgain, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                        .putBoolean("KEY_DELECTION_SELECTION_REMINDER_DONE", true).apply();
            }
        });
        builder.setPositiveButton(R.string.Delete_WatchList_OK, null);
        builder.show();
    }

    @Override
    public void onFinish() {
        // Like onProgressStart, it hops to the main thread before touching the dialog.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissProgressDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissSafely();
            progressDialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first measurement runs at once on the worker and passes true, so the SD-card state
        // is read fresh rather than taken from the default.
        workerHandler.postInBackgroundDelay(new Runnable() {
            @Override
            public void run() {
                updateStorageSpace(true);
            }
        }, DELAY_TOKEN, 0);

        loadDownloadTasks();
    }

    @OnClick(R.id.cancel_button)
    public void onCancelBtnClicked() {
        dismissDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change rebuilds the grid span.
        if  (orientation != newConfig.orientation) {
            updateGridLayout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate holds setup that outlives the view: handlers, the Realm instance and EventBus
        // registration, which onDestroy undoes.
        ScreenUtils.setFullScreenDialogStyle(this);
        workerHandler = new BackgroundWorkerHandler();
        realmChangeListener = new LocalRealmChangeListener(this);
        mainHandler = new Handler();
        realm = DTWRealmMgr.getRealm();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_dtw_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        initProgressBar();
        ScreenUtils.applyDialogStatusBar(this);
        super.onCreateView(inflater, container, savedInstanceState);
        // The select-all control is hidden in this screen, though its click handler stays bound.
        if(mSelectBtn != null) {
            mSelectBtn.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Copies the selected task ids into a list and asks for confirmation only when at least one is
     * selected. Any exception is printed rather than thrown to the click handler.
     */
    @OnClick(R.id.btn_del)
    public void onDeleteMoviesBtnClicked() {
        try {
            Set<String> selected = adapter.getSelectedTaskIds();
            ArrayList<String> iso3s = new ArrayList<>(selected);
            int size = iso3s.size();
            if (size > 0) {
                CommonUtils.createDeleteConfirmDialog(getActivity(), size,
                        (dialog, which) -> deleteSelectedTasks(iso3s, dialog, which),
                        (dialog, which) -> dialog.dismiss()).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the ids to the download manager with a listener that holds this fragment weakly, then
     * closes the confirmation dialog without waiting for the deletion result.
     */
    private void deleteSelectedTasks(ArrayList<String> iso3s, DialogInterface dialog, int which) {
        CPDownloadManager.cancelDownloadingFiles(getActivity(), iso3s, new LocalDeleteDownloadTaskListener(this));
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyedFlag = true;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Detaches listeners from each task and from the query, unbinds the views, and closes the
     * Realm opened in onCreate.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.clearChangeListeners();
        }
        if (downloadResults != null && downloadResults.isValid()) {
            for (DownloadTask task : downloadResults) {
                task.removeAllChangeListeners();
            }
            downloadResults.removeChangeListener(realmChangeListener);
            downloadResults.removeAllChangeListeners();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (realm != null) {
            realm.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWSDCardDbUpdatedRemovedEvent event) {
        sdCardMounted = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Change listeners are detached while paused; onResume re-queries and re-attaches them.
        releaseResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDeviceName();
        loadDownloadTasks();
    }

    /**
     * Toggles all tasks: if the selection size equals the item count everything is deselected,
     * otherwise all are selected.
     */
    @OnClick(R.id.select_all)
    public void onSelectAllClick() {
        Set<String> selectedData = adapter.getSelectedTaskIds();
        if (selectedData != null) {
            if (selectedData.size() == adapter.getItemCount()) {
                adapter.deselectAll();
            } else {
                adapter.selectAll();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Leaves downloadResults in place and only strips its listeners and the adapter's, so the next
     * query starts without duplicates.
     */
    public void releaseResources() {
        if (adapter != null) {
            adapter.clearChangeListeners();
        }
        if (downloadResults != null) {
            downloadResults.removeChangeListener(realmChangeListener);
            downloadResults.removeAllChangeListeners();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWSDCardDbUpdatedMountEvent event) {
        sdCardMounted = true;
    }

    /**
     * The download target has changed, so queued delayed refreshes are dropped and one runs at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWDownloadLocationChangeEvent event) {
        workerHandler.removeRunnable(DELAY_TOKEN);
        scheduleSpaceUpdate(true);
    }

    /**
     * Uses the state-loss variant, since success callbacks can arrive after the state has been
     * saved.
     */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }


    /**
     * Holds the fragment weakly so a live Realm query does not keep a closed dialog in memory, and
     * drops changes once the fragment is gone or destroyed.
     */
    public static class LocalRealmChangeListener implements RealmChangeListener<RealmResults<DownloadTask>> {

        public WeakReference<DTWDeletionFragment> fragmentRef;

        public LocalRealmChangeListener(DTWDeletionFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChange(RealmResults<DownloadTask> result) {
            DTWDeletionFragment fragment = fragmentRef.get();
            if (fragment == null || PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }
            fragment.onResultsChanged(result);
        }
    }

    /**
     * Maps deletion progress onto the dialog: start shows progress, either error only hides it so
     * the user can retry, and success hides it and closes the fragment.
     */
    public static class LocalDeleteDownloadTaskListener implements CPDownloadManager.DeleteDownloadToWatchTaskListener {

        public WeakReference<DTWDeletionFragment> fragmentRef;

        public LocalDeleteDownloadTaskListener(DTWDeletionFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onError(Throwable throwable) {
            DTWDeletionFragment fragment = fragmentRef.get();
            if (PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }
            fragment.onFinish();
        }

        @Override
        public void onApiError(APIError error) {
            DTWDeletionFragment fragment = fragmentRef.get();
            if (PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }
            fragment.onFinish();
        }

        @Override
        public void onSuccess(ArrayList<String> response) {
            DTWDeletionFragment fragment = fragmentRef.get();
            if (PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }
            fragment.onFinish();
            fragment.dismissDialog();
        }

        @Override
        public void onStart() {
            DTWDeletionFragment fragment = fragmentRef.get();
            if (PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }
            fragment.onProgressStart();
        }
    }

    /**
     * Carries the three measurements from the worker to the main thread and draws them only if the
     * fragment is still alive; the fragment is held weakly.
     */
    public static class UpdateSpaceRunnable implements Runnable {
        public WeakReference<DTWDeletionFragment> fragmentRef;
        public long totalSize;
        public long usedSize;
        public long othersSize;

        public UpdateSpaceRunnable(DTWDeletionFragment fragment, long usedSize, long othersSize, long totalSize) {
            fragmentRef = new WeakReference<>(fragment);
            this.totalSize = totalSize;
            this.usedSize = usedSize;
            this.othersSize = othersSize;
        }

        @Override
        public void run() {
            DTWDeletionFragment fragment = fragmentRef.get();
            if (PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }
            fragment.updateSpaceDiagram(usedSize, othersSize, totalSize);
        }
    }

}
