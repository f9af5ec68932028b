/*
 * Click listener for an episode range row that finds the holder's current position and passes it,
 * with the range at that position, to the adapter's item-click callback.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener4 implements View.OnClickListener {
    public final EpisodeRangeAdapter.ViewHolder holder;
    public final EpisodeRangeAdapter adapter;

    public ItemClickListener4(EpisodeRangeAdapter.ViewHolder holder, EpisodeRangeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        // The position is read at click time; a result of -1 is skipped, so the callback never
        // gets that index.
        int position = this.holder.n();
        if (position != -1) {
            EpisodeRangeAdapter adapter = this.adapter;
            BiCallback onItemClick = adapter.onItemClick;
            Integer valueOf = Integer.valueOf(position);
            // The item is looked up with the same position that is passed to the callback, so both
            // arguments describe one row.
            EpisodeRange episodeRange = (EpisodeRange) adapter.z(position);
            KotlinChecks.requireValue("access$getItem(...)", episodeRange);
            onItemClick.invoke(valueOf, episodeRange);
        }
    }
}
