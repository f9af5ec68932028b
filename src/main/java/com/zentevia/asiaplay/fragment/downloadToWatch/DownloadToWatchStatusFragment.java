/*
 * Shows a persistent status bar for download tasks, driven by a Realm query. A lifecycle observer
 * tied to the fragment opens the Realm, runs an async query on start for tasks in statuses 0, 1, 2
 * and 8, and detaches its listener on stop. Each change reaches updateStatusBar through a weakly
 * held listener. The bar layout is inflated into the container on the first result, and only then
 * does the fragment register on EventBus, so the sticky tab, visibility and logout events find the
 * arrow view already bound. Tapping the container opens the download list in tab 2 of
 * MainActivity.
 */
package com.zentevia.asiaplay.fragment.downloadToWatch;

import android.animation.Animator;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.dtw.DTWRealmMgr;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.event.CurrentTabStatusEvent;
import com.zentevia.asiaplay.event.LogoutWithRefreshTokenEvent;
import com.zentevia.asiaplay.event.MyDownloadListFragmentVisibilityStateChangedEvent;
import com.zentevia.asiaplay.fragment.HomeFragment;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadToWatchStatusFragment extends BaseFragment {
    public ViewGroup barContainer;
    /**
     * False until updateStatusBar adds the bar layout. It gates both inflation and EventBus
     * registration, and onDestroyView resets it.
     */
    public boolean barInflated;
    /**
     * Taken in onCreate but registered only once the bar views exist; onDestroyView and onDestroy
     * both unregister.
     */
    public EventBus eventBus;
    public LocalRealmChangeListener realmListener;

    public DownloadToWatchStatusFragment() {
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The holder is always created but is only observed when DTWRealmMgr reports it is
        // initialized. Otherwise no query runs, updateStatusBar is never called, and the container
        // stays GONE.
        realmListener = new LocalRealmChangeListener(this);
        statusHolder = new DownloadProgressStatusHolder(realmListener);
        if (DTWRealmMgr.isInitialized()) {
            // The observer is added after onCreate, yet the lifecycle replays the states already
            // reached, so the holder's onCreate opens the Realm before its onStart queries it.
            getLifecycle().addObserver(statusHolder);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for the string lookups in updateStatusBar.
        resources = getResources();
        eventBus = EventBus.getDefault();
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the empty container is inflated here. It stays GONE until updateStatusBar handles
        // the first query result, which also fills it with the bar layout.
        barContainer = (ViewGroup) inflater.inflate(R.layout.fragment_dtw_status_persistent_bar_container, container, false);
        barContainer.setVisibility(View.GONE);
        barContainer.setOnClickListener(new LocalOnClickListener(this));
        return barContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBus != null)
            eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bar is inflated again into the next container; events resubscribe once it exists.
        barInflated = false;
        if (eventBus != null)
            eventBus.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * The latest sticky events are kept so shouldHideBar can combine them in either arrival order;
     * each stays null until delivered.
     */
    public MyDownloadListFragmentVisibilityStateChangedEvent visibilityEvent;
    public CurrentTabStatusEvent tabStatusEvent;

    /**
     * On registration EventBus delivers the last posted sticky event at once, which is why
     * registration waits until arrowView is bound. This only toggles the arrow; the bar itself is
     * re-evaluated on the next Realm change.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyDownloadListFragmentVisibilityStateChangedEvent event) {
        visibilityEvent = event;
        if (shouldHideBar(event, tabStatusEvent)) {
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Holds the fragment weakly, so the container's listener does not keep it reachable. A click
     * is ignored when PageLifeUtils reports the fragment destroyed.
     */
    public static class LocalOnClickListener implements View.OnClickListener {
        public WeakReference<DownloadToWatchStatusFragment> fragmentRef;

        public LocalOnClickListener(DownloadToWatchStatusFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(View view) {
            DownloadToWatchStatusFragment fragment = fragmentRef.get();
            if (PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }
            fragment.openDownloadList(view);
        }
    }

    /**
     * Acts only when the host is MainActivity and manager.findFragmentByTag returns a HomeFragment
     * for that class name. Tab 2 is the same index shouldHideBar treats as the download tab.
     */
    public void openDownloadList(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;

            FragmentManager manager = mainActivity.getSupportFragmentManager();
            HomeFragment home = (HomeFragment) manager.findFragmentByTag(HomeFragment.class.getName());
            if (home != null) {
                // The HomeFragment is only checked for presence; the list itself is shown through
                // MainActivity.
                mainActivity.showFragmentInTab(MyDownloadListFragment.newInstance(), 2);
            }
        }
    }

    /**
     * Forwards every change of the query results to updateStatusBar, unless the fragment has been
     * collected or is destroyed.
     */
    public static class LocalRealmChangeListener implements RealmChangeListener<RealmResults<DownloadTask>> {
        public WeakReference<DownloadToWatchStatusFragment> fragmentRef;

        public LocalRealmChangeListener(DownloadToWatchStatusFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChange(RealmResults<DownloadTask> downloadTasks) {
            DownloadToWatchStatusFragment fragment = fragmentRef.get();
            if (fragment == null || PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }
            fragment.updateStatusBar(downloadTasks);
        }
    }

    /**
     * Owns the Realm and the live query for the fragment's lifecycle. onCreate opens the Realm,
     * onStart queries, onStop detaches the listeners and onDestroy closes the Realm.
     */
    public static class DownloadProgressStatusHolder implements DefaultLifecycleObserver {
        public Realm realm;
        public RealmResults<DownloadTask> results;
        public LocalRealmChangeListener listener;
        // download statuses the status bar reacts to
        public Integer[] statuses = new Integer[]{0, 1, 2, 8};

        public DownloadProgressStatusHolder(LocalRealmChangeListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
            realm = DTWRealmMgr.getRealm();
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            // results is null if onStart never ran. Detaching stops updates while stopped, and the
            // next onStart attaches the listener to a fresh query.
            if (results != null) {
                results.removeChangeListener(listener);
                results.removeAllChangeListeners();
            }
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            if (realm != null)
                realm.close();
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
            query.in("movieDownloadStatus", statuses);
            // findAllAsync returns at once. The listener gets the results when loading completes,
            // so the first bar update comes after onStart, not within it.
            results = query.findAllAsync();
            results.addChangeListener(listener);
        }
    }

    public DownloadProgressStatusHolder statusHolder;
    public TextView titleView;
    public TextView detailView;
    public ProgressBar progressBar;
    public View persistentBar;
    public View arrowView;
    public Resources resources;

    /**
     * Counts tasks by status, picks one to show, then chooses one bar state in priority order:
     * active download, paused, completed and not notified, or hidden. The completed state is
     * skipped while the download list shows in tab 2.
     */
    public void updateStatusBar(RealmResults<DownloadTask> downloadTasks) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        CPLog.log("DownloadToWatchStatusFragment", "process..." + downloadTasks.size());
        RealmResults<DownloadTask> tasks = downloadTasks;
        DownloadTask downloading = null;
        int totalDownloading = 0;
        int totalPaused = 0;
        int totalCompleted = 0;
        // When isValid() is false the loop is skipped, all counts stay zero and the bar ends up GONE.
        if (tasks.isValid()) {
            for (DownloadTask task : tasks) {
                int status = task.getMovieDownloadStatus();
                if (status == 0) {
                    totalDownloading++;
                    // Status 0 tasks count as downloading but are picked only if nothing was
                    // picked yet, while a status 1 task always replaces the pick. For example, [0,
                    // 1, 0] gives totalDownloading 3 and picks the status 1 task. [0, 0] picks the
                    // first task, which fails the status 1 check below and falls through to the
                    // later branches.
                    if (downloading == null) {
                        downloading = task;
                    }
                }
                if (status == 1) {
                    totalDownloading++;
                    downloading = task;
                }
                if (status == 2) {
                    totalPaused++;
                }
                if (status == 8 && !task.isCompletedNotified()) {
                    //completed and not yet notified
                    totalCompleted++;
                }
            }
        }

        CPLog.log("DownloadToWatchStatusFragment", "process... downloading/queue task: " + totalDownloading + " paused:" + totalPaused);
        // the bar is inflated on the first result; events touching its views are subscribed only afterwards
        if (!barInflated) {
            persistentBar = LayoutInflater.from(activity).
                    inflate(R.layout.fragment_dtw_status_persistent_bar, barContainer, false);
            barContainer.addView(persistentBar);
            titleView = persistentBar.findViewById(android.R.id.title);
            detailView = persistentBar.findViewById(R.id.detail);
            progressBar = persistentBar.findViewById(android.R.id.progress);
            arrowView = persistentBar.findViewById(R.id.arrow);
            barInflated = true;
            eventBus.register(this);
        }
        // hideBar gates only the completed state; active and paused bars show even on the download
        // tab.
        boolean hideBar = shouldHideBar(visibilityEvent, tabStatusEvent);
        if (downloading != null && downloading.getMovieDownloadStatus() == 1) {
            CPLog.log("DownloadToWatchStatusFragment", "process... downloading task status: "
                    + downloading.getMovieDownloadStatus());
            int progressPercent = 0;
            long downloadedBytes = downloading.getDownloadedBytes();
            long totalBytes = downloading.getTotalBytes();
            String promoTitle = downloading.getTitle();
            CPLog.log("DownloadToWatchStatusFragment", "process... downloading task: " + downloadedBytes + " of " + totalBytes);
            // The guard avoids dividing by zero when the size is unknown. The percentage
            // truncates: 30 of 120 bytes gives 0.25 * 100 = 25, and 119 of 120 gives 99.
            if (totalBytes > 0) {
                progressPercent = (int) ((downloadedBytes / (float) totalBytes) * 100);
            }
            progressBar.setMax(100);
            progressBar.setProgress(progressPercent);
            // The count covers every status 0 and 1 task, not just the one whose progress is
            // shown.
            String title = resources.getString(R.string.dtw_downloadprogress, totalDownloading);
            titleView.setText(title);
            String subTitle = resources.getString(R.string.download_status_progress_detail, promoTitle, progressPercent + "%");
            detailView.setText(subTitle);
            barContainer.setVisibility(View.VISIBLE);
            persistentBar.setBackgroundResource(R.color.ZenteViaOrange);
        } else if (totalPaused > 0) {
            CPLog.log("DownloadToWatchStatusFragment", "process... paused");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            String title = resources.getString(R.string.dtw_downloadprogressnotfinish, totalPaused);
            titleView.setText(title);
            detailView.setText(resources.getString(R.string.dtw_taptoresume));
            barContainer.setVisibility(View.VISIBLE);
            persistentBar.setBackgroundResource(R.color.dtw_persistent_bar_paused);
        } else if (totalCompleted > 0 && !hideBar) {
            CPLog.log("DownloadToWatchStatusFragment", "process... notify complete");
            progressBar.setMax(100);
            progressBar.setProgress(100);
            CharSequence title = resources.getText(R.string.dtw_download_complete);
            titleView.setText(title);
            detailView.setText(resources.getString(R.string.dtw_gotomydownloadlist));
            barContainer.setVisibility(View.VISIBLE);
        } else {
            CPLog.log("DownloadToWatchStatusFragment", "process... nothing");
            // The detail text is cleared before the container is hidden.
            detailView.setText(null);
            barContainer.setVisibility(View.GONE);
        }
        // This runs after every branch, so a logged-out user never sees the bar, even with active
        // downloads.
        if (!LoginTool.isLogin()) {
            barContainer.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CurrentTabStatusEvent event) {
        tabStatusEvent = event;
        if (shouldHideBar(visibilityEvent, tabStatusEvent)) {
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when both events have arrived, the list reports visible, and the tab is 2.
     * A visible list on tab 1, or any missing event, gives false.
     */
    public boolean shouldHideBar(MyDownloadListFragmentVisibilityStateChangedEvent visibilityEvent,
                                 CurrentTabStatusEvent tabEvent) {
        boolean shouldHide = false;
        if (visibilityEvent != null && tabEvent != null) {
            boolean visible = visibilityEvent.visible;
            boolean insideMyDownloadTab = (tabEvent != null) && (tabEvent.getTab()
 == 2);
            if (visible && insideMyDownloadTab) {
                shouldHide = true;
            }
        }
        return shouldHide;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Hides the container when a logout arrives and the user is no longer logged in.
     * updateStatusBar applies the same rule on the next change.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutWithRefreshTokenEvent event) {
        if (barContainer != null && !LoginTool.isLogin()) {
            barContainer.setVisibility(View.GONE);
        }
    }
}
