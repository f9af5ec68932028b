/*
 * Holds the suspended state of executeNavigation in the live TV effect coordinator: the resume
 * result, the label, and the saved navigation state and destination supplier.
 */
package unnamed;

@gr1(c = "com.zentevia.asiaplay.activity.LiveTvEffectQueueCoordinator", f = "LiveTvEffectQueueCoordinator.kt", l = {125, 128}, m = "executeNavigation")
public final class LiveTvNavigationContinuation extends Continuation2 {
    public Object result;
    public int label;
    public NavigationState state;
    public Supplier destination;
    public final EffectHost coordinator;

    public LiveTvNavigationContinuation(EffectHost effectHost, Continuation2 completion) {
        super(completion);
        this.coordinator = effectHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null here; the data needed to resume is carried in this continuation,
        // whose label now has its sign bit set.
        return this.coordinator.executeNavigation(null, null, this);
    }
}
