/*
 * RecyclerView adapter for a grid of program cards to select for deletion. computeItemSize derives
 * cell sizes from the screen width and spanCount, and q inflates each card holder with a
 * back-reference to this adapter. p binds the poster, an unavailable overlay and the checkbox
 * state from selectedItems. Once the selection limit is reached, p puts a click-consuming cover on
 * unchecked cards. context, items, spanCount and selectedItems are plain fields that must be set
 * before sizing or binding.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;

import java.util.ArrayList;
import java.util.HashSet;

public final class DeletionAdapter extends RecyclerView.f {

    public boolean selectionMode;
    /**
     * Once selectedItems holds this many entries, unchecked cards get the cover listener in p.
     */
    public int maxSelection;
    public HashSet<GenericProgramModel> selectedItems;
    public DeletionCallback callback;
    /**
     * Must be positive, because computeItemSize divides by it.
     */
    public int spanCount;

    public ArrayList<GenericProgramModel> items;
    /**
     * cellWidth, cellHeight and posterHeight are only written by computeItemSize, so it must run
     * before binding or every card is sized 0.
     */
    public int cellWidth;
    public int cellHeight;
    public int posterHeight;

    public Context context;

    public DeletionAdapter() {
        throw null;
    }

    /**
     * Leaves every field at its default, so selectedItems, items and context stay null until
     * assigned.
     */
    public DeletionAdapter(int i) {
    }

    @Override
    public final int h() {
       int count;

        // A null list counts as zero items.
        if (this.items != null) {
            count = this.items.size();
        }
        else {
            count = 0;
        }

        return count;
    }

    @Override
    public final void p(RecyclerView.b0 viewHolder, int position) {
        DeletionViewHolder deletionViewHolder = (DeletionViewHolder)viewHolder;

        CompoundButton checkBox = deletionViewHolder.checkBox;
        View rootView = deletionViewHolder.rootView;

        ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
        // Sizes are applied on every bind because recycled holders may still carry another
        // layout's sizes.
        rootParams.width = this.cellWidth;
        ViewGroup.LayoutParams posterParams = deletionViewHolder.posterImage.getLayoutParams();
        posterParams.height = this.posterHeight;
        rootParams = rootView.getLayoutParams();
        rootParams.height = this.cellHeight;
        // The item is looked up through the holder's o() rather than the position argument.
        int position2 = deletionViewHolder.o();
        GenericProgramModel item = this.items.get(position2);


        String posterUrl;
        int placeholder = R.drawable.ic_d4_landscape_poster_placeholder;
        GenericPosterResolutionType type = GenericPosterResolutionType.MEDIUM;
        GenericPostersModel posters = item.posters;
        // With no posters model the URL is null, and bindPoster receives the landscape placeholder
        // along with it.
        if (posters == null) {
            posterUrl = null;
        }
        else {
            posterUrl = GenericModelUtils.getPosterUrl(posters, type);
        }
        deletionViewHolder.bindPoster(placeholder, item, posterUrl);

        GenericResourceStatus status = item.status;
        boolean available;

        // Outside selection mode every item counts as available. In selection mode an unpublished
        // item is available only if it has watch order info and isWatchAvailableIfOrderInfo is
        // true; other statuses are available.
        if (!this.selectionMode) {
            available = true;
        } else {
            boolean published = status != GenericResourceStatus.UNPUBLISHED;
            if (!published) {
                boolean watchOrderInfo = item.hasWatchOrderInfo;
                available = watchOrderInfo && item.isWatchAvailableIfOrderInfo;
            } else {
                available = true;
            }
        }

        String unavailableString = null;
        // Available items pass null to showInfoOverlay; only unavailable ones get the text.
        if (!available) {
            unavailableString = this.context.getString(R.string.poster_wording_Unavailable);
        }

        deletionViewHolder.showInfoOverlay(unavailableString);

        View cornerContainers = deletionViewHolder.cornerContainers;
        if (cornerContainers != null) {
            cornerContainers.setVisibility(View.GONE);
        }

        View titleTags = deletionViewHolder.titleTags;
        if (titleTags != null) {
            titleTags.setVisibility(View.GONE);
        }

        // A new listener is created on each bind so it carries the item now bound to this holder.
        deletionViewHolder.a.setOnClickListener(new SelectionClickListener(this, deletionViewHolder, item));

        boolean contains = selectedItems.contains(item);
        if (checkBox != null) {
            checkBox.setChecked(contains);
        }

        View coverView = deletionViewHolder.coverView;
        // Example with maxSelection 3 and three items selected: the three checked cards keep a
        // cleared, non-clickable cover. Every unchecked card's cover becomes clickable with a
        // ConsumingClickListener.
        if (!checkBox.isChecked() && deletionViewHolder.adapter.selectedItems.size() >= deletionViewHolder.adapter.maxSelection) {
            coverView.setClickable(true);
            coverView.setOnClickListener(new ConsumingClickListener());
        } else {
            coverView.setOnClickListener(null);
            coverView.setClickable(false);
        }
    }

    @Override
    public final RecyclerView.b0 q(ViewGroup viewGroup, int viewType) {
        // LayoutInflaterUtil.inflate is given viewGroup as the parent with false as the last
        // argument.
        View root = LayoutInflaterUtil.inflate(viewGroup, R.layout.card_deletion, viewGroup, false);
        DeletionViewHolder viewHolder = new DeletionViewHolder(root);

        viewHolder.checkBox = (CheckBox) root.findViewById(R.id.del_check_box);
        viewHolder.coverView = root.findViewById(R.id.cover);
        viewHolder.adapter = this;

        View rootView = viewHolder.rootView;
        if (rootView != null) {
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            if (params != null) {
                // -1 is MATCH_PARENT; p later replaces the width with cellWidth on every bind.
                params.width = -1;
            }
        }

        return viewHolder;
    }

    /**
     * Example: width 1080 px, horizontal padding 16 (doubled to 32), item margin 8 and spanCount
     * 2. That gives (1080 - 32 - 16) / 2 = 516 wide, and 516 * 9 / 16 = 290 high by integer
     * division. posterHeight gets the same 290.
     */
    public final void computeItemSize() {
        Resources res = this.context.getResources();
        int resWidth = res.getDisplayMetrics().widthPixels;
        int textMarginHorizontal = res.getDimensionPixelSize(R.dimen.home_section_recycler_padding_horizontal);
        int textMarginHorizontal2 = textMarginHorizontal * 2;
        int spanMargin = res.getDimensionPixelSize(R.dimen.item_see_all_margin_dp);
        spanMargin *= this.spanCount;
        int totalItemWidth = resWidth - textMarginHorizontal2 - spanMargin;
        totalItemWidth /= this.spanCount;
        this.cellWidth = totalItemWidth;
        this.cellHeight = totalItemWidth * 9 / 16;
        this.posterHeight = (int)((float)(totalItemWidth * 9 / 16));
    }

    /**
     * Adds the checkbox, the cover view and the owning adapter to the card holder, so p can read
     * the adapter's selection count and limit.
     */
    public static final class DeletionViewHolder extends ProgramViewHolder {
        public static final int DEFAULT_TYPE;
        public CheckBox checkBox;
        public View coverView;
        public DeletionAdapter adapter;

        static {
            DEFAULT_TYPE = 0;
        }

        public DeletionViewHolder(View view) {
            super(view);
        }
    }
}
