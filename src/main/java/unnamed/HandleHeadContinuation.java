/*
 * Holds the suspended state of the coordinator's handleHead coroutine: head and result survive
 * across suspension points, and label records where to resume.
 */
package unnamed;

@CoroutineDebugInfo(m = "handleHead", c = "com.zentevia.asiaplay.activity.LiveTvEffectQueueCoordinator", f = "LiveTvEffectQueueCoordinator.kt", l = {82, 91, 97, 102, 106, 111})
public final class HandleHeadContinuation extends Continuation2 {
    public EffectState head;
    public Object result;

    public final EffectHost coordinator;
    public int label;

    public HandleHeadContinuation(EffectHost coordinator, Continuation2 completion) {
        super(completion);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so processState reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return EffectHost.processState(this.coordinator, null, this);
    }
}
