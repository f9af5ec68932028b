/*
 * Click callback for a playlist recommendation row. It forwards the click to the item listener,
 * passing the row's label text view instead of the clicked view, together with the bound item and
 * the holder's position, and it returns Unit.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.view.CPTextView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PlayListItemBindCallback implements Callback {
    public final ItemClickListener5 listener;
    public final ItemPlaylistRecommendVideoBinding binding;
    public final ItemWrapper item;
    public final PlayListAdapter.PlayListViewHolder holder;

    public PlayListItemBindCallback(ItemClickListener5 itemClickListener5, ItemPlaylistRecommendVideoBinding itemPlaylistRecommendVideoBinding, ItemWrapper itemWrapper, PlayListAdapter.PlayListViewHolder playListViewHolder) {
        this.listener = itemClickListener5;
        this.binding = itemPlaylistRecommendVideoBinding;
        this.item = itemWrapper;
        this.holder = playListViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        CPTextView textView = this.binding.labelText;
        // The position is read when the click happens, not when the callback was built, so it
        // reflects the holder's state at click time.
        int n = this.holder.getBindingPosition();
        this.listener.onItemClick(textView, this.item, n);
        return Unit.INSTANCE;
    }
}
