/*
 * Caps the width of the playlist editor's content and its tab row at the
 * playlist_editor_content_maxWidth dimension, but only when the content is wider than that.
 */
package unnamed;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment;

public final class TabLayoutMaxWidthTask implements Runnable {
    public final PlaylistEditorFragment fragment;
    public final TabLayoutBinding binding;

    public TabLayoutMaxWidthTask(TabLayoutBinding fragmentPlaylistEditBinding, PlaylistEditorFragment playlistEditorFragment) {
        this.fragment = playlistEditorFragment;
        this.binding = fragmentPlaylistEditBinding;
    }

    @Override
    public final void run() {
        PlaylistEditorFragment editorFragment = fragment;
        int maxWidth = editorFragment.getResources().getDimensionPixelSize(R.dimen.playlist_editor_content_maxWidth);
        TabLayoutBinding fragmentPlaylistEditBinding = binding;
        // This uses the measured width, so the task must run after layout; a width of 0 before
        // layout never triggers the cap, and content that already fits is left alone.
        if (fragmentPlaylistEditBinding.content.getWidth() > maxWidth) {
            // Only the width fields of the existing LayoutParams change, with no requestLayout
            // here, so the new width shows on the next layout pass.
            fragmentPlaylistEditBinding.content.getLayoutParams().width = maxWidth;
            fragmentPlaylistEditBinding.tabs.tabLayout.getLayoutParams().width = maxWidth;
        }
    }
}
