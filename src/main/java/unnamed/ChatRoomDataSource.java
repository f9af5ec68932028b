/*
 * Supplies a view-model factory for a channel chat room: each call to b asks
 * LiveTvPlayerViewModel.ViewModelFactory.provider for a factory built from the fragment's G0()
 * result.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment;
import kotlin.jvm.functions.Function0;

public final class ChatRoomDataSource implements Function0 {

    public final ChannelChatRoomFragment fragment;

    public ChatRoomDataSource(ChannelChatRoomFragment channelChatRoomFragment) {
        this.fragment = channelChatRoomFragment;
    }

    @Override // unnamed.e53
    public final Object b() {
        String indexKey = ChannelChatRoomFragment.indexKey;
        ChannelChatRoomFragment channelChatRoomFragment = this.fragment;
        // A new factory is requested on every call, and nothing is cached here.
        return LiveTvPlayerViewModel.ViewModelFactory.provider.createFactory(channelChatRoomFragment.G0());
    }
}
