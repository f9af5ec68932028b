/*
 * Supplies list settings for a playlist see-all screen from four mutable fields that a caller sets
 * before use. myPlaylists picks the title and visibility, and multiColumn picks the view type and
 * end spacing. impressionCallback is passed into every adapter this config creates.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.SpacingGridItemDecoration;
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder;
import com.zentevia.asiaplay.helper.social.SocialPlaylistSeeAllUIHelper$getLayoutManager$layoutManager$1;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSeeAllConfig implements ListConfig {
    /**
     * Stays null until assigned, and is handed to the adapter as is.
     */
    public ICardImpressionViewHolder.LoadImpressionImageCallBack impressionCallback;
    public boolean multiColumn;
    public boolean myPlaylists;
    public String playlistCountTitle;

    @Override // unnamed.ListConfig
    public final SocialPlaylistSeeAllUIHelper$getLayoutManager$layoutManager$1 createLayoutManager(int i, Context context) {
        // The context is not used; i and the constant 1 go to the layout manager.
        return new SocialPlaylistSeeAllUIHelper$getLayoutManager$layoutManager$1(i, 1);
    }

    @Override // unnamed.ListConfig
    public final RecyclerView.f createAdapter(ItemSource itemSource) {
        return new CreatedVideoAdapter(itemSource, true, this.impressionCallback);
    }

    @Override // unnamed.ListConfig
    public final String getTitle(Context context) {
        Resources resources = context.getResources();
        if (this.myPlaylists) {
            String string = resources.getString(R.string.playlist_my_playlists);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        // Reached only when myPlaylists is false; playlistCountTitle is inserted as the format
        // argument.
        String string2 = resources.getString(R.string.playlist_num_playlists_created, this.playlistCountTitle);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        return string2;
    }

    @Override // unnamed.ListConfig
    public final int getViewType() {
        return this.multiColumn ? 2 : 1;
    }

    @Override // unnamed.ListConfig
    public final int getVisibility() {
        // 0 and 8 equal View.VISIBLE and View.GONE, so the view shows only when myPlaylists is
        // set.
        return this.myPlaylists ? 0 : 8;
    }

    @Override // unnamed.ListConfig
    public final SpacingGridItemDecoration.DecorationSpacing getSpacing(Context context) {
        // The end margin applies only in multi-column mode and the bottom margin always, so a
        // single column gets end spacing 0.
        return new SpacingGridItemDecoration.DecorationSpacing(this.multiColumn ? context.getResources().getDimensionPixelSize(R.dimen.social_profile_created_video_card_margin_end) : 0, context.getResources().getDimensionPixelSize(R.dimen.social_profile_created_video_card_margin_bottom), 3);
    }
}
