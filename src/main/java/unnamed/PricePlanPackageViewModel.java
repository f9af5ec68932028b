/*
 * Builds the display model for one price-plan package once, in the constructor. The package is
 * required. Each of its plan tubes becomes a PaymentPlanTubeRenderer wired to the same select,
 * purchase and error callbacks. Optional sign-up info yields a sign-up item tied to the dismiss
 * action.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanSignUpInfo;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTube;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTubePackage;
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

public final class PricePlanPackageViewModel {
    public final Callback<String, Unit> onError;
    public final Callback<TubeKnownProducerEntity, Unit> onPurchase;
    public final PlanDetailCallback<GqlPricePlanDetail, Integer, GqlPricePlanPackageType, Unit> onSelect;
    public final Supplier<Unit> onDismiss;
    public final ArrayList tubeItems;
    public final GqlPricePlanTubePackage pricePlanTubePackage;
    /**
     * Stays null when the package has no sign-up info.
     */
    public PricePlanSignUpRequest signUpItem;

    public PricePlanPackageViewModel(GqlPricePlanTubePackage gqlPricePlanTubePackage, PlanSelectAction onSelect, FragmentActionHandler2 onPurchase, DialogActionHandler2 onError, DismissAction onDismiss) {
        Checks.checkNotNull("pricePlanTubePackage", gqlPricePlanTubePackage);
        this.pricePlanTubePackage = gqlPricePlanTubePackage;
        this.onSelect = onSelect;
        this.onPurchase = onPurchase;
        this.onError = onError;
        this.onDismiss = onDismiss;
        List<GqlPricePlanTube> list = gqlPricePlanTubePackage.getPricePlanTubes();
        ArrayList arrayList = new ArrayList();
        // A null tube list leaves tubeItems as an empty list rather than null.
        if (list != null) {
            ArrayList tubes = CollectionUtils.toArrayList(list);
            int size = tubes.size();
            int index = 0;
            while (index < size) {
                Object tube = tubes.get(index);
                index++;
                // Renderers follow the input order, and each shares the callbacks passed in, so a
                // tube's select, purchase or error event reaches the caller directly.
                arrayList.add(new PaymentPlanTubeRenderer((GqlPricePlanTube) tube, onSelect, onPurchase, onError));
            }
        }
        this.tubeItems = arrayList;
        GqlPricePlanSignUpInfo signUpInfo = this.pricePlanTubePackage.getSignUpInfo();
        if (signUpInfo != null) {
            // Reads the onDismiss field, so that field must already be assigned above.
            this.signUpItem = new PricePlanSignUpRequest(signUpInfo, this.onDismiss);
        }
    }
}
