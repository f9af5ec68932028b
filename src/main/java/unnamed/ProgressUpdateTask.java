/*
 * Runnable that shows a poster row's progress bar and sets it to the item's progress percentage.
 */
package unnamed;

import android.view.View;

public final class ProgressUpdateTask implements Runnable {
    public final PosterListAdapter2.PosterViewHolder holder;
    public final ItemWrapper progress;

    public ProgressUpdateTask(PosterListAdapter2.PosterViewHolder posterViewHolder, ItemWrapper itemWrapper) {
        holder = posterViewHolder;
        progress = itemWrapper;
    }

    @Override
    public final void run() {
        PosterListAdapter2.PosterViewHolder posterViewHolder = holder;
        posterViewHolder.progressBar.invalidate();
        posterViewHolder.progressBar.requestLayout();
        posterViewHolder.progressBar.setVisibility(View.VISIBLE);
        // A maximum of 100 lets getProgressPercent be used directly, so a value of 40 fills the
        // bar to forty percent.
        posterViewHolder.progressBar.setMax(100);
        posterViewHolder.progressBar.setProgress(progress.getProgressPercent());
    }
}
