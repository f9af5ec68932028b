package unnamed;

import com.zentevia.asiaplay.commonlib.chat.repository.SendMessageResult;
import kotlin.Unit;

@gr1(c = "com.zentevia.asiaplay.chat.ChatRoomViewModel$sendMessageResults$1", f = "ChatRoomViewModel.kt", l = {}, m = "invokeSuspend")
public final class SendMessageResultsCollector extends vm8 implements u53 {
    public Object result;
    public final ChatRoomViewModel viewModel;

    public SendMessageResultsCollector(ChatRoomViewModel chatRoomViewModel, j71<? super SendMessageResultsCollector> continuation) {
        super(2, (j71) continuation);
        this.viewModel = chatRoomViewModel;
    }

    // A new instance is made per emitted value, which is stored in result for invokeSuspend.
    @Override
    public final j71<Unit> create(Object obj, j71<?> continuation) {
        SendMessageResultsCollector sendMessageResultsCollector = new SendMessageResultsCollector(this.viewModel, (j71) continuation);
        sendMessageResultsCollector.result = obj;
        return (j71<Unit>) (j71) sendMessageResultsCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs create and then invokeSuspend directly, in one call.
        return ((SendMessageResultsCollector) (Object) create((SendMessageResult) obj, (j71) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SendMessageResult sendMessageResult = (SendMessageResult) this.result;
        h91 suspended = h91.COROUTINE_SUSPENDED;
        mi7.b(obj);
        // Always completes in a single step and never suspends.
        return Unit.INSTANCE;
    }
}
