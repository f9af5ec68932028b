/*
 * Supplies a view-model factory for ChannelEpgFragment. invoke delegates to b, which asks
 * createFactory for a LiveTvPlayerViewModel factory built from the fragment's G0() result.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.livetv.ChannelEpgFragment;
import kotlin.jvm.functions.Function0;

public final class EpgDataSupplier implements Function0 {
    public final ChannelEpgFragment fragment;

    public EpgDataSupplier(ChannelEpgFragment channelEpgFragment) {
        this.fragment = channelEpgFragment;
    }

    @Override
    public final Object invoke() {
        return b();
    }

    public final Object b() {
        String key = ChannelEpgFragment.INDEX_KEY;
        return LiveTvPlayerViewModel.ViewModelFactory.FactoryProvider.createFactory(this.fragment.G0());
    }
}
