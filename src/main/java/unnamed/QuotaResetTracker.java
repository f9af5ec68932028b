package unnamed;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class QuotaResetTracker implements QuotaStateSource {
    public final EventBus quotaCoordinator;
    public final FlowWrapper quotaState;
    public final Flow2<QuotaEvent> quotaFlow;

    public QuotaResetTracker(Flow2 completions, CoroutineScope scope, LoginStateSupplier loginStateSupplier) {

        EventBus eventBus = EventBus.getDefault();
        Intrinsics.checkNotNullParameter(completions, "quotaResetCompletions");
        this.quotaCoordinator = eventBus;

        this.quotaFlow = StateInFactory.withBuffer(StateInFactory.fromProducer(new PlanChangesCoroutine(this, null)), Integer.MAX_VALUE);
        MappingFlow mappingFlow = new MappingFlow(new FilteredUserRightsFlow(completions));

        this.quotaState = StateInFactory.stateIn(StateInFactory.mergeWith(mappingFlow, quotaFlow), scope, new StartPolicy(0L), 0);
    }

    @Override
    public final FlowWrapper getQuotaState() {
        return this.quotaState;
    }
}
