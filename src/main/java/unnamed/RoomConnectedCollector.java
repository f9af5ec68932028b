/*
 * Coroutine body run with a value from the chat room's connected flow. It clears the view model's
 * isConnecting flag and, when a pending channel is stored, sends a CONNECTED event for that
 * channel. create builds a fresh instance for each call and invoke runs it at once. The body has
 * no suspension points, so each run finishes before invoke returns.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zentevia.asiaplay.chat.ChatRoomViewModel$roomConnectedFlow$1$1", f = "ChatRoomViewModel.kt", l = {}, m = "invokeSuspend")
public final class RoomConnectedCollector extends SuspendLambda implements Function2 {
    public final ChatRoomViewModel viewModel;

    public RoomConnectedCollector(ChatRoomViewModel chatRoomViewModel, Continuation<? super RoomConnectedCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = chatRoomViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RoomConnectedCollector(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RoomConnectedCollector) (Object) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure result instead of continuing.
        ResultKt.throwOnFailure(obj);
        ChatRoomViewModel chatRoomViewModel = this.viewModel;
        // Cleared before the pending check, so the flag ends false even when no channel is
        // waiting.
        chatRoomViewModel.isConnecting = false;
        ChatRoomChannelInfo channelInfo2 = chatRoomViewModel.pendingChannelInfo;
        // With no pending channel, no event is sent.
        if (channelInfo2 != null) {
            chatRoomViewModel.sendConnectionEvent(ChatRoomState.CONNECTED, channelInfo2);
        }
        return Unit.INSTANCE;
    }
}
