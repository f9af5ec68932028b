/*
 * A Function1 callback whose behaviour is picked by kind. For kind 0, the target is cast to the
 * chat room fragment and the argument to a sticker image output. A user who is not logged in is
 * sent to login; otherwise the sticker is sent through the fragment's chat view model.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerImageOutput;
import com.zentevia.asiaplay.commonlib.chat.model.MessageSticker;
import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment;
import com.zentevia.asiaplay.tool.LoginTool;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind 0 sends a sticker from the chat room fragment, the only kind its callers make. The result
 * is always Unit.INSTANCE.
 */
public final class ChatStickerCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ChatStickerCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        String id;
        String url;
        switch (this.kind) {
            case 0:
                ChannelChatRoomFragment channelChatRoomFragment = (ChannelChatRoomFragment) this.target;
                GqlChatMessageStickerImageOutput gqlChatMessageStickerImageOutput = (GqlChatMessageStickerImageOutput) obj;
                // When logged out, launching login is the only effect and no sticker is sent.
                if (!LoginTool.isLogin()) {
                    ChannelChatRoomFragment.launchLogin(channelChatRoomFragment.getActivity());
                    break;
                } else {
                    // A null output, or a null url or id, puts null into that position of the
                    // MessageSticker, so a sticker can be sent with missing fields.
                    channelChatRoomFragment.getChatViewModel().sendSticker(new MessageSticker((gqlChatMessageStickerImageOutput == null || (url = gqlChatMessageStickerImageOutput.getUrl()) == null) ? null : url, (gqlChatMessageStickerImageOutput == null || (id = gqlChatMessageStickerImageOutput.getId()) == null) ? null : id));
                    break;
                }
            // Any other kind goes straight to the Unit return with no side effect.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
