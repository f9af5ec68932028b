/*
 * Shows the user's downloaded videos in a grid RecyclerView with a storage usage bar, and hands
 * item taps to the download manager to play, pause or resume them. Task rows come from a live
 * Realm query that reloadTasks runs on resume and on task events. A weakly held change listener on
 * that query either pops the page when the list empties or schedules a delayed storage
 * measurement. Measurements run through backgroundWorker, tagged with workerToken, and their
 * results reach the views on the main thread through UpdateSpaceRunnable. Pause and resume actions
 * take a fragment-wide click lock through ensureAndLock and show a progress reminder through
 * onProgressStart and onFinish, which the manager's callbacks later release. onCreate opens the
 * realm and registers for EventBus events, onCreateView binds the views that reloadTasks and the
 * space methods need, and onDestroy closes the realm.
 */
package com.zentevia.asiaplay.fragment.downloadToWatch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.adapter.downloadToWatch.MyDownloadListRecyclerAdapter;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.CheckDownloadingVideoPermissionResponse;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.dialog.PacManProgressReminder;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.DTWDialogHandler;
import com.zentevia.asiaplay.dtw.DTWRealmMgr;
import com.zentevia.asiaplay.dtw.DTWTaskAddRemoveEvent;
import com.zentevia.asiaplay.dtw.DownloadUIActionController;
import com.zentevia.asiaplay.dtw.ProgressControlListener;
import com.zentevia.asiaplay.dtw.StorageMonitor;
import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.event.CurrentTabStatusEvent;
import com.zentevia.asiaplay.event.DTWDownloadLocationChangeEvent;
import com.zentevia.asiaplay.event.DTWPlayDoneEvent;
import com.zentevia.asiaplay.event.DTWResumeEvent;
import com.zentevia.asiaplay.event.DTWSDCardDbUpdatedMountEvent;
import com.zentevia.asiaplay.event.DTWSDCardDbUpdatedRemovedEvent;
import com.zentevia.asiaplay.event.DTWSDCardMountEvent;
import com.zentevia.asiaplay.event.DTWSDCardRemovedEvent;
import com.zentevia.asiaplay.event.DownloadCompletedEvent;
import com.zentevia.asiaplay.event.MyDownloadListFragmentVisibilityStateChangedEvent;
import com.zentevia.asiaplay.helper.ActivityGettable;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.helper.UserDeviceHelper;
import com.zentevia.asiaplay.tool.BackgroundWorkerHandler;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.widget.GridItemDecoration;
import com.zentevia.asiaplay.widget.VerticalDividerItemDecoration;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment implementation for my download list page.
 */
