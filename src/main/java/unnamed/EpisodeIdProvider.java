/*
 * Supplies the episode id from the bundle in the fragment's field B. It falls back to an empty
 * string when the bundle or its "episode_id" entry is missing, so callers never receive null.
 */
package unnamed;

import android.os.BaseBundle;

import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;

public final class EpisodeIdProvider implements ValueSupplier {
    public final ShortDramaEpisodePageFragment fragment;

    public EpisodeIdProvider(ShortDramaEpisodePageFragment episodePageFragment) {
        this.fragment = episodePageFragment;
    }

    @Override
    public final Object get() {
        String episodeId;
        BaseBundle b = this.fragment.B;
        return b != null && (episodeId = b.getString("episode_id")) != null ? episodeId : "";
    }
}
