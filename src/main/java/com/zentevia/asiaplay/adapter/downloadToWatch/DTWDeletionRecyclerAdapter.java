/*
 * Shows download tasks from a live Realm query as selectable rows and tracks which movie ids are
 * chosen for deletion. Each row holder renders the title, poster, order type, expiry, progress and
 * error text, plus a checkbox whose changes go through selectTask or deselectTask and then
 * refreshSelectionState. When the count crosses maxSelectionCount, refreshSelectionState rebinds
 * every row, so unselected rows gain or lose a blocking cover. Holders register a Realm change
 * listener on their bound task and record it in the adapter-wide changeListeners map, so
 * clearChangeListeners can detach all of them before updateData swaps the results.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.image.builder.BaseImageLoader;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.utils.DateUtils;
import com.zentevia.asiaplay.utils.DimensionUtils;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Adapter for the download deletion list. It caps row taps at maxSelectionCount (select-all takes
 * every task), plus one Realm change listener per bound task so a row redraws when its download
 * finishes.
 */
public class DTWDeletionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = DTWDeletionRecyclerAdapter.class.getSimpleName();


    public RealmResults<DownloadTask> data;
    public OnLaunchPageListener launchPageListener;
    public CheckBoxListStatusListener checkBoxListener;



    /**
     * Holds movie ids, not task objects. A row counts as selected when its task's movie id is in
     * this set, and the set survives rebinding and data swaps.
     */
    public Set<String> selectedTaskIds = new HashSet<>();
    /**
     * Overwritten by the constructor argument. refreshSelectionState does nothing when this is
     * zero or negative.
     */
    public int maxSelectionCount = 20;

    /**
     * Shared by every holder and keeps at most one registered Realm listener per task. An entry is
     * replaced when another holder binds the same task, and all entries are detached together by
     * clearChangeListeners.
     */
    public HashMap<DownloadTask, RealmChangeListener> changeListeners = new HashMap<>();
    public ArrayList<DTWDeletionRecyclerAdapter.DTWDeletionItemRecyclerViewHolder> viewHolders = new ArrayList<>();


    /**
     * onSelectionChanged fires once per id actually added or removed, with the counts from just
     * before and just after. onSelectionLimitReached fires only when refreshSelectionState sees
     * the count rise to the limit.
     */
    public interface CheckBoxListStatusListener {
        void onSelectionChanged(boolean selected, int oldSelectedCount, int newSelectedCount);
        void onSelectionLimitReached();
    }

    /**
     * Called by the holder's clickListener with the bound task's movie id and title.
     */
    public interface OnLaunchPageListener {
        void onLaunchPage(View view, String taskId, String title);
    }

    public static class DTWDeletionItemRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dtw_list_item_container)
        public View rootView;

        @BindView(R.id.icon_view)
        public ImageView mPoster;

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

        @BindView(R.id.dtw_list_item_edit_mode_check_box)
        public AppCompatCheckBox mDtwEditModeCheckBox;

        @BindView(R.id.cover)
        public View mCover;

        /**
         * Mirrors whether the bound task's movie id is in the adapter's set. It is set in
         * bindDetails and onCheckChanged, and read by toggleCheckBox and updateCoverState.
         */
        public boolean selected = false;

        public Context context;
        public DTWDeletionRecyclerAdapter adapter;
        public DTWDeletionRecyclerAdapter.OnLaunchPageListener launchPageListener;

        /**
         * Assigned at the start of bind, before bindPoster, which reads the poster URL from this
         * field rather than from its argument.
         */
        public DownloadTask boundTask;

        private LongSparseArray<Long> reusableComputationRounds = new LongSparseArray<>();

        /**
         * The listener this holder added to boundTask. On rebind it is removed from the previous
         * task before a fresh one is added to the new task.
         */
        public LocalRealmChangeListener changeListener;
        public DTWDeletionItemRecyclerViewHolder(View itemView, DTWDeletionRecyclerAdapter adapter, DTWDeletionRecyclerAdapter.OnLaunchPageListener launchPageListener) {
            super(itemView);

            context = itemView.getContext();
            this.adapter = adapter;
            // Binding must come before the click listener is attached, because binding is what
            // assigns mDtwListItemRightContainer.
            ButterKnife.bind(this, itemView);
            mDtwListItemRightContainer.setOnClickListener(clickListener);
            this.launchPageListener = launchPageListener;
        }

        /**
         * Passing a fresh Rect makes expandTouchTarget install a touch delegate rather than clear
         * one.
         */
        public void expandCheckBoxTouchArea() {
            expandTouchTarget(mDtwEditModeCheckBox, new Rect());
        }

        public void bindPosition(int position) {
        }

        public void bind(final DownloadTask task) {
            task.getTotalBytes();

            // The previous task is kept so its listener can be detached after boundTask is
            // replaced.
            final DownloadTask oldBoundTask = boundTask;
            final HashMap<DownloadTask, RealmChangeListener> changeListeners = adapter.changeListeners;
            boundTask = task;
            bindPoster(task);
            bindDetails(task);

            // Move the change listener from the previously bound task to the new one
            try {
                // The first bind of this holder has no earlier listener to detach. In both
                // branches, any listener another holder left on the same task is removed, so the
                // map keeps one listener per task.
                if (oldBoundTask == null) {
                    changeListener = new LocalRealmChangeListener(this);
                    boundTask.addChangeListener(changeListener);
                    RealmChangeListener listener = changeListeners.get(boundTask);
                    if (listener != null) {
                        boundTask.removeChangeListener(listener);
                        changeListeners.remove(boundTask);
                    }
                    changeListeners.put(boundTask, changeListener);
                } else {
                    if (changeListener != null) {
                        oldBoundTask.removeChangeListener(changeListener);
                    }
                    RealmChangeListener listener = changeListeners.get(boundTask);
                    if (listener != null) {
                        boundTask.removeChangeListener(listener);
                        changeListeners.remove(boundTask);
                    }
                    changeListener = new LocalRealmChangeListener(this);
                    boundTask.addChangeListener(changeListener);
                    changeListeners.put(boundTask, changeListener);
                }
            } catch (IllegalArgumentException ex) {
                // The error is logged and rethrown. onBindViewHolder catches it and logs it again,
                // leaving the row with its title, poster and details already updated.
                CPDownloadManager.logError(TAG + " DTW change list error: ", ex);
                throw ex;
            }
        }

        public void bindPoster(DownloadTask task) {
            String programName = task.getTitle();
            mDtwListItemHeaderTxt.setText(programName);
            BaseImageLoader imageLoader = new PosterImageLoader();
            imageLoader.setUrl(boundTask.getPosterUrl());
            imageLoader.setImageView(mPoster);
            imageLoader.load();
        }
        public void bindDetails(DownloadTask task) {
            Resources resources = context.getResources();
            int localState = task.getMovieDownloadStatus();

            long totalBytes = task.getTotalBytes();
            long totalSize = task.getDownloadedBytes();
            String programId = task.getMovieId();
            String productId = task.getOrderType();
            Date startTime = parseDate(task.getOrderEndDate());
            Date endDate = parseDate(task.getWatchEndDate());
            // Right alignment is requested only when a watch end date parsed; an order end date
            // alone is shown without it.
            boolean needAlignRight = endDate != null;
            // An expiry date, when present, takes precedence over the start time
            if (endDate != null) {
                startTime = endDate;
            }
            // Subscription orders show no expiry text. Every other order type is labelled as a
            // single rental and, when a date is known, gets expiry text computed against the
            // current time.
            if (TextUtils.equals(productId, "SVOD")) {
                mDtwListItemValidTimeTxt.setText(null);
                mDtwListItemOrderTypeTxt.setText(R.string.SVOD_Movie_Lovers_Unlimited);
            } else {
                mDtwListItemOrderTypeTxt.setText(R.string.SingleRental_List_Title);
                if (startTime != null) {
                    Date currentDate = new Date();
                    String validTimeString = CommonUtils.getExpiredDisplayedDataText(context, currentDate, startTime, needAlignRight);
                    mDtwListItemValidTimeTxt.setText(validTimeString);
                }
            }

            mDtwEditModeCheckBox.setVisibility(View.VISIBLE);
            if (adapter.selectedTaskIds.contains(programId)) {
                selected = true;
            } else {
                selected = false;
            }
            // When totalBytes is zero or less, the percentage stays 0.
            long percentage = 0;
            if (totalBytes > 0) {
                // Float arithmetic avoids integer division, and the cast truncates. For example,
                // 512 of 2048 bytes gives 25.0, shown as 25, and 2047 of 2048 gives 99.95, shown
                // as 99.
                float percentageFloat = (float) totalSize * 100 / totalBytes;
                percentage = (int) percentageFloat;
            }
            // States 0, 1 and 2 show the downloading text with the percentage, state 8 shows the
            // total size, and any other state leaves the previous text in place.
            switch (localState) {
                case 0:
                case 1:
                case 2:
                    mDtwListItemProgessTxt.setText(resources.getString( R.string.general_downloading) + " " + percentage + " %");
                    break;

                case 8:
                    mDtwListItemProgessTxt.setText(CommonUtils.formatFileSize(context, totalBytes));
                    break;
            }

            // Detaching the listener first keeps setChecked from firing onCheckChanged. Otherwise
            // the id would be added or removed again, possibly triggering a full rebind while
            // binding.
            mDtwEditModeCheckBox.setOnCheckedChangeListener(null);
            mDtwEditModeCheckBox.setChecked(selected);
            mDtwEditModeCheckBox.setOnCheckedChangeListener( (buttonView, isChecked) -> {
                onCheckChanged(programId, buttonView, isChecked);
            });

            // Replaces the launch-page clickListener set in the constructor, so once a row is
            // bound, tapping its right side toggles the checkbox.
            mDtwListItemRightContainer.setOnClickListener( view ->
                    toggleCheckBox(view));

            mDtwEditModeCheckBox.setVisibility(View.VISIBLE);
            mPoster.setVisibility(View.VISIBLE);

            // Any non-zero status code is an error; 6 means the SD card is not the one used for the download
            int statusCode = task.getErrorCode();
            // Runs after the progress switch, so an error message overwrites the progress or size
            // text.
            switch (statusCode) {
                case 0:
                    break;
                case 6:
                    mDtwListItemProgessTxt.setText(buildErrorText(resources, resources.getString( R.string.dtw_sdcardnotthesamestatus)));
                    break;
                default:
                    mDtwListItemProgessTxt.setText(buildErrorText(resources, resources.getString( R.string.dtw_dtwdownloaderror)));
                    break;
            }
            // Called last because it depends on selected, which is refreshed earlier in this
            // method.
            updateCoverState();

        }
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // isValid guards against a task deleted from Realm after it was bound.
                if (boundTask != null && boundTask.isValid()) {
                    if (launchPageListener != null) {
                        launchPageListener.onLaunchPage(view, boundTask.getMovieId(), boundTask.getTitle());
                    }
                }
            }
        };

        private void onCheckChanged(final String programId, final CompoundButton buttonView, boolean isChecked) {
            // The count is read before the change so refreshSelectionState can tell whether this
            // toggle crossed the limit, e.g. 19 before and 20 after with a limit of 20.
            int selectedCount = adapter.getSelectedTaskIds().size();
            if (isChecked) {
                selected = true;
                adapter.selectTask(programId);
            } else {
                selected = false;
                adapter.deselectTask(programId);
            }
            adapter.refreshSelectionState(selectedCount);
        }

        private void toggleCheckBox(final View view) {
            // Goes through the checkbox's change listener, so a row tap updates the selection
            // exactly as a direct checkbox tap does.
            mDtwEditModeCheckBox.setChecked(!selected);
        }

        public void expandTouchTarget(final View delegate, Rect outRect) {
            if (delegate == null)
                return;
            // The delegate is installed on the parent because a TouchDelegate forwards touches
            // that the parent receives. A parent holds only one delegate, so each call replaces
            // the last.
            final View container = (View) delegate.getParent();
            int expandTouchWidth = DimensionUtils.dpToPx(context, 10);

            if (container != null) {
                if (outRect != null) {
                    // The hit rectangle is in the parent's coordinates and each side grows by 10
                    // dp. At 2 px per dp, a 48 by 48 px box becomes 88 by 88.
                    delegate.getHitRect(outRect);
                    outRect.top -= expandTouchWidth;
                    outRect.bottom += expandTouchWidth;
                    outRect.left -= expandTouchWidth;
                    outRect.right += expandTouchWidth;
                    container.setTouchDelegate(new TouchDelegate(outRect, delegate));
                } else {
                    container.setTouchDelegate(null);
                }
            }
        }

        // Unselected items get a blocking cover once the selection limit is reached
        public void updateCoverState() {
            if (selected || !adapter.isSelectionFull()) {
                mCover.setVisibility(View.GONE);
                mCover.setOnClickListener(null);
            } else {
                mCover.setVisibility(View.VISIBLE);
                // Setting a click listener makes the cover clickable, so it absorbs taps that
                // would otherwise reach the row beneath, and the empty body does nothing with
                // them.
                mCover.setOnClickListener(cover -> {});
            }
        }
    }

    public static class LocalRealmChangeListener implements RealmChangeListener<DownloadTask> {
        /**
         * Weak so the Realm registration does not keep a discarded holder alive. Once the holder
         * is collected, changes are ignored.
         */
        public WeakReference<DTWDeletionRecyclerAdapter.DTWDeletionItemRecyclerViewHolder> holderRef;

        public LocalRealmChangeListener(DTWDeletionRecyclerAdapter.DTWDeletionItemRecyclerViewHolder holder) {
            holderRef = new WeakReference<>(holder);
        }

        @Override
        public void onChange(DownloadTask task) {
            DTWDeletionItemRecyclerViewHolder holder = holderRef.get();

            if (holder == null)
                return;
            // Deleted tasks are skipped, and only finished tasks trigger a redraw of the details,
            // so progress updates during a download do not rebind the row.
            if (task.isValid()) {
                if (task.isFinished()) {
                    holder.bindDetails(task);
                }
            }
        }
    }




    public DTWDeletionRecyclerAdapter(Context context, RealmResults<DownloadTask> data, OnLaunchPageListener launchPageListener, CheckBoxListStatusListener checkBoxListener, boolean removedErrorData, int maxSelectionSize) {
        this.data = data;
        this.launchPageListener = launchPageListener;
        this.checkBoxListener = checkBoxListener;
        this.maxSelectionCount = maxSelectionSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dtw_deletion_list_item, parent, false);
        return new DTWDeletionRecyclerAdapter.DTWDeletionItemRecyclerViewHolder(view, this, launchPageListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With no results there is nothing to bind; getItemCount also reports 0 in that case.
        if (data == null) {
            CPLog.d(TAG, "onBindViewHolder: null");
            return;
        }
        // Errors while binding one row are logged with its position instead of propagating out of
        // the RecyclerView's layout pass.
        try {
            DownloadTask item = data.get(position);
            final DTWDeletionRecyclerAdapter.DTWDeletionItemRecyclerViewHolder iHolder = (DTWDeletionRecyclerAdapter.DTWDeletionItemRecyclerViewHolder) holder;
            iHolder.expandCheckBoxTouchArea();
            iHolder.bind(item);
            iHolder.bindPosition(position);
        } catch (Exception e) {
            CPDownloadManager.logError(TAG + " onBindViewHolder error at " + position + ": ", e);
        }
    }
    @Override
    public int getItemCount() {
        return (data != null) ? data.size() : 0;
    }
    public void reset() {
        // Detaches and forgets all listeners and holders but leaves the selection untouched.
        clearChangeListeners();
        viewHolders.clear();
        changeListeners.clear();
    }
    public void updateData(final RealmResults<DownloadTask> data) {
        // Listeners are detached from the old results' tasks first. notifyDataSetChanged then
        // rebinds the visible rows, which register new listeners against the new results.
        clearChangeListeners();
        this.data = data;
        notifyDataSetChanged();
    }
    public static SpannableStringBuilder buildErrorText(Resources resources, String text) {
        // Colors the text with the failure red resource for the error status line.
        return CommonUtils.createColoredText(text, resources.getColor( R.color.text_failure_red));
    }
    /**
     * Each id goes through selectTask, so the listener hears one change per newly added id and
     * already selected ids are skipped; crossing the limit reports it. Returns 0 when there is no
     * loaded, non-empty data.
     */
    public int selectAll() {
        int count = 0;

        if (data != null && data.isLoaded() && !data.isEmpty()) {
            // The size before the loop is kept so refreshSelectionState compares the whole jump.
            // With a limit of 20, 5 selected and 30 tasks, the count ends at 30 or more and the
            // limit callback fires once.
            int oldSize = selectedTaskIds.size();
            for (DownloadTask amovieTask : data) {
                selectTask(amovieTask.getMovieId()
);
                count = data.size();
            }
            // Rebinds every row so the checkboxes show the new state; refreshSelectionState may
            // call it again when the limit is crossed.
            notifyDataSetChanged();
            refreshSelectionState(oldSize);
        }
        return count;
    }

    /**
     * Removes each loaded task's movie id and notifies the listener for each one that was
     * selected; ids not among the loaded tasks stay in the set. Returns the task count, or 0
     * without loaded, non-empty data.
     */
    public int deselectAll() {
        int count = 0;
        if (data != null && data.isLoaded() && !data.isEmpty()) {
            for (DownloadTask amovieTask : data) {
                deselectTask(amovieTask.getMovieId()
);
                count = data.size();
            }
            notifyDataSetChanged();
        }
        return count;
    }

    /**
     * Returns the live set, not a copy, so callers see later changes.
     */
    public Set<String> getSelectedTaskIds() {
        return selectedTaskIds;
    }

    /**
     * Compared with >= so that a set grown past the limit through selectAll still counts as full.
     */
    public boolean isSelectionFull() {
        return selectedTaskIds.size() >= maxSelectionCount;
    }

    public void selectTask(String taskId) {
        // Duplicates are ignored with no callback, so the sizes passed to the listener always
        // differ by one.
        if (!selectedTaskIds.contains(taskId)) {
            int oldSize = selectedTaskIds.size();
            selectedTaskIds.add(taskId);
            int newSize = selectedTaskIds.size();

            if (checkBoxListener != null) {
                checkBoxListener.onSelectionChanged(true, oldSize, newSize);
            }
        }
    }

    public void deselectTask(String taskId) {
        // Removing an absent id does nothing and fires no callback.
        if (selectedTaskIds.contains(taskId)) {
            int oldSize = selectedTaskIds.size();
            selectedTaskIds.remove(taskId);
            int newSize = selectedTaskIds.size();

            if (checkBoxListener != null) {
                checkBoxListener.onSelectionChanged(false, oldSize, newSize);
            }
        }
    }

    // Rebinds all items when the selection crosses the limit in either direction
    public void refreshSelectionState(int oldSize) {
        // Only transitions matter. With a limit of 20, going from 19 to 20 rebinds all rows and
        // fires onSelectionLimitReached, 20 to 19 rebinds without a callback, and 20 to 21 does
        // nothing.
        if (maxSelectionCount > 0) {
            int size = selectedTaskIds.size();

            if (oldSize < maxSelectionCount && size >= maxSelectionCount) {
                notifyDataSetChanged();

                if (checkBoxListener != null) {
                    checkBoxListener.onSelectionLimitReached();
                }
            } else if (oldSize >= maxSelectionCount && size < maxSelectionCount) {
                notifyDataSetChanged();
            }
        }
    }

    public void clearChangeListeners() {
        Set<Map.Entry<DownloadTask, RealmChangeListener>> entrySet = changeListeners.entrySet();
        CPLog.d(TAG, "stopMonitorDTWDownloadTask clear Set: " + entrySet.size());
        for (Map.Entry<DownloadTask, RealmChangeListener> entry : entrySet) {
            DownloadTask amovieTask = entry.getKey();
            RealmChangeListener listener = entry.getValue();
            // Entries with a null task or null listener are skipped.
            if (amovieTask != null && listener != null) {
                amovieTask.removeChangeListener(listener);
            }
        }
        // The map is emptied after the loop, not during it, because removing entries while
        // iterating the entry set would throw a ConcurrentModificationException.
        changeListeners.clear();
    }

    public static Date parseDate(final String dateStr) {
        return parseDateOrNull(dateStr);
    }
    public static Date parseDateOrNull(final String dateStr) {
        Date date = null;
        // Null or empty strings skip parsing, and any parse exception yields null, so callers only
        // need a null check.
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                date = DateUtils.parseDate(dateStr);
            } catch (Exception ex) {
                //ignore
            }
        }
        return date;
    }

}
