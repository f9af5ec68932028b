/*
 * Fits the tab row of the playlist candidate bottom sheet after layout. The container and the
 * TabLayout are capped at a dimension resource when the container is wider, and each tab is then
 * made to wrap its content. Both steps only edit LayoutParams, so the result appears on the next
 * layout pass.
 */
package unnamed;

import com.zentevia.asiaplay.databinding.FragmentPlaylistCandidateBottomSheetBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateFragment;
import com.google.android.material.tabs.TabLayout;

public final class TabLayoutWidthAdjuster implements Runnable {
    public final PlaylistCandidateFragment fragment;
    public final FragmentPlaylistCandidateBottomSheetBinding binding;

    public TabLayoutWidthAdjuster(PlaylistCandidateFragment playlistCandidateFragment, FragmentPlaylistCandidateBottomSheetBinding tabLayoutBinding) {
        this.fragment = playlistCandidateFragment;
        this.binding = tabLayoutBinding;
    }

    @Override
    public final void run() {
        PlaylistCandidateFragment candidateFragment = fragment;
        FragmentPlaylistCandidateBottomSheetBinding tabLayoutBinding = binding;
        // The dimension is converted to whole pixels by getDimensionPixelSize.
        int maxWidth = candidateFragment.getResources().getDimensionPixelSize(R.dimen.playlist_candidate_bottomSheet_tabLayout_maxWidth);
        View container = tabLayoutBinding.containerRoot;
        TabLayout tabLayout = tabLayoutBinding.tabLayout;
        // getWidth is 0 before the first layout, so running this too early skips the cap.
        if (container.getWidth() > maxWidth) {
            tabLayoutBinding.containerRoot.getLayoutParams().width = maxWidth;
            tabLayout.getLayoutParams().width = maxWidth;
        }
        // The tabs are resized whether or not the cap was applied.
        int tabCount = tabLayout.getTabCount();
        int i = 0;
        while (i < tabCount) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt can return null and a tab may have no view; such tabs are skipped, and the
            // loop moves on.
            if (tab != null) {
                View view = tab.view;
                if (view != null) {
                    LinearLayout.LayoutParams linearParams = null;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // LayoutParams of any other type keep their width and weight, but the minimum
                    // width below is still cleared.
                    if(layoutParams instanceof LinearLayout.LayoutParams) {
                        linearParams = (LinearLayout.LayoutParams) layoutParams;
                    }
                    // Let each tab wrap its content instead of stretching to fill the row
                    if (linearParams != null) {
                        // The weight must be 0 as well, or the LinearLayout would still hand out
                        // the spare width.
                        linearParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        linearParams.weight = 0.0f;
                    }
                    // Clearing the minimum width lets a wrapped tab become as narrow as its
                    // content.
                    view.setMinimumWidth(0);
                }
            }
            i++;
        }
    }
}
