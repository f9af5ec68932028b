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
        String strFormatUrl = ZenteViaWebPage.buildCreditCardBindUrl(GqlOrderStatus.RENEW_FAILED == gqlOrderStatus ? gqlOrder.id : null);
        Intrinsics.checkNotNull(strFormatUrl);
        MyPlanDetailFragment myPlanDetailFragment = this.fragment;
        String strZ = myPlanDetailFragment.getString(R.string.ProfilePage_Title);
        String strZ2 = myPlanDetailFragment.getString(R.string.ProfilePurchaseDetails_PaymentMethod);
        Bundle bundleA = new Bundle();
        bundleA.putString("target_url", strFormatUrl);
        bundleA.putString("from_title", strZ);
        bundleA.putString("page_title", strZ2);
        bundleA.putBoolean("isCanShare", false);
        bundleA.putBoolean("isEdgedToEdged", true);
        bundleA.putString("customizedScreenName", "");
        bundleA.putBundle("customizedContentGroup", null);
        Fragment zenteViaWebViewFragment = new ZenteViaWebViewFragment();
        zenteViaWebViewFragment.setArguments(bundleA);
        NavigationUtils.navigateToTarget(myPlanDetailFragment.getActivity(), zenteViaWebViewFragment, PushTarget.Top);
    }
}
