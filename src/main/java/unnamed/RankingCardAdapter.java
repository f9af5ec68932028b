/*
 * Binds a list of wrapped program items to movie-card view holders in a RecyclerView, and can draw
 * a rank badge, shadow and overflow anchor on each card. Every row uses the same layout and view
 * type, and a null item counts as disabled and gets a landscape placeholder poster. Binding first
 * marks unpublished items, then either shows the overlay for the holder's rank or hides it, and
 * fills corner tags through a shared tag helper, plus bottom-right title tags when ranking is off.
 * Replacing the list through setItems redraws every row.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.commonlib.widget.FlowItemCornerContainersView;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;
import com.zentevia.asiaplay.view.VideoImageView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * A [ClickableListAdapter] implementation for customized movie cards with ranking overlay support.
 */
public class RankingCardAdapter<T> extends ClickableListAdapter<ItemWrapper<T>, RankingCardAdapter.RankingViewHolder> {

    /**
     * Used only to bind corner and title tags.
     */
    public final Context context;
    /**
     * May be null, in which case getItemCount returns 0 and bindItem binds nothing.
     */
    public List<ItemWrapper<T>> items;
    /**
     * When true, bindItem shows rank badges and skips title tags; assigning this field does not
     * itself notify the adapter.
     */
    public boolean showRanking = false;
    /**
     * Returned by getClickCallback.
     */
    public final ItemClickListener5<ItemWrapper<T>> clickListener;

    /** The [ViewHolder] implementation for this adapter. */
    public static class RankingViewHolder extends ProgramViewHolder {
        public RankingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The given list is stored as is, not copied, so later edits to it show only after the adapter
     * is notified.
     */
    public RankingCardAdapter(Context context, ArrayList<ItemWrapper<T>> items, ItemClickListener5<ItemWrapper<T>> clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    public RankingViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = ViewInflater.inflate(parent, R.layout.card_common_movie_general, parent, false);
        RankingViewHolder holder = new RankingViewHolder(itemView);
        holder.loadListener = uiHelper;
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    @Override
    public final int getItemViewType(int position) {
        // A single constant view type means every holder can be reused for any row.
        return R.id.recycler_view_type_feature_list;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public final List<ItemWrapper<T>> getItems() {
        return items;
    }

    @Override
    public final void setItems(ArrayList<ItemWrapper<T>> value) {
        items = value;
        // notifyDataSetChanged rebinds every visible row, since no difference between the old and
        // new lists is computed.
        notifyDataSetChanged();
    }

    @Override
    public final boolean isItemDisabled(Object item) {
        // Only a null entry is disabled, so bindDisabledItem shows the placeholder for it.
        return (ItemWrapper<T>) item == null;
    }

    @Override
    public final void bindDisabledItem(RecyclerView.ViewHolder holder) {
        ((RankingViewHolder) holder).resetViews(R.drawable.ic_d4_landscape_poster_placeholder);
    }

    @Override
    public final ItemClickListener5<ItemWrapper<T>> getClickCallback() {
        return clickListener;
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        RankingViewHolder rankingItemView = (RankingViewHolder) holder;
        if (items != null) {
            ItemWrapper<T> item = items.get(position);
            rankingItemView.bindItem(item);

            // Handle unpublished state
            ProgramAvailability av = item.getAvailability();
            // An unpublished item gets the unpublished poster style, when the poster is a
            // VideoImageView, and a disabled item view.
            boolean unPublished = !av.isPublished();
            ImageView posterImageView = rankingItemView.posterImage;
            if (posterImageView instanceof VideoImageView) {
                ((VideoImageView) posterImageView).setUnPublished(unPublished);
            }
            rankingItemView.itemView.setEnabled(av.isPublished());

            // Handle ranking display
            if (showRanking) {
                // ranking overlay
                int position2 = rankingItemView.n() + 1;
                // The rank is the holder's n() plus one, so n() of 0 shows rank 1; a zero resource
                // id means no badge drawable exists for that rank, and the else branch hides all
                // overlay views.
                int rankResId = ProgramViewHolder.rankDrawable(position2);
                if (rankResId != 0) {
                    // State
                    ImageView imageView = rankingItemView.rankingIcon;
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageResource(rankResId);
                        // Size
                        Resources resources = imageView.getResources();
                        int iconWidth = resources.getDimensionPixelSize(R.dimen.common_movie_card_ranking_icon_size);
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // Rank 10 gets a wider icon scaled by 246/210; e.g. a 42 px base width
                        // becomes round(42 * 246 / 210) = round(49.2) = 49 px.
                        if (position2 == 10) {
                            iconWidth = Math.round((iconWidth * 246.0f) / 210.0f);
                        }
                        // Layout params are reassigned only on a width change, which avoids a
                        // relayout when a recycled holder already has the right size.
                        if (layoutParams.width != iconWidth) {
                            layoutParams.width = iconWidth;
                            imageView.setLayoutParams(layoutParams);
                        }
                    }
                    View rankingShadow = rankingItemView.rankingShadow;
                    if (rankingShadow != null) {
                        rankingShadow.setVisibility(View.VISIBLE);
                    }
                    View ro = rankingItemView.rankingOverflowAnchor;
                    if (ro != null) {
                        ro.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No drawable for this rank, so every overlay view is hidden.
                    ImageView imageView = rankingItemView.rankingIcon;
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                    View rankingShadow = rankingItemView.rankingShadow;
                    if (rankingShadow != null) {
                        rankingShadow.setVisibility(View.GONE);
                    }
                    View ro = rankingItemView.rankingOverflowAnchor;
                    if (ro != null) {
                        ro.setVisibility(View.GONE);
                    }
                }

                // Update corner tags
                GenericTagInfoModel tagInfo = item.getTagInfo();
                FlowItemCornerContainersView cornerContainers = rankingItemView.cornerContainers;
                if (cornerContainers != null) {
                    GenericTagLayoutHelper helper = TagLabelHelperHolder.helper;
                    // getClass() throws a NullPointerException at once if the shared helper is
                    // null.
                    helper.getClass();
                    Intrinsics.checkNotNullParameter(context, "context");
                    // In ranking mode the fourth argument is always true, whatever the publish
                    // state, whereas the non-ranking branch passes unPublished.
                    helper.bindCornerTags(context, tagInfo, cornerContainers, true, false);
                }
            } else {
                // Hide ranking views
                ImageView imageView = rankingItemView.rankingIcon;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                View rankingShadow = rankingItemView.rankingShadow;
                if (rankingShadow != null) {
                    rankingShadow.setVisibility(View.GONE);
                }
                View ro = rankingItemView.rankingOverflowAnchor;
                if (ro != null) {
                    ro.setVisibility(View.GONE);
                }

                // Update corner tags
                GenericTagInfoModel tagInfo = item.getTagInfo();
                FlowItemCornerContainersView cornerContainers = rankingItemView.cornerContainers;
                if (cornerContainers != null) {
                    GenericTagLayoutHelper helper = TagLabelHelperHolder.helper;
                    helper.getClass();
                    Intrinsics.checkNotNullParameter(context, "context");
                    helper.bindCornerTags(context, tagInfo, cornerContainers, unPublished, false);
                }

                // Update title tags
                GenericTagInfoModel tagInfo2 = item.getTagInfo();
                FlowItemsContainerLayout titleTags = rankingItemView.titleTags;
                if (titleTags != null) {
                    // Title tags are bound only in this branch, never in ranking mode.
                    TagLabelHelperHolder.helper.bindBottomRightTags(context, tagInfo2, titleTags);
                }
            }

        }
    }
}
