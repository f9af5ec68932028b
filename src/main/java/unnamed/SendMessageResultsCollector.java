/*
 * Suspend lambda of arity two, tied to ChatRoomViewModel by its gr1 metadata, that receives one
 * SendMessageResult per call. invoke builds a fresh instance through create, which stores the
 * incoming value in result, and then runs invokeSuspend on it. invokeSuspend reads that value,
 * passes its resume argument to mi7.b and returns Unit.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.chat.repository.SendMessageResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@gr1(c = "com.zentevia.asiaplay.chat.ChatRoomViewModel$sendMessageResults$1", f = "ChatRoomViewModel.kt", l = {}, m = "invokeSuspend")
public final class SendMessageResultsCollector extends SuspendLambda implements Function2 {
    public Object result;
    public final ChatRoomViewModel viewModel;

    public SendMessageResultsCollector(ChatRoomViewModel chatRoomViewModel, Continuation<? super SendMessageResultsCollector> continuation) {
        // Arity 2 matches Function2: the incoming value and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = chatRoomViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SendMessageResultsCollector sendMessageResultsCollector = new SendMessageResultsCollector(this.viewModel, (Continuation) continuation);
        // Each call gets a new instance, so a stored result is never shared between calls.
        sendMessageResultsCollector.result = obj;
        return (Continuation<Unit>) (Continuation) sendMessageResultsCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendMessageResultsCollector) (Object) create((SendMessageResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The cast throws ClassCastException if the stored value is not a SendMessageResult.
        SendMessageResult sendMessageResult = (SendMessageResult) this.result;
        h91 suspended = h91.COROUTINE_SUSPENDED;
        // mi7.b receives the resume argument before Unit is returned.
        mi7.b(obj);
        return Unit.INSTANCE;
    }
}
