/*
 * Click listener that picks its action from the int kind it was built with: kind 0 acts on the
 * hot-pick carousel item at the current position, and any other kind dismisses a login options
 * sheet. For the carousel, the item type chooses between opening an ad link in an outside app,
 * showing a thematic page, or starting a payment for the matching program. The view pager is
 * locked before branching and unlocked in each branch, so taps made in between are dropped.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.accountflow.ui.LoginOptionsBottomSheetFragment;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GqlAdCtaInfo;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.ThematicFragment;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.model.home.FeatureTopModel;
import com.zentevia.asiaplay.tool.ClickBlocker;

import java.util.ArrayList;
import com.zentevia.asiaplay.helper.PaymentControl;

public final class ClickHandler implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind, a HotPickCarousel for 0 and a
     * LoginOptionsBottomSheetFragment otherwise, or the cast in onClick throws.
     */
    public ClickHandler(Object obj_handle, int typ) {
        this.kind = typ;
        this.target = obj_handle;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.kind;
        Object current_state = this.target;
        switch (selector) {
            case 0: {
                HotPickCarousel carousel = (HotPickCarousel) current_state;
                FeatureTopModel featureTopModel = carousel.getItemAt(carousel.currentPosition);
                // These early returns all happen before the pager is locked, so a missing item,
                // activity, id or pager leaves no lock to release.
                if (featureTopModel == null) {
                    return;
                }
                int adjustedPosition = carousel.currentPosition;
                FragmentActivity fragmentActivity = carousel.activity;
                if (fragmentActivity == null) {
                    return;
                }
                String featureId = featureTopModel.id;
                if (featureId == null) {
                    return;
                }
                ViewPager2 viewPager2 = carousel.viewPager;
                // If the pager is already locked the click is ignored, which stops a second tap
                // from starting the same action twice.
                if (viewPager2 == null || ClickBlocker.isLocked(viewPager2)) {
                    return;
                }
                ClickBlocker.lockClickable(viewPager2);
                String string = featureTopModel.type;
                // Ad items open their call-to-action URL with a VIEW intent; a missing adCtaInfo
                // or url skips the launch but still releases the lock and tracks the click.
                if (Checks.areEqual(string, GenericResourceType.AD_URL.getType())) {
                    GqlAdCtaInfo gqlAdCtaInfo = featureTopModel.adCtaInfo;
                    if (gqlAdCtaInfo != null) {
                        String url = gqlAdCtaInfo.url;
                        if (url != null) {
                            try {
                                // If no installed app can handle the URL, the exception is
                                // swallowed and the flow goes on as if the launch had worked.
                                fragmentActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            }
                            catch (ActivityNotFoundException obj_exception) {
                                // no app can open the link
                                int logLevel = CPLog.LOG_LEVEL;
                            }
                        }
                    }
                    ClickBlocker.releaseLockClickable(viewPager2);
                    HotPickCarousel.trackWatchNowClick(fragmentActivity, featureTopModel, null);
                }
                else if (Checks.areEqual(string, GenericResourceType.THEMATIC.getType())) {
                    // The new fragment receives the feature id under BUNDLE_THEMATIC_ID.
                    Bundle args = BundleUtils.of("BUNDLE_THEMATIC_ID", featureId);
                    BaseFragment thematicFragment = new ThematicFragment();
                    thematicFragment.mergeArguments(args);
                    PushNotificationParser.invokeOnFragment(fragmentActivity, thematicFragment, null);
                    ClickBlocker.releaseLockClickable(viewPager2);
                    HotPickCarousel.trackWatchNowClick(fragmentActivity, featureTopModel, null);
                }
                else {
                    // Every other type starts a payment; the lock is released right after the
                    // observer is registered, not when the payment ends.
                    FragmentActivity fragmentActivity2 = carousel.activity;
                    if (fragmentActivity2 != null) {
                        ArrayList<GenericProgramModel> arrayInstance = carousel.programs;
                        if (arrayInstance != null && !arrayInstance.isEmpty()) {
                            // The position wraps around the program list: with currentPosition 7
                            // and five programs, index 2 is used. The empty check above keeps the
                            // modulo from dividing by zero.
                            Object list_elem = arrayInstance.get(adjustedPosition % arrayInstance.size());
                            Checks.checkNotNullExpressionValue("get(...)", list_elem);
                            GenericProgramModel data = (GenericProgramModel) list_elem;
                            PaymentExecuteInfo.INSTANCE.getClass();
                            PaymentExecuteInfo info = PaymentExecuteInfo.Factory.fromProgramModel(data);
                            if (info != null) {
                                PaymentControl paymentControlInstance = new PaymentControl();
                                paymentControlInstance.sourceTag = null;
                                paymentControlInstance.inAppEnabled = false;
                                // The payment is tagged Hotpick, with no source tag and the in-app
                                // flag set to false.
                                paymentControlInstance.pendingState.tag = "Hotpick";
                                SafeLiveData liveData = paymentControlInstance.startPaymentWithResult(new ActivityContextProvider(fragmentActivity2), info);
                                if (liveData != null) {
                                    // The observer follows the activity's lifecycle and is given
                                    // the carousel, activity, item and the live data itself.
                                    liveData.observe(fragmentActivity2, new PaymentResultObserver(carousel, fragmentActivity2, featureTopModel, liveData));
                                }
                            }
                        }
                    }
                    ClickBlocker.releaseLockClickable(viewPager2);
                }
                break;
            }
            default: {
                LoginOptionsBottomSheetFragment obj_frag = (LoginOptionsBottomSheetFragment) current_state;
                obj_frag.dismissSheet();
                break;
            }
        }
    }
}
