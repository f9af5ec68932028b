/*
 * RecyclerView adapter that shows playlist cards built from a list of ItemWrapper entries.
 * onCreateViewHolder inflates a recommend-video binding into a PlayListViewHolder that gets the
 * adapter's status cache and current delegate. bindItem fills the card from the PlayListUIModel
 * inside the wrapper: author, title, the first program's poster and synopsis, the like count, the
 * like and save states, and throttled click handlers that all report to the one listener. setItems
 * swaps the list, clears the status cache and redraws every row. Null wrappers count as disabled,
 * and a null list counts as zero items.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput;
import com.zentevia.asiaplay.cloud.model3.GqlPosters;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.RoundedImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PlayListAdapter<T> extends RecyclerAdapter {

    /**
     * One click listener shared by every card's throttled handlers; bindItem requires it to be
     * non-null.
     */
    public final ItemClickListener5<ItemWrapper<T>> listener;
    /**
     * Status cache handed to each new view holder; it is cleared whenever the item list is
     * replaced.
     */
    public final LinkedHashMap itemStatusCache;
    /**
     * May be null; getItemCount then reports 0 and bindItem binds nothing.
     */
    public List<? extends ItemWrapper<T>> items;

    public PlayListAdapter(ArrayList mutableList, ItemClickListener5 itemClickListener5) {
        this.items = mutableList;
        this.listener = itemClickListener5;
        this.itemStatusCache = new LinkedHashMap();
    }

    @Override
    public final boolean isItemDisabled(Object obj) {
        // A null wrapper marks the row as disabled.
        if (((ItemWrapper) obj) == null) {
            return true;
        }
        return false;
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, final int i) {
        PlayListViewHolder playListViewHolder = (PlayListViewHolder) viewHolder;
        List<? extends ItemWrapper<T>> list = this.items;
        // With a null list the wrapper stays null, so a recycled row keeps whatever it showed
        // before.
        ItemWrapper<T> wrapper = null;
        if (list != null) {
            wrapper = list.get(i);
        }
        if (wrapper != null) {
            ItemPlaylistRecommendVideoBinding binding = playListViewHolder.binding;
            ItemClickListener5<ItemWrapper<T>> listener2 = this.listener;
            Intrinsics.checkNotNullParameter(listener2, "listener");
            final Context context = playListViewHolder.itemView.getContext();
            Object item = wrapper.getItem();
            PlayListUIModel model = null;
            if (item instanceof PlayListUIModel) {
                model = (PlayListUIModel) item;
            }
            // Wrappers whose item is not a PlayListUIModel are left unbound.
            if (model != null) {
                // Marks the poster as not yet loaded; showPlaceholder later sets this tag to true.
                playListViewHolder.boundView.setTag(R.id.tag_poster_loaded, Boolean.FALSE);
                ConstraintLayout root = binding.root;
                RoundedImageView authorAvatar = binding.authorAvatar;
                CPTextView likeCount = binding.likeCount;
                // Each handler captures the wrapper and holder of this bind, so rebinding a
                // recycled holder replaces them with the current ones.
                ThrottleExtensionKt.setOnThrottleClickListener(root, 0L, new RootClickListener(listener2, binding, wrapper, playListViewHolder), 3);
                binding.authorName.setText(model.authorName);
                binding.titleView.setText(model.title);
                List<GqlPlaylistItemOutput> programs = model.programList;
                GqlPlaylistItemOutput output;
                ColorPair<String, String> colors;
                // Poster URL and synopsis come only from the first program. With no programs both
                // stay null, so the placeholder path runs and the synopsis view receives null.
                if (programs != null && (output = CollectionsKt.firstOrNull(programs)) != null) {
                    GqlPosters posters = output.posters;
                    GqlPosters.Poster medium = (posters != null) ? posters.medium : null;

                    String photoUrl = (medium != null) ? medium.photoUrl : null;
                    String synopsis = output.synopsis;
                    // Synopsis falls back from the program to the playlist model, then to an empty
                    // string. For example, a null program synopsis and a model synopsis of "Top
                    // picks" give "Top picks".
                    if (synopsis == null) {
                        String synopsis2 = model.synopsis;
                        if (synopsis2 == null) {
                            synopsis2 = "";
                        }
                        synopsis = synopsis2;
                    }
                    colors = new ColorPair<String, String>(photoUrl, synopsis);
                } else {
                    colors = new ColorPair<String, String>(null, null);
                }
                // The avatar request uses the user-avatar drawable as its placeholder and targets
                // the avatar view directly.
                GlideImageRequest2 request2 = new GlideImageRequest2(null);
                request2.context = context;
                request2.url = model.authorPhotoUrl;
                request2.placeholderRes = R.drawable.ic_user_avatar;
                request2.setTarget(authorAvatar);
                request2.load();
                final String str2 = colors.first;
                // A null or empty poster URL skips the request and goes straight to
                // showPlaceholder.
                if (str2 == null || str2.length() == 0) {
                    playListViewHolder.showPlaceholder();
                } else {
                    GlideImageRequest2 request22 = new GlideImageRequest2(null);
                    request22.context = context;
                    request22.url = str2;
                    request22.placeholderRes = R.drawable.ic_d4_landscape_poster_placeholder;
                    // Unlike the avatar, the poster request attaches PosterLoadCallback for this
                    // holder and starts through fetch.
                    request22.listener = new PosterLoadCallback(playListViewHolder);
                    request22.fetch();
                }
                binding.synopsis.setText(colors.second);

                // Negative like counts are shown as an empty label.
                Number number = model.likedCount;
                if (number != null) {
                    if (number.intValue() < 0) {
                        number = null;
                    }
                    if (number != null) {
                        // Zero is formatted like any other count; only a null or negative count
                        // leaves the label blank.
                        likeCount.setText(TimeFormatter2.formatCount(number.intValue()));
                    } else {
                        likeCount.setText("");
                    }
                } else {
                    likeCount.setText("");
                }
                // The like and save buttons use the activated state to reflect model.liked and
                // model.saved.
                likeCount.setActivated(model.liked);
                // The like and save handlers receive the model and their own button as well as the
                // wrapper and holder.
                ThrottleExtensionKt.setOnThrottleClickListener(likeCount, 0L, new LikeToggleListener(listener2, wrapper, playListViewHolder, model, likeCount), 3);
                CPTextView saveView = binding.saveView;
                saveView.setActivated(model.saved);
                ThrottleExtensionKt.setOnThrottleClickListener(saveView, 0L, new SaveToggleListener(listener2, wrapper, playListViewHolder, model, saveView), 3);
                ThrottleExtensionKt.setOnThrottleClickListener(binding.shareView, 0L, new ShareClickListener(listener2, binding, wrapper, playListViewHolder), 3);
                ThrottleExtensionKt.setOnThrottleClickListener(authorAvatar, 0L, new PosterClickListener(listener2, authorAvatar, wrapper, playListViewHolder), 3);
            }
        }
    }

    @Override
    public final void bindDisabledItem(RecyclerView.ViewHolder viewHolder) {
        // Disabled rows are not reset or changed.
        PlayListViewHolder playListViewHolder = (PlayListViewHolder) viewHolder;
    }

    @Override
    public final List<ItemWrapper<T>> getItems() {
        // Unchecked cast that returns the live list, not a copy, and may return null.
        return (List<ItemWrapper<T>>) (List) this.items;
    }

    @Override
    public final ItemClickListener5<ItemWrapper<T>> getClickCallback() {
        return this.listener;
    }

    @Override
    public final int getItemCount() {
        List<? extends ItemWrapper<T>> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void setItems(ArrayList arrayList) {
        // Keeps the given list by reference and redraws all rows through notifyDataSetChanged
        // rather than through item-level updates.
        this.items = arrayList;
        // Dropping the cache before the redraw means rebound rows start with an empty status
        // cache.
        this.itemStatusCache.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PlayListViewHolder holder = new PlayListViewHolder(this, ItemPlaylistRecommendVideoBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup), this.itemStatusCache);
        // Each new holder takes the delegate set at creation time; holders created before a
        // delegate change keep the old one.
        holder.callback = this.delegate;
        return holder;
    }

    /**
     * Card holder around one binding; its callback is told to finish when showPlaceholder runs.
     */
    public static final class PlayListViewHolder extends PlaylistAdapter.CardViewHolder {
        public final ItemPlaylistRecommendVideoBinding binding;
        public ObjectDelegate callback;
        public final PlayListAdapter<?> adapter;

        public PlayListViewHolder(PlayListAdapter playListAdapter, ItemPlaylistRecommendVideoBinding itemPlaylistRecommendVideoBinding, LinkedHashMap linkedHashMap) {
            super(itemPlaylistRecommendVideoBinding.root);
            // The cache is only null-checked here; this holder does not store it.
            Intrinsics.checkNotNullParameter(linkedHashMap, "itemStatusCache");
            ConstraintLayout root = itemPlaylistRecommendVideoBinding.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            this.adapter = playListAdapter;
            this.binding = itemPlaylistRecommendVideoBinding;
        }

        /**
         * Sets the poster-loaded tag to true and calls finish on the callback if one is set; it
         * does not change the image itself.
         */
        public final void showPlaceholder() {
            this.boundView.setTag(R.id.tag_poster_loaded, Boolean.TRUE);
            ObjectDelegate callback = this.callback;
            if (callback != null) {
                callback.finish();
            }
        }
    }

    /**
     * Immutable bundle of an adapter, a position, a model, selected and activated flags and an
     * optional badge; only the adapter is null-checked.
     */
    public static final class ItemArgs {
        public final PlayListAdapter<?> adapter;
        public final int position;
        public final PlayListUIModel model;
        public final boolean isSelected;
        public final boolean isActivated;
        public final Integer badge;


        public ItemArgs(PlayListAdapter<?> playListAdapter, int i, PlayListUIModel playListUIModel, boolean z, boolean z2, Integer num) {
            Intrinsics.checkNotNullParameter(playListAdapter, "adapter");
            this.adapter = playListAdapter;
            this.position = i;
            this.model = playListUIModel;
            this.isSelected = z;
            this.isActivated = z2;
            this.badge = num;
        }
    }
}
