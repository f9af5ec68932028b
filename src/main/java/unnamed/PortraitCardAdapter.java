/*
 * Adapts a list of ItemWrapper entries into portrait poster cards for a RecyclerView, with ranking
 * badges when showRanking is set. A null entry is treated as disabled and gets a placeholder card.
 * Any other entry gets a title, a poster image, tag corners, a ranking icon sized by its rank, and
 * an unpublished or disabled state driven by its availability. setItems swaps in the list and then
 * calls k().
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.view.VideoImageView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PortraitCardAdapter<T> extends ClickableListAdapter {
    public final ItemClickListener5<ItemWrapper<T>> clickListener;
    public final Context context;
    /**
     * May be null. h() then reports 0 items and bindItem binds nothing.
     */
    public List<? extends ItemWrapper<T>> items;
    /**
     * Not set by the constructor, so it defaults to false. itemOffset is then 0 and the ranking
     * icon, shadow and anchor are hidden.
     */
    public boolean showRanking;

    public PortraitCardAdapter(Context context, ArrayList items, ItemClickListener5 clickListener) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
        this.clickListener = clickListener;
        this.items = items;
    }

    @Override
    public final ItemClickListener5<ItemWrapper<T>> getClickCallback() {
        return this.clickListener;
    }

    @Override
    public final List<ItemWrapper<T>> getItems() {
        // Unchecked cast that only widens the wildcard element type. The same list object is
        // returned.
        return (List<ItemWrapper<T>>) (List) this.items;
    }

    @Override
    public final boolean isItemDisabled(Object obj) {
        // Null list entries are the disabled ones and are routed to bindDisabledItem.
        return ((ItemWrapper) obj) == null;
    }

    @Override
    public final void bindDisabledItem(RecyclerView.b0 holder) {
        // Holders are recycled, so every view a previous bindItem may have changed is reset here.
        // 8 is View.GONE. The title and ranking views are null-checked, while the image and
        // cornerContainers are used directly.
        RankingViewHolder rankingViewHolder = (RankingViewHolder) holder;
        rankingViewHolder.image.setImageResource(R.drawable.ic_d4_portrait_poster_placeholder);
        TextView textView = rankingViewHolder.title;
        if (textView != null) {
            textView.setText("");
        }
        rankingViewHolder.cornerContainers.setVisibility(8);
        ImageView imageView = rankingViewHolder.rankingIcon;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        View view = rankingViewHolder.rankingShadow;
        if (view != null) {
            view.setVisibility(8);
        }
        View view2 = rankingViewHolder.rankingOverflowAnchor;
        if (view2 != null) {
            view2.setVisibility(8);
        }
    }

    @Override
    public final void bindItem(RecyclerView.b0 holder, int i) {
        RankingViewHolder rankingViewHolder = (RankingViewHolder) holder;
        View view = rankingViewHolder.rankingOverflowAnchor;
        View view2 = rankingViewHolder.rankingShadow;
        ImageView imageView = rankingViewHolder.rankingIcon;
        View actionView = rankingViewHolder.actionView;
        VideoImageView videoImageView = rankingViewHolder.image;
        List<? extends ItemWrapper<T>> list = this.items;
        if (list != null) {
            // getOrNull yields null for a position outside the list, so a stale position binds
            // nothing.
            ItemWrapper itemWrapper = (ItemWrapper) CollectionsKt.getOrNull(list, i);
            if (itemWrapper != null) {
                // Ranking number is 1-based; 0 means no ranking is shown
                int itemOffset = this.showRanking ? rankingViewHolder.n() + 1 : 0;
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                TextView textView = rankingViewHolder.title;
                if (textView != null) {
                    String title = itemWrapper.getTitle();
                    if (title == null) {
                        title = "";
                    }
                    textView.setText(title);
                }
                Object model = itemWrapper.getModel();
                GenericPostersModel genericPostersModel;
                // The poster URL is the medium portrait URL when the model is a
                // GenericProgramModel with portrait posters. Otherwise, or when that URL is null,
                // it falls back to the wrapper's own poster URL.
                String url = (!(model instanceof GenericProgramModel) || (genericPostersModel = ((GenericProgramModel) model).portraitPosters) == null) ? null : genericPostersModel.mediumUrl;
                if (url == null) {
                    url = itemWrapper.getPosterUrl();
                }
                // All request fields, including the placeholder, are assigned before start() runs
                // the load.
                ImageRequest imageRequest = new ImageRequest();
                imageRequest.context = context;
                imageRequest.url = url;
                imageRequest.into(videoImageView);
                imageRequest.placeholderResId = R.drawable.ic_d4_portrait_poster_placeholder;
                imageRequest.start();
                ProgramAvailability poolDataModeStatus = itemWrapper.getPoolDataModeStatus();
                Intrinsics.checkNotNullExpressionValue(poolDataModeStatus, "getPoolDataModeStatus(...)");
                // z is true only for ranked cards. z2 is also true when the program is unavailable
                // or expired. Both are passed to bindTags; cards whose model is not a
                // GenericProgramModel hide their corners instead.
                boolean z = itemOffset > 0;
                boolean z2 = z || !poolDataModeStatus.isAvailable() || poolDataModeStatus.isExpired();
                Object model2 = itemWrapper.getModel();
                if (model2 instanceof GenericProgramModel) {
                    TagLabelHelperHolder.INSTANCE.bindTags(context, ((GenericProgramModel) model2).tagInfo, rankingViewHolder.cornerContainers, z2, z);
                } else {
                    rankingViewHolder.cornerContainers.setVisibility(8);
                }
                // A zero resource id hides the icon, shadow and overflow anchor together. A
                // nonzero id shows all three and sets the icon.
                int rankDrawable = ProgramViewHolder.rankDrawable(itemOffset);
                if (rankDrawable == 0) {
                    if (imageView != null) {
                        imageView.setVisibility(8);
                    }
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                    if (view != null) {
                        view.setVisibility(8);
                    }
                } else {
                    if (imageView != null) {
                        imageView.setVisibility(0);
                        imageView.setImageResource(rankDrawable);
                        int dimensionPixelSize = imageView.getResources().getDimensionPixelSize(R.dimen.portrait_movie_card_ranking_icon_size);
                        // Only rank 10 gets a wider icon, scaled by 246/210. For example, a 42 px
                        // base width becomes round(49.2) = 49 px.
                        if (itemOffset == 10) {
                            dimensionPixelSize = Math.round(dimensionPixelSize * 246.0f / 210.0f);
                        }
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // Layout params are reassigned only when the width differs, which avoids
                        // requesting a new layout on every bind of a card that keeps its width.
                        if (layoutParams.width != dimensionPixelSize) {
                            layoutParams.width = dimensionPixelSize;
                            imageView.setLayoutParams(layoutParams);
                        }
                    }
                    if (view2 != null) {
                        view2.setVisibility(0);
                    }
                    if (view != null) {
                        view.setVisibility(0);
                    }
                }
                // The unpublished overlay and the action view's enabled state both follow
                // isAvailable. They are applied again below from a second read of the status, with
                // the same result when the status is unchanged.
                videoImageView.setUnPublished(!poolDataModeStatus.isAvailable());
                actionView.setEnabled(poolDataModeStatus.isAvailable());
                ProgramAvailability poolDataModeStatus2 = itemWrapper.getPoolDataModeStatus();
                Intrinsics.checkNotNullExpressionValue(poolDataModeStatus2, "getPoolDataModeStatus(...)");
                videoImageView.setUnPublished(!poolDataModeStatus2.isAvailable());
                actionView.setEnabled(poolDataModeStatus2.isAvailable());
            }
        }
    }

    @Override
    public final int h() {
        List<? extends ItemWrapper<T>> list = this.items;
        if (list != null) {
            // The item count is the list size, or 0 while no list is set.
            return list.size();
        }
        return 0;
    }

    @Override
    public final int j(int i) {
        // Every position reports the same view type, so all cards share one holder type.
        return R.id.recycler_view_type_feature_list;
    }

    @Override
    public final RecyclerView.b0 q(ViewGroup viewGroup, int i) {
        // The view is inflated without attaching it to the parent; the RecyclerView attaches it
        // itself.
        View view = LayoutInflaterUtil.inflate(viewGroup, R.layout.card_portrait_movie, viewGroup, false);
        Intrinsics.checkNotNull(view);
        return new RankingViewHolder(view);
    }

    @Override
    public final void setItems(ArrayList items) {
        // Stores the caller's list as given, then calls k().
        this.items = items;
        k();
    }
}
