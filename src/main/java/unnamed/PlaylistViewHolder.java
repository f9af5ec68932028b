/*
 * Binds a playlist model into a list row whose views come from QuestionItemBinding. The bind
 * method decides the empty-state message and the add button from two facts: whether the current
 * account owns the playlist, and the playlist's ResourceStatus. The synopsis text switches between
 * expanded and collapsed forms through two optional ClickableTextBuilder instances that callers
 * assign. Clicks on the add button go, throttled, to a listener built from this holder and the
 * bound model.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import com.zentevia.asiaplay.model.social.ResourceStatus;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
    public final QuestionItemBinding binding;
    public final Context context;
    public final String currentUserAccountId;
    /**
     * Last expansion state set through updateSynopsisExpansion.
     */
    public boolean expanded;
    public ClickableTextBuilder expandedEllipsizer;
    public ClickableTextBuilder collapsedEllipsizer;
    public final PlaylistClickHandler listener;

    public PlaylistViewHolder(QuestionItemBinding questionItemBinding, Context context, String str, PlaylistClickHandler playlistClickHandler) {
        super(questionItemBinding.root); Intrinsics.checkNotNullParameter(str, "currentUserAccountId");
        this.binding = questionItemBinding;
        this.context = context;
        this.currentUserAccountId = str;
        this.listener = playlistClickHandler;
    }

    /**
     * Ownership requires a non-null model, and the author id and account id must both be non-empty
     * and equal. For example, authorId "" with account "abc" gives false, and so does a null
     * account.
     */
    public static final boolean isOwnedBy(PlayListUIModel playListUIModel, String str) {
        boolean z;
        if (playListUIModel == null) {
            return false;
        }
        String str2 = playListUIModel.authorId;
        if (str2 != null && str2.length() > 0 && str != null && str.length() > 0) {
            z = true;
        } else {
            z = false;
        }
        if (!z || !str.equals(str2)) {
            return false;
        }
        return true;
    }

    /**
     * The flag is stored even when the matching builder is null, and in that case the text view is
     * left unchanged.
     */
    public final void updateSynopsisExpansion(boolean expand) {
        this.expanded = expand;
        QuestionItemBinding peopleInfoItemBinding = this.binding;
        if (expand) {
            ClickableTextBuilder clickableTextBuilder = this.expandedEllipsizer;
            if (clickableTextBuilder != null) {
                CPTextView textView = peopleInfoItemBinding.playlistSynopsis;
                Intrinsics.checkNotNullExpressionValue(textView, "playlistSynopsis");
                // Expanding passes Integer.MAX_VALUE to apply, and collapsing passes 3.
                clickableTextBuilder.apply(textView, Integer.MAX_VALUE);
            }
        } else {
            ClickableTextBuilder clickableTextBuilder = this.collapsedEllipsizer;
            if (clickableTextBuilder != null) {
                CPTextView textView = peopleInfoItemBinding.playlistSynopsis;
                Intrinsics.checkNotNullExpressionValue(textView, "playlistSynopsis"); clickableTextBuilder.apply(textView, 3);
            }
        }
    }

    /**
     * The model must be non-null, because programList is read directly after the ownership check.
     */
    public final void bind(PlayListUIModel playListUIModel) {
        boolean bl = PlaylistViewHolder.isOwnedBy(playListUIModel, this.currentUserAccountId);
        QuestionItemBinding peopleInfoItemBinding = this.binding;
        View emptyView = peopleInfoItemBinding.emptyView;
        Collection programList = playListUIModel.programList;
        int i = 0;
        // The empty view is hidden (GONE) only when programList is non-null and non-empty and the
        // status is not HIDDEN. A hidden playlist therefore shows the empty state even when it has
        // programs.
        emptyView.setVisibility(programList != null && !programList.isEmpty() && !Intrinsics.areEqual(playListUIModel.status, ResourceStatus.HIDDEN.INSTANCE) ? 8 : 0);
        Context context = this.itemView.getContext();
        TextView emptyText = peopleInfoItemBinding.emptyText;
        int textRes;
        // Owner: HIDDEN gives the hidden message, and any other status gives the prompt to add
        // videos.
        if (bl) {
            textRes = Intrinsics.areEqual(playListUIModel.status, ResourceStatus.HIDDEN.INSTANCE) ? R.string.playlistdetail_playlist_hidden
                    : R.string.playlistdetail_videos_enrich_playlist;
        } else {
            ResourceStatus resourceStatus = playListUIModel.status;
            // Non-owner: UNPUBLISHED or HIDDEN give the private-playlist message, and other
            // statuses give the no-videos message.
            textRes = !Intrinsics.areEqual(resourceStatus, ResourceStatus.UNPUBLISHED.INSTANCE) && !Intrinsics.areEqual(resourceStatus, ResourceStatus.HIDDEN.INSTANCE)
                    ? R.string.playlistdetail_no_videos : R.string.playlistdetail_private_playlist;
        }
        emptyText.setText(context.getString(textRes));
        CheckedTextLayout checkedTextLayout = peopleInfoItemBinding.addButton;
        // i is 0 (VISIBLE), so only the owner sees the add button.
        checkedTextLayout.setVisibility(!bl ? 8 : i);
        ResourceStatus status = playListUIModel.status;
        ResourceStatus.HIDDEN hidden = ResourceStatus.HIDDEN.INSTANCE;
        // A HIDDEN playlist labels the button as an update and shows no left drawable. Other
        // statuses say add video and use the add selector drawable.
        String stringx = context.getString(Intrinsics.areEqual(status, hidden) ? R.string.playlistdetail_update_playlist
                : R.string.createplaylist_add_video);
        Intrinsics.checkNotNullExpressionValue(stringx, "getString(...)");
        checkedTextLayout.setNormalText(stringx);
        Drawable drawable;
        if (Intrinsics.areEqual(playListUIModel.status, hidden)) {
            drawable = null;
        } else {
            Resources resources = checkedTextLayout.getResources();
            ThreadLocal<TypedValue> tempTypedValue = ResourceCache.tempTypedValue;
            drawable = resources.getDrawable(R.drawable.selector_add_playlist, null);
        }
        checkedTextLayout.setDrawables(drawable, null, null, null);
        // The listener captures this holder and the current model, so each bind replaces the click
        // target.
        ThrottleExtensionKt.setOnThrottleClickListener(checkedTextLayout, 0L, new PlaylistItemClickListener(this, playListUIModel), 3);
    }
}
