/*
 * Single-argument callback that switches on kind among three separate handlers, each casting the
 * receiver and argument to its own types. Kind 0 hides a list of views on an expanded preview
 * coordinator. Kind 1 passes a playlist id to a view holder's click handler. Any other kind sends
 * an access-profile action with a playlist to an item view holder's callback. Every path returns
 * Unit.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.media.ItemPageExpandedPreviewPlayerUIController;
import com.zentevia.asiaplay.model.social.PlayListUIModel;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

public final class ViewClickAction implements Callback {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ViewClickAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.argument;
        Object obj3 = this.receiver;
        switch (i) {
            case 0:
                ItemPageExpandedPreviewPlayerUIController.ExpandedPreviewUIStateCoordinator expandedPreviewUIStateCoordinator = (ItemPageExpandedPreviewPlayerUIController.ExpandedPreviewUIStateCoordinator) obj3;
                ArrayList arrayList = (ArrayList) obj2;
                ((Boolean) obj).getClass();
                // The Boolean argument was only null-checked above. The animator is cleared before
                // visibility 8, View.GONE, is applied to a copy of the view list.
                expandedPreviewUIStateCoordinator.setViewShowHideAnimator(null);
                expandedPreviewUIStateCoordinator.setViewVisibility(8, CollectionsKt.toList(arrayList));
                return Unit.INSTANCE;
            case 1:
                PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) obj3;
                PlayListUIModel playListUIModel = (PlayListUIModel) obj2;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // A null listener turns the click into a no-op instead of an error.
                PlaylistClickHandler listener = playlistViewHolder.listener;
                if (listener != null) {
                    listener.onClick(playListUIModel.id);
                }
                return Unit.INSTANCE;
            default:
                // The callback must be a Function2, or the cast throws.
                PlaylistItemAdapter.VisibleItemViewHolder visibleItemViewHolder = (PlaylistItemAdapter.VisibleItemViewHolder) obj3;
                // This path passes the whole playlist model, unlike kind 1, which passes only its
                // id.
                PlayListUIModel playListUIModel2 = (PlayListUIModel) obj2;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((Function2) visibleItemViewHolder.callback).invoke(SocialProfileViewModel2.PlayListActionType.ACCESS_PROFILE, playListUIModel2);
                return Unit.INSTANCE;
        }
    }
}
