/*
 * Supplies the fragment's episode_index value as a boxed Integer, and reads it again on every get
 * call.
 */
package unnamed;

import android.os.BaseBundle;

import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;

public final class EpisodeIndexSupplier implements Supplier {
    public final ShortDramaEpisodePageFragment fragment;

    public EpisodeIndexSupplier(ShortDramaEpisodePageFragment sourceFragment) {
        this.fragment = sourceFragment;
    }

    @Override
    public final Object get() {
        int episodeIndexExtra = 0;
        BaseBundle fragmentArgs = fragment.B;
        // When B is null the result is 0, and Bundle.getInt also returns 0 when the key is absent,
        // so the two cases cannot be told apart.
        if (fragmentArgs != null) {
            episodeIndexExtra = fragmentArgs.getInt("episode_index");
        }
        return episodeIndexExtra;
    }
}
