/*
 * Lists downloaded tasks in a grid with an online or offline banner above it, and opens a task for
 * playback. On each resume it swaps in a fresh set of completed tasks from CPDownloadManager,
 * hands it to the adapter, and attaches a weakly held change listener. EventBus registration spans
 * onCreate to onDestroy, which is wider than the bound views, so InternetEvent handling checks
 * that the views still exist. Opening details looks up the task by id, then either shows an expiry
 * dialog or starts DTWPlayerActivity.
 */
package com.zentevia.asiaplay.fragment.downloadToWatch;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.DTWPlayerActivity;
import com.zentevia.asiaplay.adapter.downloadToWatch.MyDownloadListRecyclerAdapter;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.DTWDialogHandler;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.event.InternetEvent;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.widget.VerticalDividerItemDecoration;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineDownloadListFragment extends BaseFragment
        implements
        OnFragmentViewDestroyedListener,
        MyDownloadListRecyclerAdapter.OnLaunchPageListener,
        MyDownloadListRecyclerAdapter.CheckBoxListStatusListener {

    @BindView(R.id.dtw_list)
    public RecyclerView mDtwList;
    @BindView(R.id.nav_title)
    public TextView mNavTextView;
    @BindView(R.id.internet_reminder)
    public View mReminderView;
    @BindView(R.id.internet_reminder_icon)
    public View mReminderIcon;
    @BindView(R.id.internet_reminder_title)
    public TextView mReminderTitle;
    public Unbinder unbinder;
    /**
     * Set only in onDestroy, and reported through isFragmentViewDestroyed.
     */
    public boolean destroyed;
    public LocalRealmChangeListener realmListener;
    public MyDownloadListRecyclerAdapter adapter;

    public OfflineDownloadListFragment() {
    }

    /**
     * Holds the fragment through a WeakReference, so the Realm results it is attached to do not
     * keep the fragment reachable. It returns early once the fragment is collected or destroyed.
     */
    public static class LocalRealmChangeListener implements RealmChangeListener<RealmResults<DownloadTask>> {
        public WeakReference<OfflineDownloadListFragment> fragmentRef;

        public LocalRealmChangeListener(OfflineDownloadListFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChange(RealmResults<DownloadTask> downloadTasks) {
            OfflineDownloadListFragment fragment = fragmentRef.get();
            if (fragment == null || PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }
        }
    }

    public static OfflineDownloadListFragment newInstance() {
        return new OfflineDownloadListFragment();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.nav_back)
    public void onBack(){
        getActivity().onBackPressed();
    }

    @Override
    public boolean isFragmentViewDestroyed() {
        return destroyed;
    }

    @Override
    public void onOpenDetails(String asset, String program, String season) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        DownloadTask task = null;
        // Looks up the task by asset id, and the first match wins. Nothing happens when the
        // results are null or empty, when isValid() is false, or when no task matches.
        if (downloadResults != null && downloadResults.isValid() && !downloadResults.isEmpty()) {
            for (DownloadTask downloadTask: downloadResults) {
                if (TextUtils.equals(downloadTask.getDownloadTaskId(), asset)) {
                    task = downloadTask;
                    break;
                }
            }
        } else return;

        if (task == null) {
            return;
        }

        String assetId = task.getVideoCode();
        String contentType = task.getOrderType();
        boolean isTaskExpired = CPDownloadManager.isPlaybackExpired(contentType, task.getOrderEndDate(), task.getWatchEndDate());
        // The task counts as expired when CPDownloadManager's playback check says so or, failing
        // that, when its status is 16.
        isTaskExpired = isTaskExpired ? isTaskExpired : (task.getMovieDownloadStatus() == 16);

        // An expired SVOD task gets its own dialog; any other content type gets the continue-watch
        // failure dialog. Either dialog is shown only when the handler returns one.
        if (isTaskExpired) {
            if (TextUtils.equals(contentType, "SVOD")) {
                Dialog dialog = DTWDialogHandler.createSvodExpireDialog(activity);
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                Dialog dialog = DTWDialogHandler.createContinueWatchFailDialog(activity, null, false);
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
        else if (CPDownloadManager.isExpired(assetId)) {
            DTWPlayerActivity.launch(activity, program, season);
        } else {
            if (TextUtils.equals(contentType, "SVOD")) {
                DTWPlayerActivity.launch(activity,program, season);
            } else {
                DTWPlayerActivity.launch(activity,program, season);
            }
        }
    }

    @Override
    public void onOpenPlayer(String asset, String program, String season, int type) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realmListener = new OfflineDownloadListFragment.LocalRealmChangeListener(this);
        Handler mHandler = new Handler();

        // Registered for the whole fragment life, so InternetEvents can arrive while no view is
        // bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_offline_download_list, container, false);
        // Binding fills the @BindView fields; they become null again when onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, v);
        mNavTextView.setText(R.string.dtw_mydownloadmovie);

        setupRecyclerView();

        // The banner starts in the offline state. The InternetEvent subscription is not sticky, so
        // only events posted later switch it.
        updateInternetReminder(false);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InternetEvent event) {
        // mReminderView is null after unbind, which marks a destroyed view, and the event is then
        // dropped.
        if (mReminderView == null) return;
        updateInternetReminder(event.getConnected());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up tasks that finished while the page was away. The
        // adapter exists by now because onCreateView runs setupRecyclerView first.
        reloadDownloadTasks();
        refreshList();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void refreshList(){
    }

    public void updateInternetReminder(boolean hasInternet) {
        Context context = getActivity();
        // Without an activity there are no resources to load, so the banner is left as it was.
        if(context == null) return;
        Resources res = context.getResources();
        if(hasInternet) {
            mReminderView.setBackground(ResourcesCompat.getDrawable(res, R.color.ZenteViaOrange, null));
            mReminderIcon.setBackground(ResourcesCompat.getDrawable(res, R.drawable.online_hint_icn, null));
            mReminderTitle.setText(R.string.general_hasinternet);
        }else{
            mReminderView.setBackground(ResourcesCompat.getDrawable(res, R.color.text_gray, null));
            mReminderIcon.setBackground(ResourcesCompat.getDrawable(res, R.drawable.offline_hint_icn, null));
            mReminderTitle.setText(res.getString(R.string.dtw_offlinemode) + "\n" + res.getString(R.string.general_nointernet));
        }
    }

    public void setupRecyclerView() {

        // The adapter survives view recreation and is reused. It starts with no tasks until
        // reloadDownloadTasks supplies them.
        if(adapter == null) {
            adapter = new MyDownloadListRecyclerAdapter(getActivity(), null, this, this, true);
        }
        if(mDtwList.getAdapter() == null) {
            mDtwList.setAdapter(adapter);
        }
        // A decoration is added on every call. Because the RecyclerView is new each time the view
        // is inflated, each list ends up with one divider decoration.
        mDtwList.addItemDecoration(new VerticalDividerItemDecoration(getActivity(), 0, 0, 0, R.color.my_download_list_background, R.dimen.download_list_divider_margin));
        if(mDtwList.getLayoutManager() == null) {
            // The column count comes from a resource, so it can differ by screen configuration.
            int columns = getResources().getInteger(R.integer.dtw_task_item_columns);
            mDtwList.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        }
    }
    public RealmResults<DownloadTask> downloadResults;

    public final void reloadDownloadTasks() {
        // The old results lose this listener before being replaced, so only the current result set
        // carries the fragment's listener.
        if (downloadResults != null) {
            downloadResults.removeChangeListener(realmListener);
        }
        downloadResults = CPDownloadManager.getCompletedTasks();
        CPLog.log("MyDownloadListfragment", "startDownloadTask: " + downloadResults.size());
        // The adapter gets the live results, so it sees later changes to the completed tasks
        // without another reload.
        adapter.setTasks(downloadResults);
        downloadResults.addChangeListener(realmListener);
    }

    @Override
    public void onSelectionStarted() {

    }

    @Override
    public void onProgressAction(String url) {

    }

    @Override
    public void onMoreDetailsClick(View view, String url, String cacheId) {

    }

    @Override
    public void onSelectionCleared() {

    }
}
