package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.databinding.FragmentSeeAllSocialPlaylistBinding;
import com.zentevia.asiaplay.fragment.social.SocialPlaylistSeeAllFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SocialPlaylistScrollListener extends RecyclerView.OnScrollListener {
    public final SocialPlaylistSeeAllFragment fragment;

    public SocialPlaylistScrollListener(SocialPlaylistSeeAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FragmentSeeAllSocialPlaylistBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // The header follows the list's absolute scroll offset, not the per-event delta dy, so it
        // moves up exactly as far as the content.
        binding.seeAllPlaylistHeader.setTranslationY(-(float) recyclerView.computeVerticalScrollOffset());
    }
}
