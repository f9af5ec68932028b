/*
 * Coroutine body that chooses the channel id on the chat room view model and reconnects when
 * needed. invoke builds a fresh instance bound to the same view model and runs its body straight
 * away. The body never suspends and returns Unit.
 */
package unnamed;

import com.zentevia.asiaplay.tool.RecordTool;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@CoroutineDebugInfo(className = "com.zentevia.asiaplay.chat.ChatRoomViewModel$4", fileName = "ChatRoomViewModel.kt", lineNumbers = {}, methodName = "invokeSuspend")
public final class ChatRoomAccountSync extends SuspendLambda
implements Function2 {
    public final ChatRoomViewModel viewModel;

    public ChatRoomAccountSync(ChatRoomViewModel chatRoomViewModel, Continuation<? super ChatRoomAccountSync> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = chatRoomViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ChatRoomAccountSync(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ChatRoomAccountSync) (Object) this.create((CoroutineScopeRef) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        h91 suspended = h91.COROUTINE_SUSPENDED;
        mi7.b(object);
        ChatRoomViewModel viewModel = this.viewModel;
        String userAccountId;
        // This reads as (callback set and account id found) or channel id set. With a fragment
        // callback and a non-null account id, that id is used; otherwise the current channelId is
        // kept. If both are null, nothing changes and no reconnect happens.
        if (viewModel.fragmentCallback != null && (userAccountId = RecordTool.getUserAccountId()) != null || (userAccountId = viewModel.channelId) != null) {
            viewModel.channelId = userAccountId;
            // The reconnect runs only while stateFlags reports active; otherwise the chosen id is
            // only stored.
            if (viewModel.stateFlags.isActive()) {
                ChatRoomViewModel.reconnect$default(viewModel, null, 1);
            }
        }
        return Unit.INSTANCE;
    }
}
