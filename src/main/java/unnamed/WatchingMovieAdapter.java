/*
 * Adapter that shows wrapped items as poster cards. setItems replaces the list and refreshes every
 * row, and onCreateViewHolder inflates one card layout and hands it the load listener. bindItem
 * fills a card from the item's status and remaining time, posts a progress update, and installs
 * throttled clicks on the poster and title area. Each click action carries the adapter, holder,
 * item and position, and getClickCallback exposes itemsState.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;

import java.util.ArrayList;
import java.util.List;

public final class WatchingMovieAdapter<T> extends ClickableListAdapter {
    public Context context;
    /**
     * Null until setItems is called; getItemCount reports 0 while it is null.
     */
    public List<ItemWrapper<T>> items;
    public ItemClickListener<ItemWrapper<T>> itemsState;

    @Override
    public final List<ItemWrapper<T>> getItems() {
        return this.items;
    }

    @Override
    public final void setItems(ArrayList list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public final boolean isItemDisabled(Object obj) {
        ItemWrapper itemWrapper = (ItemWrapper) obj;
        // No item is reported disabled here.
        return false;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflaterUtil.inflate(parent, R.layout.card_watching_movie_general, parent, false);
        ProgramViewHolder posterViewHolder = new PosterViewHolder(view);
        posterViewHolder.loadListener = this.uiHelper;
        return posterViewHolder;
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        PosterViewHolder posterViewHolder = (PosterViewHolder) holder;
        ItemWrapper<T> itemWrapper = this.items.get(position);
        posterViewHolder.bindItem(itemWrapper);
        // An unavailable item disables the title area, shows the unavailable wording as an overlay
        // and hides the play icon (8 is GONE). An available item clears the overlay with null and
        // shows the icon (0 is VISIBLE).
        boolean available = itemWrapper.getStatus().isAvailable();
        posterViewHolder.titleGroup.setEnabled(available);
        View view = posterViewHolder.rootView;
        // The root stays enabled even for an unavailable item, so the card itself still responds.
        view.setEnabled(true);
        posterViewHolder.showInfoOverlay(available ? null : this.context.getString(R.string.poster_wording_Unavailable));
        posterViewHolder.playIcon.setVisibility(available ? 0 : 8);
        // A negative remaining time hides the time label; zero or more shows the formatted text.
        if (itemWrapper.getRemainingTime() < 0) {
            posterViewHolder.timeText.setVisibility(8);
        } else {
            posterViewHolder.timeText.setVisibility(0);
            posterViewHolder.timeText.setText(itemWrapper.getRemainingTimeText());
        }
        // The progress update runs later on the UI thread, after this bind returns.
        view.post(new ProgressUpdateTask(posterViewHolder, itemWrapper));
        // The poster and the title area get separate click actions, each wrapped so that rapid
        // repeated taps are throttled.
        ThrottleExtensionKt.setOnThrottleClickListener$default(posterViewHolder.posterImage, 0L, new PosterImageClickAction(this, posterViewHolder, itemWrapper, position), 3);
        ThrottleExtensionKt.setOnThrottleClickListener$default(posterViewHolder.titleGroup, 0L, new InfoLayoutClickAction(this, posterViewHolder, itemWrapper, position), 3);
    }

    @Override
    public final void bindDisabledItem(RecyclerView.ViewHolder holder) {
        ((PosterViewHolder) holder).showPlaceholder(R.drawable.ic_d4_landscape_poster_placeholder);
    }

    @Override
    public final int getItemCount() {
        List<ItemWrapper<T>> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final ItemClickListener<ItemWrapper<T>> getClickCallback() {
        return this.itemsState;
    }

    public static final class PosterViewHolder extends ProgramViewHolder {
        public PosterViewHolder(View rootView) {
            super(rootView);
        }
    }
}
