/*
 * Callback that takes a string argument, passes it with the fragment's G0 result to
 * TextActionHelper.perform, and returns UnitResult.VALUE. A non-string argument throws
 * ClassCastException.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment;

public final class PlaylistNameListener implements Callback {
    public final SocialPlaylistDetailFragment fragment;

    public PlaylistNameListener(SocialPlaylistDetailFragment socialPlaylistDetailFragment) {
        this.fragment = socialPlaylistDetailFragment;
    }

    @Override // unnamed.Callback
    public final Object a(Object obj) {
        String url = (String) obj;
        TextActionHelper.perform(this.fragment.G0(), url);
        return UnitResult.VALUE;
    }
}
