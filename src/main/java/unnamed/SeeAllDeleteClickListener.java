package unnamed;

import android.os.Bundle;
import android.view.View;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.fragment.GenericMyListDeletionMVPFragment;
import com.zentevia.asiaplay.fragment.SimpleSeeAllProgramFragment;

/**
 * Opens the my-list deletion dialog from the see-all program fragment.
 */
public final class SeeAllDeleteClickListener implements View.OnClickListener {
    public final SimpleSeeAllProgramFragment fragment;

    public SeeAllDeleteClickListener(SimpleSeeAllProgramFragment simpleSeeAllProgramFragment) {
        this.fragment = simpleSeeAllProgramFragment;
    }

    @Override
    public final void onClick(View view) {
        FilterOptions.Listener listener;
        ProgramPageCallback<GenericProgramModel> programPageCallback;
        // Does nothing unless the see-all button is shown and both the video selection listener
        // and the program callback are non-null.
        if (!this.fragment.showSeeAllButton || (listener = this.fragment.videoSelection) == null || (programPageCallback = this.fragment.programs) == null) {
            return;
        }
        Bundle bundle = new Bundle();
        GenericMyListDeletionMVPFragment instance = new GenericMyListDeletionMVPFragment();
        instance.setArguments(bundle);
        instance.programs = programPageCallback;
        instance.filterListener = listener;
        // The callback is read from the listener at click time, not when this listener was built.
        instance.callback = listener.getCallback();
        instance.showSafely(this.fragment.getActivity());
    }
}
