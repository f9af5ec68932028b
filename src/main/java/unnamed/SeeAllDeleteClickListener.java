package unnamed;

import android.os.Bundle;
import android.view.View;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.contract.ItemListResponseGettable;
import com.zentevia.asiaplay.fragment.GenericMyListDeletionMVPFragment;
import com.zentevia.asiaplay.fragment.SimpleSeeAllProgramFragment;
import com.zentevia.asiaplay.helper.SeeAllHelper;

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
        SeeAllHelper.GenericDeletionApiRequest listener;
        ItemListResponseGettable<GenericProgramModel> programPageCallback;
        // Does nothing unless the see-all button is shown and both the deletion request and the
        // program source are non-null.
        if (!this.fragment.showSeeAllButton || (listener = this.fragment.getDeletionApiRequest()) == null || (programPageCallback = this.fragment.programs) == null) {
            return;
        }
        Bundle bundle = new Bundle();
        GenericMyListDeletionMVPFragment instance = new GenericMyListDeletionMVPFragment();
        instance.setArguments(bundle);
        instance.programSource = programPageCallback;
        instance.selectionListener = listener;
        // The action type is read from the request at click time, not when this listener was built.
        instance.callback = listener.getActionType();
        instance.showSafely(this.fragment.getActivity());
    }
}
