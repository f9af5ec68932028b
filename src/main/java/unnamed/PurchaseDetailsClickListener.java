/*
 * Click handler on the plan detail screen that opens the payment-method web page in a web view
 * fragment pushed to the top of navigation. It builds the card-binding URL, labels the page with
 * the profile title and payment-method title, and turns sharing off.
 */
package unnamed;

import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.navigation.PushTarget;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus;
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment;
import com.zentevia.asiaplay.fragment.MyPlanDetailFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseDetailsClickListener implements View.OnClickListener {
    public final MyPlanDetailFragment fragment;
    public final GqlOrder order;

    public PurchaseDetailsClickListener(MyPlanDetailFragment myPlanDetailFragment, GqlOrder gqlOrder) {
        this.fragment = myPlanDetailFragment;
        this.order = gqlOrder;
    }

    @Override
    public final void onClick(View view) {
        GqlOrder gqlOrder = this.order;
        GqlOrderStatus gqlOrderStatus = gqlOrder.status;
        // The order id goes into the URL only when the order's status is RENEW_FAILED; any other
        // status passes null.
        String url = ZenteViaWebPage.buildCreditCardBindUrl(GqlOrderStatus.RENEW_FAILED == gqlOrderStatus ? gqlOrder.id : null);
        // Throws here if the builder returns null, so no page is opened without a URL.
        Intrinsics.checkNotNull(url);
        MyPlanDetailFragment myPlanDetailFragment = this.fragment;
        String fromTitle = myPlanDetailFragment.getString(R.string.ProfilePage_Title);
        String pageTitle = myPlanDetailFragment.getString(R.string.ProfilePurchaseDetails_PaymentMethod);
        Bundle args = new Bundle();
        args.putString("target_url", url);
        args.putString("from_title", fromTitle);
        args.putString("page_title", pageTitle);
        // Sharing is off and edge-to-edge is on; the custom screen name is empty and no custom
        // content group is passed.
        args.putBoolean("isCanShare", false);
        args.putBoolean("isEdgedToEdged", true);
        args.putString("customizedScreenName", "");
        args.putBundle("customizedContentGroup", null);
        Fragment zenteViaWebViewFragment = new ZenteViaWebViewFragment();
        zenteViaWebViewFragment.setArguments(args);
        NavigationUtils.navigateToTarget(myPlanDetailFragment.getActivity(), zenteViaWebViewFragment, PushTarget.Top);
    }
}
