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
 * kind 0 sends a sticker from the chat room fragment. Any other kind forwards BackPressed to the
 * Function1 target. The result is always Unit.INSTANCE.
 */
public final class ChatStickerCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ChatStickerCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        String id;
        String url;
        switch (this.kind) {
            case 0:
                ChannelChatRoomFragment channelChatRoomFragment = (ChannelChatRoomFragment) this.target;
                GqlChatMessageStickerImageOutput gqlChatMessageStickerImageOutput = (GqlChatMessageStickerImageOutput) obj;
                String str = ChannelChatRoomFragment.INDEX_KEY;
                // A logged-out user is sent to login and no sticker is sent.
                if (!LoginTool.isLogin()) {
                    ChannelChatRoomFragment.navigateToLogin(channelChatRoomFragment.R());
                    break;
                } else {
                    // A null output, url or id gives a MessageSticker with null fields rather than
                    // an exception.
                    channelChatRoomFragment.getChatViewModel().sendSticker(new MessageSticker((gqlChatMessageStickerImageOutput == null || (url = gqlChatMessageStickerImageOutput.getUrl()) == null) ? null : url, (gqlChatMessageStickerImageOutput == null || (id = gqlChatMessageStickerImageOutput.getId()) == null) ? null : id));
                    break;
                }
            default:
                // obj must be a View; the cast throws for anything else.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((Function1) this.target).a(AccountLoginAction.BackPressed.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
