/*
 * Runnable that, when the fragment's binding exists, calls v1 on the layout manager with the
 * stored position and 0. It then posts a DispatchRunnable13 for the fragment, with argument 2,
 * onto the primary list after 350 ms.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zentevia.asiaplay.player.ShortDramaEpisodePickerFragment;

public final class ScrollToEpisodeTask implements Runnable {
    public final ShortDramaEpisodePickerFragment fragment;
    public final GridLayoutManager layoutManager;
    public final int position;

    public ScrollToEpisodeTask(ShortDramaEpisodePickerFragment fragment, GridLayoutManager layoutManager, int position) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        this.position = position;
    }

    @Override
    public final void run() {
        ShortDramaEpisodePickerFragment fragment = this.fragment;
        ListLayoutBinding binding = fragment.binding;
        // A null binding ends the run before either step, so the layout manager is not touched at
        // all.
        if (binding == null) return;

        this.layoutManager.v1(this.position, 0);

        binding.primaryList.postDelayed(new DispatchRunnable13(fragment, 2), 350L);
    }
}
