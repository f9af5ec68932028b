/*
 * One callback class serves two fragments, chosen by kind. Kind 0 renders a MyProfileFragment's
 * list of orders as rows inside the payment info container and shows the container only when there
 * are orders. Any other kind treats the fragment as a share card screen: it copies the profile's
 * app link to the clipboard when there is one, then logs a CopyLink button click with the 1-based
 * card page and the profile id and name.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan;
import com.zentevia.asiaplay.cloud.model3.PricePlanTitle;
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatusLabel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.MyProfileFragment;
import com.zentevia.asiaplay.fragment.social.sharecard.SocialProfileShareCardFragment;
import com.zentevia.asiaplay.model.social.SharedCardProfileUIModel;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ProfileFragmentCallback implements Callback {
    public final int kind;
    public final Fragment fragment;

    public ProfileFragmentCallback(int i, Fragment fragment) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0: {
                // Kind 0 expects obj to be a List of GqlOrder or null.
                MyProfileFragment myProfileFragment = (MyProfileFragment) fragment;
                List list = (List) obj;
                MyProfileBinding binding = myProfileFragment.binding;
                // With no binding, nothing is rendered and the call just returns Unit.
                if (binding != null) {
                    View view = binding.paymentInfoContainer;
                    // A null list is treated as empty. A copy is taken, so the loop works on a
                    // fixed snapshot.
                    ArrayList orders = list != null ? new ArrayList(list) : new ArrayList();
                    int logLevel = CPLog.LOG_LEVEL;
                    LayoutInflater from = LayoutInflater.from(myProfileFragment.R());
                    ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.paymentinfo_base);
                    // Clearing the container first means a repeated call replaces the rows instead
                    // of appending to them.
                    viewGroup.removeAllViews();
                    int size = orders.size();
                    int index = 0;
                    int position = 0;
                    // position walks the list, while index counts the rows built; index goes
                    // negative only on int overflow, which throwIndexOverflow rejects.
                    while (position < size) {
                        Object item = orders.get(position);
                        position++;
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionChecks.throwIndexOverflow();
                            throw null;
                        }
                        GqlOrder gqlOrder = (GqlOrder) item;
                        // The row is inflated against the container for layout params but not
                        // attached; it is added once it is fully bound.
                        View inflate = from.inflate(R.layout.layout_item_plan_info, viewGroup, false);
                        // Id of the first child view that could not be found.
                        int missingId = R.id.divider;
                        // The child lookups run in the order divider, duration, status label,
                        // title. The first one that is null leaves its id in missingId and falls
                        // through to the throw below.
                        View divider = ViewBindings.findChildViewById(inflate, R.id.divider);
                        if (divider != null) {
                            TextView textView = (CPTextView) ViewBindings.findChildViewById(inflate, R.id.plan_item_duration);
                            if (textView != null) {
                                CPTextView cPTextView = (CPTextView) ViewBindings.findChildViewById(inflate, R.id.plan_item_status_label);
                                if (cPTextView != null) {
                                    TextView textView2 = (CPTextView) ViewBindings.findChildViewById(inflate, R.id.plan_item_title);
                                    if (textView2 != null) {
                                        LinearLayout linearLayout = (LinearLayout) inflate;
                                        GqlPricePlan gqlPricePlan;
                                        PricePlanTitle pricePlanTitle;
                                        String str;
                                        // Any null link in the order, price plan, title chain
                                        // gives an empty title.
                                        if (gqlOrder == null || (gqlPricePlan = gqlOrder.pricePlan) == null || (pricePlanTitle = gqlPricePlan.title) == null || (str = pricePlanTitle.title) == null) {
                                            str = "";
                                        }
                                        textView2.setText(str);
                                        GqlOrderStatusLabel gqlOrderStatusLabel = gqlOrder.orderStatusLabel;
                                        int statusIndex;
                                        // A missing status label maps to -1, which falls into the
                                        // branch with no status label and a computed duration.
                                        if (gqlOrderStatusLabel == null) {
                                            statusIndex = -1;
                                        } else {
                                            // The index comes from the when-mapping table by the
                                            // enum ordinal; only 1, 2 and 3 get special handling
                                            // below.
                                            statusIndex = MyProfileFragment.WhenMappings.$SwitchMap$com$zentevia$asiaplay$cloud$model3$type$GqlOrderStatusLabel[gqlOrderStatusLabel.ordinal()];
                                        }
                                        Number number;
                                        Number durationNumber;
                                        // Case 1 replaces the duration with the queued text and
                                        // shows no label. Case 2 shows the in-progress label. Case
                                        // 3 shows the pay-required label. Any other value shows no
                                        // label and uses the computed duration.
                                        if (statusIndex == 1) {
                                            number = null;
                                            durationNumber = R.string.ProfilePage_SVODInQueued;
                                        } else if (statusIndex == 2) {
                                            number = R.string.ProfilePage_SVODInProgress;
                                            durationNumber = null;
                                        } else if (statusIndex != 3) {
                                            number = null;
                                            durationNumber = null;
                                        } else {
                                            number = R.string.ProfilePage_PayRequired;
                                            durationNumber = null;
                                        }
                                        if (number != null) {
                                            cPTextView.setText(number.intValue());
                                            // 0 is View.VISIBLE and 8 is View.GONE, so the status
                                            // label is removed from layout when there is no text.
                                            cPTextView.setVisibility(0);
                                        } else {
                                            cPTextView.setVisibility(8);
                                        }
                                        if (durationNumber != null) {
                                            textView.setText(durationNumber.intValue());
                                        } else {
                                            textView.setText(RxExceptions.getPlanDurationText(gqlOrder));
                                        }
                                        // Only the last row hides its divider. Example with 3
                                        // orders: rows 0 and 1 keep it and row 2 hides it.
                                        if (index == orders.size() - 1) {
                                            divider.setVisibility(8);
                                        }
                                        // The row stores its order as the tag, and every row gets
                                        // a click listener of kind 1 bound to the same fragment.
                                        linearLayout.setTag(gqlOrder);
                                        linearLayout.setOnClickListener(new FragmentClickListener(1, myProfileFragment));
                                        viewGroup.addView(linearLayout);
                                        index = nextIndex;
                                        continue;
                                    }
                                    missingId = R.id.plan_item_title;
                                } else {
                                    missingId = R.id.plan_item_status_label;
                                }
                            } else {
                                missingId = R.id.plan_item_duration;
                            }
                        }
                        // Reached only when a required child is missing. The message names that
                        // view's resource.
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                    }
                    MyProfileBinding binding2 = myProfileFragment.binding;
                    if (binding2 != null) {
                        // The binding is read again after the loop; the container is shown only
                        // when at least one order exists.
                        binding2.paymentInfoContainer.setVisibility(!orders.isEmpty() ? 0 : 8);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any other kind expects a non-null View as obj; null throws here.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                SocialProfileShareCardFragment socialProfileShareCardFragment = (SocialProfileShareCardFragment) fragment;
                SharedCardProfileUIModel profileUiModel = socialProfileShareCardFragment.getProfileUiModel();
                if (profileUiModel != null) {
                    String linkUrl = profileUiModel.appLinkUrl;
                    if (linkUrl != null) {
                        // An empty link is treated like a missing one. Without a profile or a
                        // link, nothing is copied and no message is shown, but the click below is
                        // still logged.
                        if (linkUrl.length() <= 0) {
                            linkUrl = null;
                        }
                        if (linkUrl != null) {
                            int logLevel = CPLog.LOG_LEVEL;
                            // The link goes to the clipboard as a raw URI clip with the label
                            // "label".
                            ClipData clipData = ClipData.newRawUri("label", Uri.parse(linkUrl));
                            Intrinsics.checkNotNullExpressionValue(clipData, "newRawUri(...)");
                            Object systemService = socialProfileShareCardFragment.I0().getSystemService("clipboard");
                            ClipboardManager clipboardManager;
                            if (systemService instanceof ClipboardManager) {
                                clipboardManager = (ClipboardManager) systemService;
                            } else {
                                clipboardManager = null;
                            }
                            // If the clipboard service is missing or of another type, the copy is
                            // skipped, yet the link-copied message is still shown.
                            if (clipboardManager != null) {
                                clipboardManager.setPrimaryClip(clipData);
                            }
                            FragmentMessages.show(socialProfileShareCardFragment, R.string.share_link_copied);
                        }
                    }
                }
                SocialProfileTracker socialProfileTracker = SocialProfileTracker.BOOLEAN_INSTANCE;
                String screenName = socialProfileShareCardFragment.getScreenName();
                ShareCardBinding shareCardBinding = socialProfileShareCardFragment.binding;
                // The share card binding must exist here; checkNotNull throws if it is null.
                Intrinsics.checkNotNull(shareCardBinding);
                // The pager index starts at 0, so the logged position starts at 1: page 0 is
                // logged as 1.
                int currentItem = shareCardBinding.cardPager.getCurrentItem() + 1;
                SharedCardProfileUIModel profileUiModel2 = socialProfileShareCardFragment.getProfileUiModel();
                String profileName = null;
                // With no profile model, the id and name are logged as null.
                String profileId = profileUiModel2 != null ? profileUiModel2.id : null;
                SharedCardProfileUIModel profileUiModel3 = socialProfileShareCardFragment.getProfileUiModel();
                if (profileUiModel3 != null) {
                    profileName = profileUiModel3.name;
                }
                socialProfileTracker.logProfileButtonClick(currentItem, screenName, "CopyLink", profileId, profileName);
                return Unit.INSTANCE;
            }
        }
    }
}
