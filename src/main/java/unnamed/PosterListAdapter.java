/*
 * Binds poster items into cards made of a poster image and a title text. setItems stores a copied
 * list, or the empty list for null, and the count and binding read from that list. Null entries
 * count as disabled and get the placeholder with no title. Binding shows the placeholder, marks
 * the holder as not loaded and starts an image request whose listener receives the holder and this
 * adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.PressedEffectImageView;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * 海報列表 Adapter
 */
public final class PosterListAdapter<T> extends ClickableListAdapter {
    public ItemProvider<ItemWrapper<T>> posterSource;
    public List<ItemWrapper<T>> items;

    @Override
    public final List<ItemWrapper<T>> getItems() {
        return items;
    }

    @Override
    public final ItemProvider<ItemWrapper<T>> getClickCallback() {
        return posterSource;
    }

    @Override
    public final boolean isItemDisabled(Object item) {
        return null == item;
    }

    @Override
    public final void bindDisabledItem(RecyclerView.ViewHolder holder) {
        // Does nothing when the holder has no views.
        CardItemViews views = ((PosterViewHolder) holder).views;
        if (null != views) {
            views.icon.setImageResource(R.drawable.ic_d4_landscape_poster_placeholder);
        }
        if (null != views) {
            views.label.setText("");
        }
    }

    @Override
    public final void setItems(ArrayList items) {
        this.items = items != null ? CollectionsKt.toList(items) : (List) EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtil.inflate(parent, R.layout.item_new_adlist, parent, false);
        // Id of the first child view that could not be found
        int missingId = R.id.guideline;
        // Children are looked up in the order guideline, poster, title; the guideline is only
        // checked for presence and is not kept.
        if ((Guideline) ViewBindingHelper.findChildViewById(view, R.id.guideline) != null) {
            missingId = R.id.poster;
            PressedEffectImageView poster = (PressedEffectImageView) ViewBindingHelper.findChildViewById(view, R.id.poster);
            if (poster != null) {
                missingId = R.id.title_view;
                CPTextView titleView = (CPTextView) ViewBindingHelper.findChildViewById(view, R.id.title_view);
                if (titleView != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    CardItemViews views = new CardItemViews(root, poster, titleView);
                    return new PosterViewHolder(views);
                }
            }
        }
        // Reached when any lookup fails, e.g. a layout without a poster view reports the poster
        // id's resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        PosterViewHolder holder = (PosterViewHolder) viewHolder;
        CardItemViews views = holder.views;

        // An empty list skips binding, and a null entry at the position leaves the holder's views
        // as they were.
        if (!items.isEmpty()) {
            ItemWrapper<T> item = items.get(position);

            if (null != item) {
                // Resetting to the placeholder first replaces whatever image a recycled holder
                // showed before.
                views.icon.setImageResource(R.drawable.ic_d4_landscape_poster_placeholder);

                // The holder is marked as not loaded before each new request.
                holder.itemView.setTag(R.id.tag_poster_loaded, Boolean.FALSE);

                GlideImageRequest2 request = new GlideImageRequest2(null);
                request.source = item.getImageUrl();
                request.into(views.icon);
                // The listener is assigned after into but before load, and the adapter is passed
                // through an unchecked generic cast.
                request.listener = new PosterLoadListener(holder, (PosterListAdapter<Object>) this);
                request.load();

                views.label.setText(item.getTitle());
            }
        }
    }

    public static final class PosterViewHolder extends RecyclerView.ViewHolder {
        public final CardItemViews views;

        public PosterViewHolder(CardItemViews views) {
            super(views.root);
            this.views = views;
        }
    }
}
