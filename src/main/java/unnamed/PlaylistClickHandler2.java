/*
 * Handles view clicks according to actionId. Id 0 clears the playlist search: it drops the
 * view-model query, empties the input and refreshes the empty state. Any other id has the
 * PlaylistItemAdapter held as target dispatch DELETE_SAVED for the PlayListUIModel held as item.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.fragment.social.PlaylistCandidateTabContentFragment;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaylistClickHandler2 implements Function1 {
    public final int actionId;
    public final Object item;
    public final Object target;

    /**
     * The argument order is target, actionId, item, which differs from the field order.
     */
    public PlaylistClickHandler2(Object obj, int i, Object obj2) {
        this.actionId = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final Object invoke(Object p0) {
        int actionId = this.actionId;
        Object item = this.item;
        Object target = this.target;
        switch (actionId) {
            case 0:
                PlaylistCandidateTabContentFragment fragment = (PlaylistCandidateTabContentFragment) target;
                PlaylistSearchBinding binding = (PlaylistSearchBinding) item;
                Intrinsics.checkNotNullParameter((View) p0, "it");
                // The stored query is cleared first, then the visible input, before the empty
                // state is recomputed.
                fragment.getViewModel().searchQuery = null;
                binding.searchInput.setText("");
                fragment.updateEmptyState();
                return Unit.INSTANCE;
            default:
                // Any actionId other than 0 lands here, so target must be a PlaylistItemAdapter.
                PlaylistActionHost host = (PlaylistItemAdapter) target;
                PlayListUIModel model = (PlayListUIModel) item;
                Intrinsics.checkNotNullParameter((View) p0, "it");
                host.dispatchAction(SocialProfileViewModel2.PlayListActionType.DELETE_SAVED, model);
                return Unit.INSTANCE;
        }
    }
}
