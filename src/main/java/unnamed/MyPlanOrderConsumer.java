package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.fragment.MyPlanDetailFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MyPlanOrderConsumer implements Function1 {
    public final MyPlanDetailFragment fragment;

    public MyPlanOrderConsumer(MyPlanDetailFragment myPlanDetailFragment) {
        this.fragment = myPlanDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        GqlOrder order = (GqlOrder) obj;
        MyPlanDetailFragment myPlanDetailFragment = this.fragment;
        // The order is stored before rendering, so the fragment's field already holds it while
        // bindOrder runs.
        myPlanDetailFragment.setOrder(order);
        myPlanDetailFragment.bindOrder(order);
        return Unit.INSTANCE;
    }
}
