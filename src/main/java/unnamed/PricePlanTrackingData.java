/*
 * Immutable record tying an owner and a program to the price-plan behavior types to track. The
 * list must not be null; owner and program are not checked.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PricePlanTrackingData {
    public final CompleteType owner;
    public final GenericProgramModel program;
    public final List<PricePlanScenarioBehaviorType> trackingBehaviorTypes;

    public PricePlanTrackingData(CompleteType completeType, GenericProgramModel genericProgramModel, List list) {
        Intrinsics.checkNotNull(list, "trackingBehaviorTypeList");
        this.owner = completeType;
        this.program = genericProgramModel;
        this.trackingBehaviorTypes = list;
    }
}
