/*
 * Handles a tap on one row of a DeletionAdapter. The tap flips the row's checkbox and adds or
 * removes the row's program in the adapter's selectedPrograms set, which is capped at
 * maxSelection. After a change it sends the new selected count to the PlaybackListener reached
 * through the SelectionListener's fragment, and it calls k() when the count moves onto or off the
 * cap. A tap that would exceed the cap changes nothing and only calls onLimitReached.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.ArrayList;
import java.util.HashSet;

public final class SelectionClickListener implements View.OnClickListener {

    public final DeletionAdapter adapter;
    public final DeletionAdapter.DeletionViewHolder holder;
    public final GenericProgramModel program;

    public SelectionClickListener(DeletionAdapter deletionAdapter, DeletionAdapter.DeletionViewHolder deletionViewHolder, GenericProgramModel genericProgramModel) {
        this.adapter = deletionAdapter;
        this.holder = deletionViewHolder;
        this.program = genericProgramModel;
    }

    @Override
    public final void onClick(View view) {
        DeletionAdapter deletionAdapter = this.adapter;
        int maxSelection = deletionAdapter.maxSelection;
        HashSet<GenericProgramModel> hashSet = deletionAdapter.selectedPrograms;
        SelectionListener selectionListener = deletionAdapter.selectionListener;
        DeletionAdapter.DeletionViewHolder deletionViewHolder = this.holder;
        CompoundButton checkBox = deletionViewHolder.checkBox;
        // A row with no checkbox counts as unchecked, so tapping it always tries to select.
        boolean wasChecked = checkBox != null && checkBox.isChecked();
        boolean nowChecked = !wasChecked;
        // Unchecking is always allowed, but checking needs room. For example, with maxSelection 3
        // and three programs already selected, a tap on an unchecked row falls to the else branch.
        // With maxSelection 0 or below, no row can ever be checked.
        if (wasChecked || hashSet.size() < maxSelection) {
            int sizeBefore = hashSet.size();
            if (checkBox != null) {
                checkBox.setChecked(nowChecked);
            }
            GenericProgramModel genericProgramModel = this.program;
            if (!wasChecked) {
                // Because selectedPrograms is a HashSet, adding a program that is already present
                // leaves the size unchanged.
                hashSet.add(genericProgramModel);
            } else {
                hashSet.remove(genericProgramModel);
            }
            if (selectionListener != null) {
                ArrayList<GenericProgramModel> arrayList = deletionAdapter.programs;
                if (arrayList != null) {
                    arrayList.indexOf(genericProgramModel);
                }
                ProgressView progressView = selectionListener.fragment.progressView;
                DeletionAdapter deletionAdapter2 = progressView.adapter;
                if (deletionAdapter2 != null) {
                    // The reported count comes from progressView.adapter, not from
                    // deletionAdapter.
                    int selectedCount = deletionAdapter2.selectedPrograms.size();
                    PlaybackListener playbackListener = (PlaybackListener) progressView.listener;
                    if (playbackListener != null) {
                        playbackListener.onPlaybackState(selectedCount);
                    }
                }
            }
            // Refresh the list whenever the selection crosses the limit
            if (maxSelection > 0) {
                int sizeAfter = hashSet.size();
                // For example, with maxSelection 3, going from 2 to 3 selected calls k() and
                // onLimitReached, while going from 3 to 2 calls only k().
                if (sizeBefore < maxSelection && sizeAfter >= maxSelection) {
                    deletionAdapter.k();
                    if (selectionListener != null) {
                        selectionListener.onLimitReached();
                    }
                } else if (sizeBefore >= maxSelection && sizeAfter < maxSelection) {
                    deletionAdapter.k();
                }
            }
        } else if (selectionListener != null) {
            selectionListener.onLimitReached();
        }
    }
}
