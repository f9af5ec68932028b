package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.databinding.FragmentGenreBinding;
import com.zentevia.asiaplay.fragment.GenreFragment;

/**
 * The genre list's scroll: the navigation bar's mask follows how far the list is scrolled, up to
 * the bar's own height (GenreFragment.updateNavBarMask).
 */
public final class GenreScrollListener extends RecyclerView.OnScrollListener {
    public final GenreFragment fragment;
    public final RecyclerView list;

    public GenreScrollListener(GenreFragment fragment, RecyclerView list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FragmentGenreBinding binding = fragment.binding;
        if (binding != null) {
            GenreFragment.updateNavBarMask(fragment, list.computeVerticalScrollOffset(), binding.navigationBar.getMeasuredHeight());
        }
    }
}
