/*
 * Coroutine body that reacts to a room-disconnected signal by reporting a DISCONNECTED state for
 * the pending channel info held by the chat room view model. It reads and sets the view model's
 * disconnectInProgress flag, so while that flag stays set, later signals send no further event.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zentevia.asiaplay.chat.ChatRoomViewModel$roomDisconnectedFlow$1$1", f = "ChatRoomViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChatRoomDisconnectContinuation extends SuspendLambda implements Function2 {
    public final ChatRoomViewModel viewModel;

    public ChatRoomDisconnectContinuation(ChatRoomViewModel chatRoomViewModel, Continuation<? super ChatRoomDisconnectContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = chatRoomViewModel;
    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ChatRoomDisconnectContinuation(this.viewModel, (Continuation) continuation);
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to String but not otherwise used. Each call builds a fresh
        // instance bound to the same view model and runs its body at once.
        return ((ChatRoomDisconnectContinuation) (Object) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ChatRoomViewModel viewModel = this.viewModel;
        ChatRoomChannelInfo pendingInfo = viewModel.pendingState;
        // No event is sent when a disconnect is already being reported or there is no pending
        // info. The flag is set before sending, so a call made during the send is ignored.
        if (viewModel.disconnectInProgress || pendingInfo == null) {}
        else {
            viewModel.disconnectInProgress = true;
            viewModel.sendConnectionEvent(ChatRoomState.DISCONNECTED, pendingInfo);
        }
        return Unit.INSTANCE;
    }
}
