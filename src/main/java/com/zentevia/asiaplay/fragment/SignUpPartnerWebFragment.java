/*
 * Hosts a partner sign-up web page inside its own activity and turns the page's outcomes into
 * activity results. The target URL and program ID come from the fragment arguments; the view step
 * builds the final URL and hands it to a PartnerWebPage helper, which reports back through the
 * PartnerWebCallback methods. A received device or activation code finishes the activity with
 * RESULT_OK and the code as an extra, closing finishes with RESULT_OK alone, and backing out past
 * the page's history finishes with RESULT_CANCELED.
 */
package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.accountflow.ui.page.AccountFlowHost;
import com.zentevia.asiaplay.accountflow.ui.page.AccountFlowPage;
import com.zentevia.asiaplay.accountflow.ui.page.PartnerWebCallback;
import com.zentevia.asiaplay.accountflow.ui.page.PartnerWebPage;
import com.zentevia.asiaplay.activity.SignUpPartnerWebActivity;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.register.SMSActivationCodeRetriever;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;

import kotlin.Unit;
import unnamed.Flaggable;
import unnamed.InsetsCallback;

public class SignUpPartnerWebFragment extends BaseFragment implements Flaggable, OnFragmentViewDestroyedListener, AccountFlowHost, PartnerWebCallback {
    /**
     * Created in onViewCreated; handleBackPressed and onDestroy use it, so they depend on that
     * step having run.
     */
    public PartnerWebPage webHelper;
    public View backButton;
    public String targetUrl;
    public String programId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are optional. A missing bundle or key leaves the field null, and
        // onViewCreated falls back to a default for the URL.
        Bundle argMap = getArguments();
        if (argMap != null) {
            targetUrl = argMap.getString("ARG_TARGET_URL");
            programId = argMap.getString("ARG_PROGRAM_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_partner, container, false);
        backButton = view.findViewById(R.id.actionBack);
        // The button shares handleBackPressed, so it steps back in web history before it closes
        // anything.
        backButton.setOnClickListener(v -> handleBackPressed());
        backButton.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        // On phones in immersive mode, the bottom navigation bar is passed to
        // observeNavigationBarHeight through an InsetsCallback; tablets and non-immersive layouts
        // skip this step.
        if (activity != null && !ScreenUtils.isTabletDevice(activity) && isImmersiveMode()) {
            View contentView = getView();
            if (contentView != null) {
                View bottomNavigationBar = contentView.findViewById(R.id.bottom_navigation_bar);
                if (bottomNavigationBar != null && getActivity() != null) {
                    ScreenUtils.INSTANCE.observeNavigationBarHeight(getActivity(), new InsetsCallback(bottomNavigationBar, 0));
                }
            }
        }

        // Without an argument URL, the page falls back to a provider login URL taken from
        // ZenteViaWebPage.
        if (targetUrl == null) targetUrl = ZenteViaWebPage.getLoginProviderUrl("indihome");
        Uri.Builder builder = Uri.parse(targetUrl).buildUpon();

        // Use the programId that passed in otherwise use the value from targetUrl
        if (programId != null && Uri.parse(targetUrl).getQueryParameter("programId") == null) {
            builder.appendQueryParameter("programId", programId);
        }
        String url = builder.build().toString();
        int logLevel = CPLog.LOG_LEVEL;

        // The helper gets this fragment as both host and callback, along with the current view and
        // the final URL; its intent handler just returns Unit and does nothing with the intent.
        webHelper = new PartnerWebPage(this, getView(), url
                , null
                , intent -> Unit.INSTANCE
                , this
        );

        webHelper.applyArgs(url);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webHelper.clearBackground();
    }

    @Override
    public String getRegion() {
        return RegionSku.getTerritoryCode();
    }

    @Override
    public SMSActivationCodeRetriever getSmsRetriever() {
        return null;
    }

    @Override
    public boolean isFragmentViewDestroyed() {
        return false;
    }

    @Override
    public boolean handleBackPressed() {
        // Always reports the back press as handled, even when no activity is attached.
        if (getActivity() != null) {
            // goBackInWebView steps back in the page's history when it has any.
            if (!webHelper.goBackInWebView()) {
                Activity activity = getActivity();
                if (activity != null) {
                    // RESULT_CANCELED is set before finishing, so the caller can tell a backed-out
                    // flow from a completed one.
                    activity.setResult(Activity.RESULT_CANCELED);
                    if (activity instanceof SignUpPartnerWebActivity) {
                        SignUpPartnerWebActivity partnerActivity = (SignUpPartnerWebActivity) activity;
                        partnerActivity.finish();
                        // Pick the exit animation for the activity's transition type
                        int transitionType = partnerActivity.animationType;
                        // Type 1 slides the page out to the right, type 2 slides it off the
                        // bottom, and any other value keeps the default transition.
                        if (transitionType == 1) {
                            partnerActivity.overridePendingTransition(R.anim.slide_left_in,
                                    R.anim.slide_right_out);
                        } else if (transitionType == 2) {
                            partnerActivity.overridePendingTransition(R.anim.empty,
                                    R.anim.slide_bottom_out);
                        }
                    } else {
                        activity.finish();
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onFlowCompleted() {

    }

    @Override
    public void finishFlow() {
        Activity activity = getActivity();
        if (activity != null) {
            // This is success without extras; returnDeviceCode is the variant that attaches a
            // code.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Finishes the activity with RESULT_OK and the code under EXTRA_DEVICE_CODE; with no activity
     * attached, the code is dropped.
     */
    public void returnDeviceCode(String deviceCode) {
        Activity activity = getActivity();
        "returnDeviceCodeResult: activity=".concat(activity != null ? "OK" : "NULL");
        int logLevel = CPLog.LOG_LEVEL;

        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_DEVICE_CODE", deviceCode);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean navigateToPage(AccountFlowPage target) {
        return false;
    }

    @Override
    public void showKeyboard(EditText editText) {

    }

    @Override
    public void hideKeyboard(EditText editText) {

    }

    @Override
    public void onCloseRequested() {
        // Closing the page from inside counts as a finished flow and returns RESULT_OK, not a
        // cancel.
        finishFlow();
    }

    @Override
    public void onSignLoginFailed(String partner, String errorCode) {

    }

    @Override
    public void onActivationCodeReceived(String activationCode) {
        // Activation codes take the same path as device codes, under the same extra key.
        returnDeviceCode(activationCode);
    }

    /**
     * The device code goes back through returnDeviceCode; an empty one ends the call silently.
     */
    @Override
    public void onSignLoginSucceeded(String partner, String id, String deviceCode) {
        if (TextUtils.isEmpty(deviceCode)) {
            return;
        }
        returnDeviceCode(deviceCode);
    }

}