public class MyDownloadListFragment extends BaseFragment implements
        OnFragmentViewDestroyedListener,
        MyDownloadListRecyclerAdapter.OnLaunchPageListener,
        MyDownloadListRecyclerAdapter.CheckBoxListStatusListener,
        ActivityGettable,
        ProgressControlListener {

    /**
     * Tags every job this fragment posts on backgroundWorker, so removeRunnable(workerToken)
     * cancels a pending space measurement before a new one is queued. Being static, the same token
     * object is shared by every instance.
     */
    public static final Object workerToken = new Object();
    private final DecimalFormat FILESIZE_TXT_FORMAT = new DecimalFormat("#.#",
            new DecimalFormatSymbols(Locale.US));

    @BindView(R.id.dtw_list)
    public RecyclerView mDtwList;

    @BindView(R.id.nav_title)
    public TextView mNavTextView;

    @BindView(R.id.dtw_space_diagram)
    public ViewGroup mDTWSpaceDiagram;

    @BindView(R.id.dtw_device_name)
    public TextView mDtwDeviceNameTxt;

    @BindView(R.id.used_size)
    public TextView mUsedSizeTxt;

    @BindView(R.id.others_size)
    public TextView mOthersSizeTxt;

    @BindView(R.id.available_size)
    public TextView mAvailableSizeTxt;

    @BindView(R.id.space_progress)
    public ProgressBar mSpaceProgress;

    @BindView(R.id.setting_button)
    public View mSettingButton;

    @BindView(R.id.delete_button)
    public View mDeleteButton;

    public Unbinder unbinder;

    /**
     * Created once per fragment in setupDownloadList and kept when the view is recreated.
     * reloadTasks and the DownloadCompletedEvent handler use it without a null check, so they rely
     * on onCreateView having run.
     */
    public MyDownloadListRecyclerAdapter adapter;

    /**
     * Whether the SD card counts as present when the space bar is drawn. It is set by the SD
     * database events and re-read from the device only when updateSpaceInfo gets true.
     */
    public boolean sdCardMounted;
    /**
     * Opened in onCreate and closed in onDestroy; downloadTasks is queried from it, so those
     * results are only usable between the two calls.
     */
    public Realm realm;

    /**
     * Live results of the last reloadTasks call; null until the first reload.
     */
    public RealmResults<DownloadTask> downloadTasks;
    public LocalRealmChangeListener realmChangeListener;
    public BackgroundWorkerHandler backgroundWorker;
    public Handler uiHandler;
    /**
     * One listener instance is reused for every relaunch in retryResumeToDownload. It holds the
     * fragment weakly, so a pending download-manager callback does not keep the fragment alive.
     */
    public LocalRestartDownloadToWatchTaskListener restartTaskListener;

    /**
     * Set in onDestroy and reported through isFragmentViewDestroyed.
     */
    public boolean destroyed;
    /**
     * At most one reminder is kept: showProgressDialog replaces it and dismissProgressDialog
     * clears it.
     */
    public PacManProgressReminder progressDialog;

    public GridLayoutManager gridLayoutManager;
    /**
     * Orientation last applied by updateGridLayout; onConfigurationChanged compares against it to
     * skip a relayout when it is unchanged.
     */
    public int orientation;

    /**
     * Fragment-wide lock for download actions; null means unlocked. It is only read or written
     * inside the synchronized methods isLocked, startClickBlock, ensureAndLock and unlockClicks.
     */
    public ClickBlocker clickBlocker;

    /**
     * Null until onHiddenChanged first runs, then the last hidden flag. onTasksChanged pops the
     * page on an empty list only when this is false.
     */
    public Boolean lastHidden;

    /**
     * The bundle is empty, but setting it means getArguments() returns a bundle rather than null.
     */
    public static MyDownloadListFragment newInstance() {
        Bundle bundle = new Bundle();
        MyDownloadListFragment fragment = new MyDownloadListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onProgressStart() {
        // The reminder is a dialog and must be shown on the main thread. Download-manager
        // callbacks can arrive on other threads, so those are posted to uiHandler, which onCreate
        // created on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showProgressDialog();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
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

    @Override
    public void onMoreDetailsClick(final View v, final String movieId, final String tag) {
        FragmentActivity activity = getActivity();
        if (CommonUtils.isActivityUnavailable(activity)) {
            return;
        }

        // A per-view lock, separate from the fragment-wide clickBlocker: a second tap on the same
        // view within 1000 ms is dropped, so the item page is not launched twice.
        if (ClickBlocker.isLocked(v)) {
            return;
        }
        ClickBlocker.lockClickable(v, 1000);

        GenericItemPageHelper.launchItemPageById(activity, movieId, null);
    }

    @Override
    public void onSelectionStarted() {

    }

    @Override
    public void onSelectionCleared() {

    }

    /**
     * Static and holding only a weak reference, so the download manager can keep it after the
     * fragment is gone. Each callback resolves the fragment first and does nothing if it was
     * collected.
     */
    public static class LocalRestartDownloadToWatchTaskListener implements CPDownloadManager.RestartDownloadToWatchTaskListener {
        public WeakReference<MyDownloadListFragment> fragmentRef;

        public LocalRestartDownloadToWatchTaskListener(MyDownloadListFragment downloadListFragment) {
            this.fragmentRef = new WeakReference<>(downloadListFragment);
        }


        @Override
        public void onStart() {
            CPLog.debug("MyDownloadListfragment", "onRestart");
            MyDownloadListFragment downloadListFragment = fragmentRef.get();
            if (null != downloadListFragment) {
                // onStart only checks for null, while the success and error paths also check
                // PageLifeUtils.isFragmentDestroyed before touching the fragment.
                downloadListFragment.onProgressStart();
            }
        }

        @Override
        public void onApiError(APIError apiError) {
            CPLog.debug("MyDownloadListfragment", "onAPIError");
            MyDownloadListFragment downloadListFragment = fragmentRef.get();
            if (PageLifeUtils.isFragmentDestroyed(downloadListFragment)) {
                return;
            }

            // Releasing the lock lets the user start another action. Dismissal goes through
            // onFinish because this callback may run off the main thread.
            downloadListFragment.unlockClicks();
            downloadListFragment.onFinish();
        }

        @Override
        public void onSuccess(String taskId) {
            CPLog.debug("MyDownloadListfragment", "onRestartSuccess");
            MyDownloadListFragment downloadListFragment = fragmentRef.get();

            if (PageLifeUtils.isFragmentDestroyed(downloadListFragment)) {
                return;
            }

            downloadListFragment.unlockClicks();
            downloadListFragment.onFinish();
        }
    }

    /**
     * Same main-thread rule as onProgressStart.
     */
    @Override
    public void onFinish() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissProgressDialog();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first space measurement is queued with no delay and with refresh true, so the SD
        // card state is read from the device rather than from events. It carries workerToken, so a
        // task or location event that arrives while it is still queued cancels it and queues its
        // own.
        backgroundWorker.postInBackgroundDelay(
                new Runnable() {
                    @Override
                    public void run() {
                        updateSpaceInfo(true);
                    }
                },
                workerToken,
                0);

        // Queues the completed-task notification check for 500 ms from now; scheduleCheck explains
        // how overlapping checks collapse into one.
        scheduleCheck(0x1F4);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        CPLog.debug("MyDownloadListfragment", "onAttach");
    }

    @OnClick(R.id.nav_back)
    public void onBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change recomputes the span count; other configuration changes
        // leave the grid as it is.
        if (orientation != newConfig.orientation) {
            updateGridLayout();
        }
    }

    /**
     * Handlers and the change listener are created before anything can deliver events, because the
     * event handlers use backgroundWorker and the listener. The realm opened here is closed in
     * onDestroy.
     */
    @Override //after onAttach
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgroundWorker = new BackgroundWorkerHandler();
        realmChangeListener = new LocalRealmChangeListener(this);
        uiHandler = new Handler();
        realm = DTWRealmMgr.getRealm();
        EventBus.getDefault().register(this);
        restartTaskListener = new LocalRestartDownloadToWatchTaskListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_download_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        mNavTextView.setText(R.string.dtw_mydownloadmovie);
        // setupDownloadList needs the bound RecyclerView and setupSpaceProgress needs the bound
        // ProgressBar, so both come after ButterKnife.bind.
        setupDownloadList();
        setupSpaceProgress();
        mSettingButton.setVisibility(View.VISIBLE);
        mDeleteButton.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recorded before the realm closes, so isFragmentViewDestroyed reports true from here on.
        destroyed = true;
        // Unregistering stops the @Subscribe handlers before the realm they query through
        // reloadTasks is closed.
        EventBus.getDefault().unregister(this);
        if (null != realm) {
            realm.close();
        }
    }

    /**
     * Listeners come off the task results, and the adapter is emptied first so it no longer shows
     * them. The realm stays open for the next view; onDestroy closes it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != adapter) {
            adapter.clearItems();
        }

        if (null != downloadTasks) {
            // isValid guards against results whose realm is already closed; in that case no
            // listener removal is attempted.
            if (downloadTasks.isValid()) {
                // Listeners on each task object are removed, as well as those on the result list
                // itself.
                for (DownloadTask task : downloadTasks) {
                    task.removeAllChangeListeners();
                }
                downloadTasks.removeChangeListener(realmChangeListener);
                downloadTasks.removeAllChangeListeners();
            }
        }

        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        CPLog.debug("MyDownloadListfragment", "onDetach");
        // Tells subscribers the list is no longer visible once the fragment is detached; onResume
        // posts the current state through postVisibilityState.
        EventBus.getDefault().post(new MyDownloadListFragmentVisibilityStateChangedEvent(false));
    }

    @OnClick(R.id.setting_button)
    public void onDownloadSettingBtnClicked() {
        // The cast requires the host to be MainActivity. Any other host, or a null activity,
        // throws; the exception is printed and the click is ignored.
        try {
            ((MainActivity) getActivity()).showFragment(DownloadSettingsFragment.newInstance());
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        CPLog.debug("MyDownloadListfragment", "onHiddenChanged");
        // Visibility here depends only on the hidden flag, unlike postVisibilityState, which also
        // requires the fragment to be added, resumed and visible.
        EventBus.getDefault().post(new MyDownloadListFragmentVisibilityStateChangedEvent(!hidden));
        //force check
        scheduleCheck(0x7D0);

        // Stored before the empty-list check so that onTasksChanged sees the current state.
        lastHidden = hidden;
        // If the fragment becomes visible with no tasks left, the page is popped instead of
        // showing an empty grid.
        if (!hidden) {
            if (null != downloadTasks && downloadTasks.isValid()) {
                if (downloadTasks.isEmpty()) {
                    navigateToSelf();
                }
            }
        }
    }

    @OnClick(R.id.delete_button)
    public void onLaunchDeletionPage() {
        try {
            DTWDeletionFragment.newInstance().show(getActivity().getSupportFragmentManager(), DTWDeletionFragment.class.getName());
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWTaskAddRemoveEvent event) {
        CPLog.debug("MyDownloadListfragment", "DTW DTWTaskAddRemoveEvent");
        // Adding or removing a task changes the query, so the list is queried again before the
        // storage figures are measured again.
        reloadTasks();
        // Drops any queued space measurement, so only the immediate one queued by
        // scheduleRefresh(true) runs.
        backgroundWorker.removeRunnable(workerToken);
        scheduleRefresh(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWSDCardMountEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWSDCardRemovedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWPlayDoneEvent event) {
        CPLog.debug("MyDownloadListfragment", "DTW dtwPlayDoneEvent");
        reloadTasks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWResumeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWSDCardDbUpdatedRemovedEvent event) {
        // Only the flag changes here; the bar uses it the next time updateSpaceInfo runs with
        // false.
        sdCardMounted = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWSDCardDbUpdatedMountEvent event) {
        sdCardMounted = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CurrentTabStatusEvent event) {
        // Tab 2 with an empty list pops the page. Any other tab queues the completed-task check
        // 2000 ms out.
        if (2 != event.getTab()) {
            scheduleCheck(0x7D0);
        } else {
            if (null != downloadTasks && downloadTasks.isValid()) {
                if (downloadTasks.isEmpty()) {
                    navigateToSelf();
                }
            }
        }
    }

    /**
     * Uses the first task whose task id matches and returns silently when there is no list or no
     * match. Tasks on the SD card first need the storage to be present. They also need the path in
     * the first item's display name to still exist.
     */
    @Override
    public void onOpenDetails(final String movieId,
                              final String episodeId,
                              final String mediaUrlId
    ) {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        activity.getApplicationContext();

        // Linear search comparing each task id to movieId with TextUtils.equals, so a null id
        // matches only a null movieId.
        DownloadTask targetTask = null;
        if (null != downloadTasks && downloadTasks.isValid()) {
            if (!downloadTasks.isEmpty()) {
                for (DownloadTask task : downloadTasks) {
                    if (TextUtils.equals(task.getDownloadTaskId(), movieId)) {

                        targetTask = task;
                        break;
                    }
                }

                if (null == targetTask) {
                    return;
                }
            } else {
                return;
            }

        } else {
            return;
        }

        // SD card tasks get two checks before playback. If either fails, its dialog is shown (when
        // the handler returns one) and nothing is played.
        if (targetTask.isInsideSDCard()) {
            if (!StorageMonitor.isExternalStorageAvailable(activity)) {
                Dialog dialog = DTWDialogHandler.createSdCardRemovedDialog(activity);
                if (null != dialog) {
                    dialog.show();
                }
                return;
            }

            //Check if the file still exists
            RealmList<DownloadItem> items = targetTask.getItems();
            if (null != items && items.isValid() && !items.isEmpty()) {
                DownloadItem item = items.get(0);
                String displayName = item.getDisplayName();
                if (null != displayName) {
                    // The display name is used as a file path here. A null display name, or an
                    // empty item list, skips the file check, and playback goes ahead.
                    File file = new File(displayName);
                    if (!file.exists()) {
                        Dialog dialog = DTWDialogHandler.createSdCardWarningDialog(activity);
                        if (null != dialog) {
                            dialog.show();
                        }
                        return;
                    }
                }
            }
        }

        DownloadUIActionController.playDownloadedTask(this, targetTask, this);
    }

    @Override
    public void onProgressAction(String movieId) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }

        // 3500 is the lock duration passed to ClickBlocker. While a lock is held, the tap is
        // dropped without feedback.
        if (!ensureAndLock(0xDAC)) {
            return;
        }

        // The first listener reports the pause itself. The second reports a restart of the same
        // task by the manager, and it shows or hides the reminder.
        CPDownloadManager.pauseDownloadingFile(getActivity(), movieId, true, new CPDownloadManager.PauseDownloadToWatchListener() {
                    @Override
                    public void onPausing() {
                        CPLog.debug("MyDownloadListfragment", "onStartPauseCommand");
                    }

                    @Override
                    public void onPaused(String taskId) {
                        CPLog.debug("MyDownloadListfragment", "onPauseSuccess");
                        // In this call only onPaused releases the click lock; the restart
                        // callbacks below dismiss the reminder and leave the lock as it is.
                        unlockClicks();
                        onFinish();
                    }
                },
                new CPDownloadManager.RestartDownloadToWatchTaskListener() {
                    @Override
                    public void onStart() {
                        CPLog.debug("MyDownloadListfragment", "onRestart");
                        onProgressStart();
                    }

                    @Override
                    public void onApiError(APIError apiError) {
                        CPLog.debug("MyDownloadListfragment", "onAPIError");
                        onFinish();
                    }

                    @Override
                    public void onSuccess(String taskId) {
                        CPLog.debug("MyDownloadListfragment", "onRestartSuccess");
                        onFinish();
                    }
                });
    }

    @Override
    public void onOpenPlayer(String movieId, String episodeId, final String mediaUrlId, final int state) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }
        // The resume may first show a storage, Wi-Fi or cellular dialog; resumeDownloadFromPause
        // decides which.
        resumeDownloadFromPause(getActivity(), mediaUrlId, movieId, episodeId, state);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are detached while paused so Realm changes do not drive list or storage
        // updates in the background; onResume reattaches them through reloadTasks.
        pauseTaskObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries the tasks again and reattaches the listener that onPause removed, then resets
        // the device label and announces visibility.
        reloadTasks();
        updateDeviceName();
        postVisibilityState();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping also queues the completed-task check 2000 ms out.
        scheduleCheck(0x7D0);
    }

    public void dismissProgressDialog() {
        // Dismisses through a local copy and then clears the field, so the next showProgressDialog
        // creates a fresh reminder.
        PacManProgressReminder progressDialog = this.progressDialog;
        if (null != progressDialog) {
            progressDialog.dismissSafely();
            this.progressDialog = null;
        }
    }

    public void handleApiError(APIError apiError) {
        if (null != apiError) {
            // Only the "270001" code gets a dialog, whose button logs the user out and starts
            // sign-in. A null error and every other code are ignored.
            if (APIErrorUtils.matchesErrorCode(apiError, "270001")) {
                Dialog logoutDialog = DTWDialogHandler.createLogoutDeleteDialog(getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserDeviceHelper.logOutAndSignIn(getActivity());
                    }
                });
                if (null != logoutDialog) {
                    logoutDialog.show();
                }
            }
        }
    }

    public void navigateToSelf() {
        MainActivity mainActivity = ((MainActivity) getActivity());
        if (null != mainActivity) {
            // Pops the back-stack entry named after this class, passing false as the second
            // argument of popFragment.
            mainActivity.popFragment(MyDownloadListFragment.class.getName(), false);
        }
    }

    public void resumeDownloadFromPause(Activity activity, final String mediaUrlId, final String movieId, final String episodeId, final int state) {
        // A task in state 6 needs the download storage before it can go on
        if (state == 6) {
            if (!StorageMonitor.isExternalStorageAvailable(activity)) {
                Dialog dialog = DTWDialogHandler.createSdCardRemovedDialog(activity);
                if (null != dialog) {
                    dialog.show();
                }
                return;
            }
        }

        // Only a network status of 200 takes the direct path below.
        boolean isWifiOnNetwork = false;
        if (CommonUtils.getNetworkStatus(activity) == 200) {
            isWifiOnNetwork = true;
        }

        CPLog.debug("MyDownloadListfragment", "resumeDownloadTaskFromPauseToDownload isWifiOnNetwork: " + isWifiOnNetwork);
        boolean isWifiOnly = CPDownloadManager.isWifiOnlyRequired();
        // There are three paths. On that network the resume starts at once. Otherwise, with
        // Wi-Fi-only set, accepting the dialog turns that setting off and then resumes. Without
        // it, the cellular dialog only asks to confirm this download. Both dialogs' negative
        // buttons do nothing.
        if (isWifiOnNetwork) {
            retryResumeToDownload(movieId, episodeId, state);
        } else {
            if (isWifiOnly) {
                DTWDialogHandler.createWifiRequireDialog(activity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CPDownloadManager.setWifiOnly(false);
                        retryResumeToDownload(movieId, episodeId, state);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            } else {
                DTWDialogHandler.createCellularConfirmDialog(activity, mediaUrlId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retryResumeToDownload(movieId, episodeId, state);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        }
    }

    public void retryResumeToDownload(String movieId, String episodeId, int state) {

        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        final Context applicationContext = activity.getApplicationContext();
        // Same 3500 lock as onProgressAction, so a resume and a pause cannot overlap. It is
        // released by restartTaskListener on success or API error, or by onError and onApiError
        // below.
        if (!ensureAndLock(0xDAC)) {
            CPLog.debug("MyDownloadListfragment", "retryResumeToDownloading ensureAndLock reject");
            return;
        }
        CPLog.debug("MyDownloadListfragment", "retryResumeToDownloading");
        // State 0 relaunches straight away. Any other state first refreshes the download
        // permission and relaunches only when that refresh succeeds.
        if (state == 0) {
            CPDownloadManager.reLaunchDownloadingFileByVideoCode(applicationContext, movieId, true, true, restartTaskListener, false);
        } else {
            CPDownloadManager.refreshDownloadPermission(RecordTool.getUserDeviceId(), movieId, episodeId, true, new CPDownloadManager.RefreshDownloadToWatchTaskListener() {
                @Override
                public void onStart() {
                    CPLog.debug("MyDownloadListfragment", "onStartRefresh");
                    if (PageLifeUtils.isFragmentDestroyed(MyDownloadListFragment.this)) {
                        return;
                    }
                    onProgressStart();
                }

                @Override
                public void onSuccess(String movieId, String episodeId, CheckDownloadingVideoPermissionResponse checkDownloadingVideoPermissionResponse) {
                    CPLog.debug("MyDownloadListfragment", "onRefreshSuccess");
                    dismissProgressDialog();
                    if (PageLifeUtils.isFragmentDestroyed(MyDownloadListFragment.this)) {
                        return;
                    }
                    // Relaunching reuses restartTaskListener, so its onStart shows the reminder
                    // again, and its onSuccess or onApiError releases the click lock and dismisses
                    // the reminder.
                    CPDownloadManager.reLaunchDownloadingFileByVideoCode(applicationContext, movieId, true, true, restartTaskListener, false);
                }

                @Override
                public void onError(Throwable t) {
                    CPLog.debug("MyDownloadListfragment", "onFailure");
                    dismissProgressDialog();
                    if (PageLifeUtils.isFragmentDestroyed(MyDownloadListFragment.this)) {
                        return;
                    }
                    unlockClicks();
                }

                @Override
                public void onApiError(final APIError error) {
                    CPLog.debug("MyDownloadListfragment", "onAPIError");
                    dismissProgressDialog();
                    if (PageLifeUtils.isFragmentDestroyed(MyDownloadListFragment.this)) {
                        return;
                    }
                    // handleApiError builds and shows a dialog, so it is posted to uiHandler. The
                    // click lock is released right away, without waiting for the dialog.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleApiError(error);
                        }
                    });
                    unlockClicks();
                }
            });
        }
    }

    public final void setupDownloadList() {
        // The activity is used as the context for resources, so this must run while the fragment
        // is attached; onCreateView guarantees that.
        Context appContext = getActivity();
        if (null == adapter) {
            adapter = new MyDownloadListRecyclerAdapter(getActivity(), null, this, this, false);
        }

        // The adapter outlives the view, so each new RecyclerView from onCreateView gets the same
        // adapter attached again.
        if (null == mDtwList.getAdapter()) {
            mDtwList.setAdapter(adapter);
        }

        /*---Add Divider for adapter---*/
        mDtwList.addItemDecoration(new VerticalDividerItemDecoration(getActivity(), 0, 0, 0, R.color.my_download_list_background, R.dimen.download_list_divider_margin));
        int dividerMargin = appContext.getResources().getDimensionPixelSize(R.dimen.download_list_divider_margin);
        int dividerColumnMargin = appContext.getResources().getDimensionPixelSize(R.dimen.download_list_divider_column_margin);
        // Decorations are added each time setupDownloadList runs, which happens once per new
        // RecyclerView from onCreateView.
        mDtwList.addItemDecoration(new GridItemDecoration(appContext, dividerMargin, dividerColumnMargin));
        updateGridLayout();
    }

    /**
     * A null configuration counts as portrait. The orientation is stored for
     * onConfigurationChanged. The layout manager is created once per RecyclerView; later calls only
     * change its span count when it differs.
     */
    public void updateGridLayout() {
        final FragmentActivity activity = getActivity();
        if (null != activity) {
            Configuration configuration = activity.getResources().getConfiguration();
            int orientation = Configuration.ORIENTATION_PORTRAIT;
            if (null != configuration) {
                orientation = configuration.orientation;
            }
            this.orientation = orientation;

            int spanCount = computeSpanCount(orientation);

            if (null == gridLayoutManager || mDtwList.getLayoutManager() != gridLayoutManager) {
                gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
                mDtwList.setLayoutManager(gridLayoutManager);
            } else if (spanCount != gridLayoutManager.getSpanCount()) {
                gridLayoutManager.setSpanCount(spanCount);
                gridLayoutManager.requestLayout();
                mDtwList.invalidateItemDecorations();
            }
        }
    }

    public final void reloadTasks() {
        // Detaches the listener from the previous results first, so repeated reloads never leave
        // it on stale results or add it twice.
        pauseTaskObservers();

        downloadTasks = CPDownloadManager.getAllDownloadTasks(realm, true);
        // The adapter shows the live results directly, so later Realm writes appear without
        // another reload.
        adapter.setTasks(downloadTasks);
        downloadTasks.addChangeListener(realmChangeListener);
    }

    public void scheduleCheck(int delay) {
        // Scheduled against uptime, so time the device spends in deep sleep does not count toward
        // the delay.
        long at = SystemClock.uptimeMillis() + delay;
        uiHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // Every check shares emptyToken, so the first one to run cancels all those still
                // pending. Example: a 500 ms check from onActivityCreated and a 2000 ms one from
                // onHiddenChanged, queued together, mark completed tasks once, at 500 ms.
                uiHandler.removeCallbacksAndMessages(emptyToken);
                CPDownloadManager.markCompletedTasksNotified();
            }
        }, emptyToken, at);
    }

    /**
     * false delays the job by 3000 ms. Each queued refresh carries workerToken, and the first to
     * run cancels the rest through refreshRunnable, so a burst of task changes yields one
     * measurement about 3000 ms after the first change.
     */
    public void scheduleRefresh(boolean irgnoreDelay) {
        //lightly delay it
        backgroundWorker.postInBackgroundDelay(refreshRunnable, workerToken, irgnoreDelay ? 0 : 3000);
    }


    /**
     * Synchronized with the other lock methods because the release comes from download-manager
     * callbacks, which may run on other threads.
     */
    public synchronized void unlockClicks() {
        if (null != clickBlocker) {
            clickBlocker.reset();
        }

        clickBlocker = null;
    }

    /**
     * Checking and taking the lock happen in one synchronized call, so two quick taps cannot both
     * get true. A caller that gets false must do nothing.
     */
    public synchronized boolean ensureAndLock(int duration) {
        boolean locked = isLocked();

        if (!locked) {
            startClickBlock(duration);
        }

        return !locked;
    }

    public void updateSpaceInfo(final boolean refresh) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // true re-reads the SD state through StorageMonitor; false keeps the flag last set by the
        // SD database events.
        if (refresh) {
            sdCardMounted = StorageMonitor.isExternalStorageAvailable(activity.getApplicationContext());
        }
        final Context applicationContext = activity.getApplicationContext();

        StorageMonitor storageMonitor = StorageMonitor.getInstance(applicationContext);
        // The SD card is measured only when it is the chosen download location and is present;
        // otherwise internal storage is measured.
        boolean useSDCard = StorageMonitor.isDownloadLocationExternal(applicationContext) && (sdCardMounted);
        final long usedSize = storageMonitor.getPathSize(applicationContext, useSDCard);
        final long availableSpace = storageMonitor.getAvailableSpace(useSDCard);
        final long totalSpace = storageMonitor.getTotalSpace(useSDCard);

        // The sizes are measured on the calling thread. Only the view update is posted to the main
        // thread, with the fragment held weakly.
        uiHandler.post(new UpdateSpaceRunnable(this, usedSize, availableSpace, totalSpace));
    }

    public void updateSpaceUi(long usedSize, long availableSpace, long totalSpace) {
        final FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }

        final Context applicationContext = activity;

        boolean useSDCard = StorageMonitor.isDownloadLocationExternal(applicationContext) && (sdCardMounted);

        // The label shows the SD card string, else the device model, else the local storage string
        // when the model is empty.
        if (useSDCard) {
            mDtwDeviceNameTxt.setText(R.string.dtw_sdcard);
        } else {
            String deviceName = android.os.Build.MODEL;
            if (!TextUtils.isEmpty(deviceName)) {
                mDtwDeviceNameTxt.setText(deviceName);
            } else {
                mDtwDeviceNameTxt.setText(R.string.dtw_localstorage);
            }
        }

        // Example: total 100 GB, used 20 GB, available 50 GB gives 0.2 used and (100 − 20 − 50) /
        // 100 = 0.3 for others. Progress becomes 20 and secondary progress 20 + 30 = 50, so the
        // rest of the bar up to 100 is free space.
        float usedSizePercent = (float) (usedSize) / (float) (totalSpace);
        float restUsedSizePercent = (float) (totalSpace - usedSize - availableSpace) / (float) (totalSpace);
        ProgressBar progressBar = mSpaceProgress;
        progressBar.setProgress((int) (usedSizePercent * 100));
        progressBar.setSecondaryProgress((int) (100 * usedSizePercent) + (int) (100 * restUsedSizePercent));
    }

    public void setupSpaceProgress() {
        ProgressBar spaceProgress = mSpaceProgress;
        // A max of 100 matches the whole percentages that updateSpaceUi sets.
        spaceProgress.setMax(100);

    }

    public void pauseTaskObservers() {
        if (null != adapter) {
            // Stops the adapter's own monitoring as well as the listeners on the results.
            adapter.stopMonitoring();
        }
        if (null != downloadTasks) {
            downloadTasks.removeChangeListener(realmChangeListener);
            // removeAllChangeListeners also drops any other listener registered on these results.
            downloadTasks.removeAllChangeListeners();
        }
    }

    /**
     * Always shows the device model, never the SD label; updateSpaceUi sets the right label once a
     * measurement arrives.
     */
    public final void updateDeviceName() {

        String deviceName = android.os.Build.MODEL;
        if (!TextUtils.isEmpty(deviceName)) {
            mDtwDeviceNameTxt.setText(deviceName);
        } else {
            mDtwDeviceNameTxt.setText(R.string.dtw_localstorage);
        }
    }

    public void onTasksChanged(RealmResults<DownloadTask> tasks) {
        // Example: the fragment was shown through onHiddenChanged(false) and the last task is
        // deleted, so the page is popped and no refresh is queued. While lastHidden is null or
        // true, a change only queues a refresh.
        if (null != lastHidden && !lastHidden) {
            if (null != tasks && tasks.isValid()) {
                if (tasks.isEmpty()) {
                    navigateToSelf();
                    return;
                }
            }
        }

        scheduleRefresh(false);
    }

    public synchronized boolean isLocked() {
        // A lock counts as held only while a blocker exists and reports itself not clickable. A
        // finished blocker that is still stored lets the next ensureAndLock start a new one.
        return null != clickBlocker ? clickBlocker.isClickable() == false : false;
    }

    public synchronized void startClickBlock(int feedbackTime) {
        // A new blocker starts only when there is none or the current one is clickable again, so
        // an active lock's countdown is never restarted or lengthened.
        boolean needsUpdate = false;
        if (null != clickBlocker) {
            if (clickBlocker.isClickable()) {
                needsUpdate = true;
            }
        } else {
            needsUpdate = true;
        }

        if (needsUpdate) {
            clickBlocker = new ClickBlocker(feedbackTime);
            clickBlocker.countdown();
        }
    }

    @Override
    public boolean isFragmentViewDestroyed() {
        return destroyed;
    }

    public void postVisibilityState() {
        // All four conditions must hold, so a fragment that is resumed but hidden reports false.
        boolean visible = isAdded() && isResumed() && isVisible() && !isHidden();
        EventBus.getDefault().post(new MyDownloadListFragmentVisibilityStateChangedEvent(visible));

    }

    public void showProgressDialog() {
        FragmentActivity activity = getActivity();
        if (CommonUtils.isActivityUnavailable(activity)) {
            return;
        }

        // A reminder already on screen is dismissed and replaced, so repeated onProgressStart
        // calls leave one reminder showing. 15000 is passed as its last argument.
        if (null == progressDialog) {
            progressDialog = PacManProgressReminder.createAndShow(activity, true, 0x3A98);
        } else {
            if (null != progressDialog) {
                progressDialog.dismissSafely();
                progressDialog = PacManProgressReminder.createAndShow(activity, true, 0x3A98);
            }
        }
    }

    /**
     * Only a tablet in landscape gets two columns. Phones, portrait, and a detached fragment all
     * get one.
     */
    public int computeSpanCount(int orientation) {
        Activity activity = getActivity();
        if (null == activity) {
            return (orientation == Configuration.ORIENTATION_PORTRAIT) ? 1 : 1;
        }

        if (CommonUtils.isTablet(activity)) {
            return (orientation == Configuration.ORIENTATION_LANDSCAPE) ? 2 : 1;
        } else {
            return (orientation == Configuration.ORIENTATION_PORTRAIT) ? 1 : 1;
        }
    }

    /**
     * Carries the measured sizes to the main thread. The weak reference lets a fragment that
     * closed in the meantime be collected, and run skips fragments that are destroyed.
     */
    public static class UpdateSpaceRunnable implements Runnable {

        public WeakReference<MyDownloadListFragment> fragmentRef;
        public long totalSpace;
        public long usedSize;
        public long availableSpace;

        public UpdateSpaceRunnable(MyDownloadListFragment fragment, long usedSize, long availableSpace, long totalSpace) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.totalSpace = totalSpace;
            this.usedSize = usedSize;
            this.availableSpace = availableSpace;
        }

        @Override
        public void run() {
            MyDownloadListFragment fragment = fragmentRef.get();
            if (PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }

            fragment.updateSpaceUi(usedSize, availableSpace, totalSpace);
        }
    }

    /**
     * Added to downloadTasks by reloadTasks and removed by pauseTaskObservers and onDestroyView.
     * It forwards to onTasksChanged only while the fragment exists and is not destroyed.
     */
    public static class LocalRealmChangeListener implements RealmChangeListener<RealmResults<DownloadTask>> {
        public WeakReference<MyDownloadListFragment> fragmentRef;

        public LocalRealmChangeListener(MyDownloadListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChange(RealmResults<DownloadTask> element) {
            MyDownloadListFragment fragment = fragmentRef.get();
            if (null != fragment) {
                if (PageLifeUtils.isFragmentDestroyed(fragment)) {
                    return;
                }

                fragment.onTasksChanged(element);
            }
        }
    }

    /**
     * An empty array used only as an identity token, so scheduleCheck's callbacks can be cancelled
     * as a group.
     */
    public final Object[] emptyToken = new Object[0];

    /**
     * Cancels any other queued refresh before measuring, and passes false so the stored SD state
     * is used.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            backgroundWorker.removeRunnable(workerToken);
            updateSpaceInfo(false);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadCompletedEvent event) {

        boolean hasCompleted = CPDownloadManager.hasCompletedTask()
;
        // The adapter is reloaded only when the manager reports no completed task.
        if (!hasCompleted) {
            adapter.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWDownloadLocationChangeEvent event) {
        // A new download location means different storage, so pending measurements are dropped and
        // one runs at once.
        backgroundWorker.removeRunnable(workerToken);
        scheduleRefresh(true);
    }

}
