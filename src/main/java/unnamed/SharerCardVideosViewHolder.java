/*
 * Row holder for a playlist card with a nested list of videos. The constructor keeps the binding
 * and listener and gives the inner list one spacing decoration, chosen by device type. Both
 * decorations use the same pixel size, read from one dimension resource, so that resource sets the
 * gap on tablets and other devices alike.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.SpacingGridItemDecoration;
import com.zentevia.asiaplay.commonlib.SpacingLinearItemDecoration;

public final class SharerCardVideosViewHolder extends RecyclerView.ViewHolder {
    public final ItemPlaylistCreatedBinding binding;
    public final PlayListListener listener;
    public final int spanCount = 3;

    public SharerCardVideosViewHolder(ItemPlaylistCreatedBinding itemPlaylistCreatedBinding, PlayListListener playListListener) {
        super(itemPlaylistCreatedBinding.root);
        RecyclerView recyclerView = itemPlaylistCreatedBinding.recyclerView;
        View view = itemPlaylistCreatedBinding.root;
        this.binding = itemPlaylistCreatedBinding;
        this.listener = playListListener;
        Resources resources = view.getContext().getResources();
        int dimenId = R.dimen.playlist_detail_about_sharer_card_videos_item_decoration_size;
        int dimensionPixelSize = resources.getDimensionPixelSize(dimenId);
        // Tablets get a grid spacing decoration and return early, so the linear decoration below
        // is added only on other devices.
        if (AppUtils.isTablet(view.getContext())) {
            recyclerView.i(new SpacingGridItemDecoration(new SpacingGridItemDecoration.DecorationSpacing(dimensionPixelSize, 0, 11)));
            return;
        }
        view.getContext();
        recyclerView.addItemDecoration(new SpacingLinearItemDecoration(dimensionPixelSize));
    }
}
