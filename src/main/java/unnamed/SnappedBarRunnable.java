/*
 * Runnable holding a target, an argument and a kind; when run, it performs one of two unrelated
 * deferred actions chosen by kind. Kind 0 reads from a MediaCodecRenderer's source into a format
 * holder and stores the result. Any other kind measures and installs the snapped bar for a
 * SocialPlaylistDetailFragment, so the target and argument must match the kind or the casts throw.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SnappedBarRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SnappedBarRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // kind selects which deferred action this runnable performs
        switch (this.kind) {
            case 0:
                MediaCodecRenderer mediaCodecRenderer = (MediaCodecRenderer) this.target;
                MediaFormatHolder formatHolder = (MediaFormatHolder) this.argument;
                // readSource is called with flags 0, and only its return value is kept.
                mediaCodecRenderer.Z.set(mediaCodecRenderer.readSource(formatHolder, mediaCodecRenderer.T, 0));
                return;
            default:
                SocialPlaylistDetailFragment socialPlaylistDetailFragment = (SocialPlaylistDetailFragment) this.target;
                // Every kind except 0 lands here, so argument must be the RelativeLayout the bar
                // is measured against.
                View anchorView = (RelativeLayout) this.argument;
                int dimensionPixelSize = socialPlaylistDetailFragment.getResources().getDimensionPixelSize(R.dimen.playlist_detail_snappedBar_guidelineToNavigationBottom);
                int dimensionPixelSize2 = socialPlaylistDetailFragment.getResources().getDimensionPixelSize(R.dimen.playlist_detail_snappedBar_height);
                int dimensionPixelSize3 = socialPlaylistDetailFragment.getResources().getDimensionPixelSize(R.dimen.playlist_detail_snappedBar_marginTop);
                PlaylistDetailAdapter playlistDetailAdapter = socialPlaylistDetailFragment.impressionAdapter;
                // Without an impression adapter an EmptyItemLookup is used, so ToggleState always
                // receives a lookup.
                ItemLookup itemLookup = playlistDetailAdapter != null ? new AdapterItemLookup(playlistDetailAdapter) : new EmptyItemLookup();
                Rect rect = new Rect();
                // getGlobalVisibleRect gives the anchor's on-screen bounds; the trigger line is
                // its bottom plus the guideline offset, so a bottom of 400 px and an offset of 24
                // px give 424.
                anchorView.getGlobalVisibleRect(rect);
                int i = rect.bottom + dimensionPixelSize;
                PlaylistDetailBinding binding = socialPlaylistDetailFragment.binding;
                if (binding != null) {
                    RecyclerView recyclerView = binding.recyclerView;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout constraintLayout = binding.constraintLayout;
                    // The bar extent passed on is its height plus its top margin, for example 48 +
                    // 8 = 56 px; the new ToggleState replaces any earlier observerHandle.
                    socialPlaylistDetailFragment.observerHandle = new ToggleState(recyclerView, constraintLayout, i, dimensionPixelSize2 + dimensionPixelSize3, itemLookup);
                    // The new state is toggled once right away, with false and a null argument.
                    ToggleState.toggle(socialPlaylistDetailFragment.observerHandle, false, null, 2);
                    return;
                }
                // A null binding throws the uninitialized-property exception, so this must run
                // only after the fragment's binding is set.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
