/*
 * Shows a Realm result list of download tasks as rows and keeps each visible row in step with its
 * task. Each row holder writes the title, cover, order-type text, validity text, progress and
 * error text from its task, then registers a LocalRealmChangeListener that re-runs that rendering
 * when Realm reports a change. The adapter records each registered listener in taskListeners so
 * stopMonitoring can detach them; setTasks, reload and clearItems call it before the data is
 * swapped or rebound. In edit mode each row shows a checkbox whose state is kept as movie ids in
 * selectedKeys, and clicks are forwarded to an OnLaunchPageListener.
 */
package com.zentevia.asiaplay.adapter.downloadToWatch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.dtw.view.CPDownloadProgressIndicatorView;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.utils.DateUtils;
import com.zentevia.asiaplay.utils.DimensionUtils;
import com.zentevia.asiaplay.widget.listener.OnSingleClickListener;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MyDownloadListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = MyDownloadListRecyclerAdapter.class.getSimpleName();

    /**
     * Read by onBindViewHolder and copied into each holder, so a change shows only in rows that
     * are bound again afterwards.
     */
    public boolean editMode;
    public CheckBoxListStatusListener checkBoxListener;

    public RealmResults<DownloadTask> tasks;
    public OnLaunchPageListener launchPageListener;

    /**
     * Used as a set of movie ids: every key maps to itself, and only the key is ever checked.
     */
    public Map<String, String> selectedKeys = new HashMap<>();
    /**
     * One entry per task that a holder listens to, written by the holder's bind, so stopMonitoring
     * can detach exactly those listeners.
     */
    public HashMap<DownloadTask, RealmChangeListener> taskListeners = new HashMap<>();

    public ArrayList<MyDownloadListItemRecyclerViewHolder> holders = new ArrayList<>();

    public boolean hideMoreDetails;

    public MyDownloadListRecyclerAdapter(Context context, RealmResults<DownloadTask> tasks
            , OnLaunchPageListener launchPageListener, CheckBoxListStatusListener checkBoxListener, boolean hideMoreDetails) {
        super();
        this.tasks = tasks;
        this.launchPageListener = launchPageListener;
        this.hideMoreDetails = hideMoreDetails;
        this.checkBoxListener = checkBoxListener;
    }

    /**
     * Delegates to parseDateSafely, so callers get null rather than an exception for bad input.
     */
    public static Date parseDate(String dateStr) {
        return parseDateSafely(dateStr);
    }

    /**
     * Returns the given text coloured with the failure red colour resource; used for row error
     * messages.
     */
    public static SpannableStringBuilder buildErrorText(Resources res, String txt) {
        return CommonUtils.createColoredText(txt, res.getColor(R.color.text_failure_red));
    }

    /**
     * Returns null for null or empty input and also when DateUtils throws, so an unparsable string
     * and a missing one look the same to callers.
     */
    public static Date parseDateSafely(String dateStr) {
        Date date = null;

        if (!TextUtils.isEmpty(dateStr)) {
            try {
                date = DateUtils.parseDate(dateStr);
            } catch (Exception e) {
                // unparsable dates are treated as missing
            }
        }

        return date;
    }

    /**
     * Listeners on the old results are detached before the swap; the full rebind then lets each
     * holder register on its new task.
     */
    public void setTasks(RealmResults<DownloadTask> tasks) {
        stopMonitoring();

        this.tasks = tasks;
        notifyDataSetChanged();
    }

    /**
     * Works in two passes: first it removes only the listeners recorded in taskListeners, then it
     * removes every listener on every task of the current results, which also catches ones that
     * were never recorded.
     */
    public void stopMonitoring() {
        Iterator<Map.Entry<DownloadTask, RealmChangeListener>> it = taskListeners.entrySet().iterator();

        CPLog.debug(TAG, "stopMonitorDTWDownloadTask clear Set: " + taskListeners.entrySet().size());
        while (it.hasNext()) {
            Map.Entry<DownloadTask, RealmChangeListener> e = it.next();
            DownloadTask key = e.getKey();
            RealmChangeListener change = e.getValue();
            if (key != null && change != null) {
                key.removeChangeListener(change);
            }
        }
        // The map is emptied only after the loop has finished with its iterator.
        taskListeners.clear();

        // Runs only when tasks is non-null and isValid() returns true; removeAllChangeListeners is
        // then called on every task in the results.
        if (null != tasks && tasks.isValid()) {
            CPLog.debug(TAG, "stopMonitorDTWDownloadTask clear all: " + tasks.size());
            Iterator<DownloadTask> taskIterator = tasks.iterator();
            while (taskIterator.hasNext()) {
                DownloadTask task = taskIterator.next();
                task.removeAllChangeListeners();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_download_list_item, parent, false);
        return new MyDownloadListItemRecyclerViewHolder(view, this, launchPageListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no result list getItemCount returns 0, so this path is reached only if a bind is
        // requested anyway.
        if (null == tasks) {
            CPLog.e(TAG, "onBindViewHolder: null");
            return;
        }

        // Any exception from the lookup, the cast or the bind is swallowed, leaving that holder's
        // views as they were.
        try {
            DownloadTask task = tasks.get(position);
            MyDownloadListItemRecyclerViewHolder h = ((MyDownloadListItemRecyclerViewHolder) holder);
            // Edit mode has to be set before bind, because bind calls updateDetails, which reads
            // editMode to choose between the checkbox and the more-details icon.
            h.setEditMode(editMode);
            h.bind(task);
            h.bindPosition(position);
        } catch (Exception e) {
            // binding failures are ignored
        }
    }

    @Override
    public int getItemCount() {
        if (null != tasks) {
            return tasks.size();
        } else {
            return 0;
        }
    }

    /**
     * Detaches all listeners and forgets the holders list without notifying the RecyclerView.
     */
    public void clearItems() {
        stopMonitoring();
        holders.clear();
        taskListeners.clear();
    }

    /**
     * Detaches every listener and then rebinds all rows; each bind registers a fresh listener.
     */
    public void reload() {
        stopMonitoring();
        this.notifyDataSetChanged();
    }

    /**
     * A key that is already present is ignored. onSelectionStarted fires only on the change from
     * zero keys to one; for example, adding "a" then "b" fires it once.
     */
    public void addSelection(String key) {
        if (!selectedKeys.containsKey(key)) {
            int preSize = selectedKeys.size();
            selectedKeys.put(key, key);
            if (preSize == 0 && checkBoxListener != null) {
                checkBoxListener.onSelectionStarted();
            }
        }
    }

    /**
     * An unknown key is ignored. onSelectionCleared fires only when the last key is removed, so
     * removing "a" from {a, b} fires nothing.
     */
    public void removeSelection(String key) {
        if (selectedKeys.containsKey(key)) {
            selectedKeys.remove(key);
            if (selectedKeys.size() == 0 && checkBoxListener != null) {
                checkBoxListener.onSelectionCleared();
            }
        }
    }

    /**
     * Receives row actions. The holder passes the task's title as the groupId argument.
     */
    public interface OnLaunchPageListener {
        void onProgressAction(String taskId);

        void onOpenDetails(String taskId, String programId, String groupId);

        void onOpenPlayer(String taskId, String programId, String groupId, int errorCode);

        void onMoreDetailsClick(View view, String programId, String groupId);
    }

    /**
     * Told when the selection goes from empty to non-empty and back.
     */
    public interface CheckBoxListStatusListener {
        void onSelectionStarted();

        void onSelectionCleared();
    }

    /**
     * Holds one row's views and the task it currently shows; bind must run before either click
     * listener or updateDetails has a task to read.
     */
    public static class MyDownloadListItemRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dtw_list_item_container)
        public LinearLayout rootView;
        @BindView(R.id.dtw_download_progress_indicator_view)
        public CPDownloadProgressIndicatorView mCPDownloadProgressIndicatorView;
        @BindView(R.id.dtw_list_item_right_container)
        public RelativeLayout mDtwListItemRightContainer;
        @BindView(R.id.dtw_list_item_header_txt)
        public TextView mDtwListItemHeaderTxt;
        @BindView(R.id.dtw_list_item_order_txt)
        public TextView mDtwListItemOrderTypeTxt;
        @BindView(R.id.dtw_list_item_valid_time_txt)
        public TextView mDtwListItemValidTimeTxt;
        @BindView(R.id.dtw_list_item_progess_txt)
        public TextView mDtwListItemProgessTxt;
        @BindView(R.id.dtw_list_item_more_details)
        public ImageView mDtwListItemMoreDetails;
        @BindView(R.id.dtw_list_item_edit_mode_check_box)
        public AppCompatCheckBox mDtwEditModeCheckBox;

        /**
         * Null until the first bind; bind uses that null to choose between first registration and
         * moving its listener from the old task.
         */
        public DownloadTask task;
        public Context context;
        /**
         * The listener this holder last registered, which bind removes from the previous task when
         * the holder is reused.
         */
        public LocalRealmChangeListener realmListener;
        public OnLaunchPageListener launchPageListener;

        public MyDownloadListRecyclerAdapter adapter;
        public boolean editMode;
        /**
         * Recomputed from selectedKeys only in edit mode; outside edit mode it keeps its previous
         * value.
         */
        public boolean checked = false;

        /**
         * The click listeners are attached only after ButterKnife.bind, because the view fields
         * are null until it runs.
         */
        public MyDownloadListItemRecyclerViewHolder(View itemView, MyDownloadListRecyclerAdapter adapter,
                                             OnLaunchPageListener launchPageListener) {
            super(itemView);
            new LongSparseArray<>();
            context = itemView.getContext();
            this.adapter = adapter;
            rootView = (LinearLayout) itemView;

            ButterKnife.bind(this, itemView);
            mCPDownloadProgressIndicatorView.setOnClickListener(progressClickListener);
            mDtwListItemRightContainer.setOnClickListener(moreDetailsClickListener);
            this.launchPageListener = launchPageListener;

        }

        /**
         * Ignored while no valid task is bound or in edit mode. Status 0 or 1 shows the resume
         * state and calls onProgressAction, status 2 opens the player with the task's error code,
         * status 8 opens details, and any other status does nothing.
         */
        public View.OnClickListener progressClickListener = new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                CPLog.log("MyDownloadListRecyclerAdapter onClick");

                if (null != task && task.isValid()) {
                    if (editMode) {
                        return;
                    }
                    int status = task.getMovieDownloadStatus();
                    String taskId = task.getDownloadTaskId();
                    int errorCode = task.getErrorCode();
                    switch (status) {
                        case 0:
                            mCPDownloadProgressIndicatorView.showResumeState();
                            if (launchPageListener != null) {
                                launchPageListener.onProgressAction(taskId);
                            }
                            break;
                        case 1:
                            mCPDownloadProgressIndicatorView.showResumeState();
                            if (launchPageListener != null) {
                                launchPageListener.onProgressAction(taskId);
                            }
                            break;
                        case 2:
                            if (launchPageListener != null) {
                                launchPageListener.onOpenPlayer(taskId, task.getMovieId(), task.getTitle(), errorCode);
                            }
                            break;
                        case 8:
                            if (launchPageListener != null) {
                                launchPageListener.onOpenDetails(task.getDownloadTaskId(), task.getMovieId(), task.getTitle());
                            }
                            break;
                    }
                }

            }
        };

        /**
         * Forwards the clicked view, movie id and title to the launch listener when a valid task
         * is bound, in any mode.
         */
        public View.OnClickListener moreDetailsClickListener = new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (null != task && task.isValid()) {
                    if (launchPageListener != null) {
                        launchPageListener.onMoreDetailsClick(v, task.getMovieId(), task.getTitle());
                    }
                }

            }
        };

        /**
         * The cover URL is read from this.task, which bind has already set to the same task before
         * calling here.
         */
        public void bindHeader(DownloadTask task) {
            String header = task.getTitle();
            mDtwListItemHeaderTxt.setText(header);
            mCPDownloadProgressIndicatorView.loadCover(this.task.getPosterUrl());
        }

        /**
         * In edit mode the checkbox's touch area is widened; otherwise the parent's touch delegate
         * is removed.
         */
        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
            applyTouchArea(mDtwEditModeCheckBox, editMode ? new Rect() : null);
        }

        /**
         * On first use it registers a new listener and replaces any listener recorded for this
         * task. On reuse it also detaches its own listener from the old task and clears every
         * listener on the new task before adding its own. A registration IllegalArgumentException
         * is logged and rethrown, and onBindViewHolder then swallows it.
         */
        public void bind(DownloadTask task) {
            task.getTotalBytes();
            task.getDownloadTaskId();
            DownloadTask oldTask = this.task;
            this.task = task;
            bindHeader(task);
            updateDetails(task);
            HashMap<DownloadTask, RealmChangeListener> taskListeners = adapter.taskListeners;
            try {
                if (null == oldTask) {
                    realmListener = new LocalRealmChangeListener(this);
                    task.addChangeListener(realmListener);

                    RealmChangeListener taskListener = taskListeners.get(task);
                    if (taskListener != null) {
                        task.removeChangeListener(taskListener);
                        taskListeners.remove(task);
                    }

                    taskListeners.put(task, realmListener);

                } else {
                    if (null != realmListener) {
                        oldTask.removeChangeListener(realmListener);
                    }

                    RealmChangeListener taskListener = taskListeners.get(task);
                    if (taskListener != null) {
                        task.removeChangeListener(taskListener);
                        taskListeners.remove(task);
                    }

                    realmListener = new LocalRealmChangeListener(this);
                    // This also drops listeners that another holder registered on the same task,
                    // so only this holder's listener remains on it.
                    task.removeAllChangeListeners();
                    task.addChangeListener(realmListener);

                    taskListeners.put(task, realmListener);
                }
            } catch (IllegalArgumentException e) {
                CPDownloadManager.logError(TAG + " DTW " + "change list error: ", e);
                throw e;
            }
        }

        /**
         * Grows the view's hit rectangle by 10 dp on each side and installs it as the parent's
         * touch delegate, replacing any delegate the parent had. For example, if dpToPx returns
         * 20, a hit rect of (0,0,48,48) becomes (-20,-20,68,68). A null rect removes the delegate.
         */
        public void applyTouchArea(View v, Rect r) {
            if (v == null) {
                return;
            }
            View parent = (View) v.getParent();
            int minimumTouchSize = DimensionUtils.dpToPx(
context, 10);// 10 dp touching area
            if (parent != null) {
                if (r != null) {
                    v.getHitRect(r);
                    r.top -= minimumTouchSize;
                    r.bottom += minimumTouchSize;
                    r.left -= minimumTouchSize;
                    r.right += minimumTouchSize;
                    parent.setTouchDelegate(new TouchDelegate(r, v));
                } else {
                    parent.setTouchDelegate(null);
                }
            }
        }

        /**
         * Renders the whole row from the task; both bind and the Realm change listener call it, so
         * it must not depend on earlier calls having run.
         */
        public void updateDetails(DownloadTask task) {
            Resources res = context.getResources();

            int status = task.getMovieDownloadStatus();
            long programSize = task.getTotalBytes();
            long downedSize = task.getDownloadedBytes();
            int progress = 0;

            String programId = task.getMovieId();
            String orderType = task.getOrderType();
            // The duration times 60 is the divisor for the watched percentage computed in the
            // status 8 branch.
            int second = task.getDuration() * 60;
            int watchedSeconds = task.getTimeElapsed();
            // The order end date is replaced by the watch end date when that one parses; endable
            // is true only in that case.
            Date playStart = parseDate(task.getOrderEndDate());
            Date playEnd = parseDate(task.getWatchEndDate());
            boolean endable = playEnd != null;
            if (playEnd != null)
                playStart = playEnd;  // use end time

            // SVOD rows clear the valid-time text. Other order types set it when a date parsed
            // and clear it otherwise.
            if (TextUtils.equals(orderType, "SVOD")) {
                mDtwListItemValidTimeTxt.setText(null);
                mDtwListItemOrderTypeTxt.setText(R.string.SVOD_Movie_Lovers_Unlimited);

            } else {
                mDtwListItemOrderTypeTxt.setText(R.string.SingleRental_List_Title);
                if (null != playStart) {
                    Date now = new Date();
                    String text = CommonUtils.getExpiredDisplayedDataText(context, now, playStart, endable);
                    mDtwListItemValidTimeTxt.setText(text);
                } else {
                    mDtwListItemValidTimeTxt.setText(null);
                }
            }

            if (editMode) {
                mDtwListItemMoreDetails.setVisibility(View.GONE);
                mDtwEditModeCheckBox.setVisibility(View.VISIBLE);
                if (adapter.selectedKeys.containsKey(programId)) {
                    checked = true;
                } else {
                    checked = false;
                }
            } else {
                mDtwListItemMoreDetails.setVisibility(View.VISIBLE);
                mDtwEditModeCheckBox.setVisibility(View.GONE);
            }

            if (adapter.hideMoreDetails) {
                mDtwListItemMoreDetails.setVisibility(View.GONE);
            }

            // The old listener is removed before setChecked, so restoring state on a reused row
            // cannot call addSelection or removeSelection for the wrong movie.
            mDtwEditModeCheckBox.setOnCheckedChangeListener(null);
            mDtwEditModeCheckBox.setChecked(checked);
            mDtwListItemRightContainer.setBackgroundColor(context.getResources().getColor(checked ? R.color.dtw_dark_grey : R.color.dtw_light_grey));
            // The listener captures this bind's programId, so each toggle updates the selection
            // for the task currently shown.
            mDtwEditModeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checked = isChecked;
                    if (isChecked) {
                        adapter.addSelection(programId);
                        mDtwListItemRightContainer.setBackgroundColor(context.getResources().getColor(R.color.dtw_dark_grey));
                    } else {
                        adapter.removeSelection(programId);
                        mDtwListItemRightContainer.setBackgroundColor(context.getResources().getColor(R.color.dtw_light_grey));
                    }
                }
            });

            if (editMode) {
                mDtwListItemMoreDetails.setVisibility(View.GONE);
                mDtwEditModeCheckBox.setVisibility(View.VISIBLE);
            } else {
                mDtwListItemMoreDetails.setVisibility(View.VISIBLE);
                mDtwEditModeCheckBox.setVisibility(View.GONE);
            }

            // Integer percent, truncated: 750 of 1000 bytes gives 75; a total of 0 or less leaves
            // it at 0.
            if (programSize > 0) {
                progress = (int) (downedSize * 100.0f / programSize);
            }

            mCPDownloadProgressIndicatorView.setVisibility(View.VISIBLE);
            // Continue-watch progress is reset to zero here, and only the status 8 branch sets a
            // real value.
            mCPDownloadProgressIndicatorView.updateContinueWatchProgress(0, 0);

            float progressValue = ((float) progress) / 100.0f;

            switch (status) {
                case 0:
                case 1:
                    // A full bar is drawn as 0.95 for status 0 or 1; only status 8 draws 1.
                    mCPDownloadProgressIndicatorView.setDownloadProgress(progressValue >= 1f ? 0.95f : progressValue);
                    mDtwListItemProgessTxt.setText(res.getString(R.string.general_downloading) + " " + progress + " " + "%");
                    break;
                case 2:
                    mCPDownloadProgressIndicatorView.setDownloadProgress(progressValue >= 1f ? 0.95f : progressValue);
                    mCPDownloadProgressIndicatorView.showResumeState();
                    mDtwListItemProgessTxt.setText(res.getString(R.string.general_downloading) + " " + progress + " " + "%");
                    break;
                case 8:
                    mCPDownloadProgressIndicatorView.setDownloadProgress(1f);
                    mDtwListItemProgessTxt.setText(CommonUtils.formatFileSize(context, programSize));
                    mCPDownloadProgressIndicatorView.setVisibility(View.VISIBLE);

                    //update continues watch
                    if (second > 0) {
                        // Integer percent watched: a duration of 90 gives 5400 seconds, and 2700
                        // elapsed gives 50.
                        watchedSeconds = watchedSeconds * 100 / second;
                    } else {
                        watchedSeconds = 0;
                    }
                    mCPDownloadProgressIndicatorView.updateContinueWatchProgress(watchedSeconds, 100);
                    break;

            }

            //update error status
            int errorCode = task.getErrorCode();
            // Any non-zero error code replaces the progress or size text with red error text; code
            // 6 has its own message and all other codes share the generic one.
            if (errorCode != 0) {
                switch (errorCode) {
                    case 6:
                        mDtwListItemProgessTxt.setText(buildErrorText(res, res.getString(R.string.dtw_sdcardnotthesamestatus)));
                        break;
                    default:
                        mDtwListItemProgessTxt.setText(buildErrorText(res, res.getString(R.string.dtw_dtwdownloaderror)));
                }
            }
        }

        public void bindPosition(int position) {
        }

    }  // end MyDownloadListItemRecyclerViewHolder class

    /**
     * Holds its holder only weakly, so a listener left registered on a Realm object does not keep
     * the holder alive.
     */
    public static class LocalRealmChangeListener implements RealmChangeListener<DownloadTask> {
        public WeakReference<MyDownloadListItemRecyclerViewHolder> holderRef;

        public LocalRealmChangeListener(MyDownloadListItemRecyclerViewHolder holder) {
            holderRef = new WeakReference<>(holder);
        }

        @Override
        public void onChange(DownloadTask task) {
            MyDownloadListItemRecyclerViewHolder holder = holderRef.get();
            if (null == holder) {
                return;
            }
            // Changes are not drawn in edit mode; the row catches up on its next bind or on a
            // later change after edit mode ends.
            if (holder.editMode) {
                return;
            }
            // Only a valid, loaded task is rendered, because updateDetails reads many fields from
            // it.
            if (task.isValid()) {
                if (task.isLoaded()) {
                    CPDownloadManager.logVerbose(TAG + " DTW LocalRealmChangeListener onChange: " + task.hashCode());
                    holder.updateDetails(task);
                }
            }
        }
    }

}
