/*
 * Loads a payment page into a WebView and reacts to the calls the page makes back. The load URL
 * comes from the "target_url" argument, with a videoId taken from the parcelled payment info and
 * device parameters appended, and a loading dialog stays up until the page reports that it has
 * rendered. Page callbacks arrive in JsBridge and post their UI work to mainHandler. They log in,
 * open legal or privacy pages, report a payment result, or close the page. A payment result either
 * hands off to PaymentRedirectRunnable or sends purchase analytics and closes. Lifecycle overrides
 * pass pause and resume to the WebView, unregister the bridge when the view goes, and destroy the
 * WebView in onDestroy.
 */
package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.WebCMS;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.event.PaymentPageCloseEvent;
import com.zentevia.asiaplay.event.PaymentPageLaunchEvent;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.payment.PaymentApiHelper;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.ScrollObserverWebView;
import com.zentevia.asiaplay.view.SlidingRelativeLayout;
import com.zentevia.asiaplay.databinding.FragmentZenteViaWebViewBinding;
import com.zentevia.asiaplay.databinding.LayoutNavigationBar2Binding;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

import unnamed.ActivityAlertDialogBuilder;
import unnamed.AnalyticsUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.Flaggable;
import com.google.gson.Gson;
import com.zentevia.asiaplay.utils.BrowseUtils;
import unnamed.PaymentRedirectRunnable;
import unnamed.PaymentWebViewClient;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import unnamed.TitleSuffixer;
import unnamed.UrlDeviceParams;

/**
 * Hosts the payment web page in a WebView and takes callbacks from the page through the "Android"
 * JavaScript bridge. Closing goes through the dialog path when getShowsDialog() is true, and
 * otherwise finishes the host activity.
 */
public class PaymentWebDialogFragment extends SpringDialogFragment2 implements OnFragmentViewDestroyedListener, Flaggable {

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. Bridge
     * callbacks post here so their UI work runs on that thread and not on the page's calling
     * thread.
     */
    public final Handler mainHandler = new Handler();
    public ScrollObserverWebView destroyableWebView;
    public ImageView logoView;
    public CPTextView titleView;
    public LinearLayout closeButton;
    public View progressView;
    public ScrollObserverWebView webView;
    public EventBus eventBus;
    public PaymentExecuteInfo paymentInfo;
    public String targetUrl;
    public String title;
    /**
     * Set in onDestroyView and never cleared. Several bridge callbacks check it so they post
     * nothing once the view is gone.
     */
    public boolean viewDestroyed;
    /**
     * Non-null only between the posted show in onCreateView and the dismissal in
     * onJsElementPageFinish. Both places test it for null, so the dialog is shown at most once and
     * dismissed at most once.
     */
    public AccountDialogHolder loadingDialog;

    /**
     * Sends an "ecommerce_purchase" analytics event and returns at once for a null context. A null
     * creditId builds the event only from the payment's id and English title, which are null when
     * paymentInfo is null. Any other creditId, even "", first fetches that order and tracks it in
     * the fetch callback.
     */
    public static void startPurchase(Context context, String creditId, PaymentExecuteInfo paymentInfo) {
        if (context == null) {
            return;
        }

        String paymentId = paymentInfo != null ? paymentInfo.resourceId : null;
        String paymentName = paymentInfo != null ? paymentInfo.titleEnglish : null;

        if (creditId == null) {
            AnalyticsUtils.buildPurchaseEvent(null, paymentId, paymentName)
                    .sendEvent(context, "ecommerce_purchase");
            return;
        }

        PaymentApiHelper.INSTANCE.fetchOrder(context, creditId, order -> {
            AnalyticsTrackUtils.buildOrderEvent(order, paymentId, paymentName).track(context, "ecommerce_purchase");
            return null;
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted on every onViewCreated, so a view created again announces the launch again.
        EventBus.getDefault().post(new PaymentPageLaunchEvent());

        Activity activity = getActivity();

        // On a tablet the dialog keeps a dialog's size instead of filling the screen.
        if (activity != null && ScreenUtils.isTabletDevice(activity) && getDialog() != null) {
            ScreenUtils.setDialogWindowSize(getDialog().getWindow());
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Consumes back while the WebView has history, stepping one page back. A false result lets
        // the caller close the page instead.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean isFragmentViewDestroyed() {
        return viewDestroyed;
    }

    @Override
    public void onCloseRequested() {
        // Example: after the page has navigated twice, two presses step back through the history
        // and a third one closes the page.
        if (!handleBackPressed()) {
            closePage();
        }
    }

    @Override
    public SpringDialogFragment2.AnimationType animationType() {
        // Only the dialog form animates. Shown inline in an activity, it appears without a
        // transition.
        return getShowsDialog() ? SpringDialogFragment2.AnimationType.TRANSITION : SpringDialogFragment2.AnimationType.NONE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getShowsDialog()) {
            ScreenUtils.setFullScreenDialogStyle(this);
        }
        // The title is always the fixed Payment string, whatever the arguments hold. Without
        // arguments, targetUrl and paymentInfo stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetUrl = bundle.getString("target_url");
            getString(R.string.word_button_back);
            title = getString(R.string.Payment);
            paymentInfo = bundle.getParcelable("extra_generic_payment_bundle");
            bundle.getBoolean("done_event", false);
        }
        eventBus = EventBus.getDefault();
    }

    /**
     * When getShowsDialog() is true, ClosePaymentEvent is posted after dismissAllowingStateLoss()
     * so listeners learn of the close.
     * Otherwise the host activity is finished, if there is one.
     */
    public void closePage() {
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new PaymentPageCloseEvent());
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Starts an implicit intent whose action is SIGNUP when isSignupAction is true and LOGIN
     * otherwise, with a fixed referral source extra. Nothing starts once the fragment counts as
     * destroyed.
     */
    public void openAuthPage(boolean isSignupAction) {
        String action = isSignupAction ? "com.zentevia.asiaplay.action.SIGNUP" : "com.zentevia.asiaplay.action.LOGIN";
        if (!PageLifeUtils.isFragmentDestroyed(this)) {
            Intent intent = new Intent(action);
            intent.putExtra("ReferralSource", "Sneakpeek_WatchNow");
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentZenteViaWebViewBinding binding = FragmentZenteViaWebViewBinding.bind(inflater.inflate(R.layout.fragment_catch_play_web_view, container, false));
        SlidingRelativeLayout parentLayout = binding.rootView;
        LayoutNavigationBar2Binding navigationBarBinding = binding.navigationBar;
        titleView = navigationBarBinding.navTitle;
        webView = binding.webView;
        progressView = binding.statusBar;

        // The bar's back button closes the page, walking the web history first.
        closeButton = navigationBarBinding.navBack;
        // A tap goes through onCloseRequested, so web history is walked back before the page
        // closes.
        closeButton.setOnClickListener(v -> onCloseRequested());

        progressView.setVisibility(View.GONE);

        titleView.setText(title);
        // A second reference lets onDestroy destroy the WebView exactly once by clearing this
        // field. The null-checked calls in onDestroyView, onPause and onResume go through webView
        // instead.
        destroyableWebView = webView;
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PaymentWebViewClient(this));

        // JavaScript must be on for the "Android" bridge to be callable. Wide viewport with
        // overview mode fits the page to the screen width, and pinch zoom works without on-screen
        // zoom buttons.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        // Keeps the WebView's default user agent and writes back TitleSuffixer.appendBrand's
        // version of it, so requests from this page carry that string.
        String userAgent = webSettings.getUserAgentString();
        userAgent = TitleSuffixer.appendBrand(userAgent);
        webSettings.setUserAgentString(userAgent);

        // This is a static switch, so it turns off remote debugging for every WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);

        // Page scripts reach JsBridge as window.Android. onDestroyView removes the interface again
        // under the same name.
        webView.addJavascriptInterface(new JsBridge(), "Android");

        JSONObject json = new JSONObject();
        try {
            json.put("access_token", RecordTool.getAccessToken());
            json.put("token_type", "bearer");
            json.put("refresh_token", RecordTool.getRefreshToken());
            json.put("expires_in", 86399);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json.toString();

        String url = targetUrl;
        Uri baseUri = Uri.parse(url);
        if (paymentInfo != null && !url.contains("videoId")) {
            baseUri = Uri.parse(url).buildUpon().appendQueryParameter("videoId", paymentInfo.resourceId).build();
        }
        url = UrlDeviceParams.appendDeviceParams(getActivity(), baseUri);
        webView.loadUrl(url, null);

        // The show is posted so it runs after onCreateView returns. The posted code tests null
        // again and skips a destroyed fragment, because either can change before it runs.
        if (loadingDialog == null) {
            mainHandler.post(() -> {
                if (loadingDialog == null && !PageLifeUtils.isFragmentDestroyed(this)) {
                    loadingDialog = AccountDialogHolder.show(getActivity(), false);
                }
            });
        }

        closeButton.setVisibility(View.VISIBLE);
        return parentLayout;
    }

    @Override
    public void onDestroy() {
        // Runs after super.onDestroy. Clearing the field right after destroy() means a second call
        // cannot destroy the WebView twice.
        super.onDestroy();
        if (destroyableWebView != null) {
            destroyableWebView.destroy();
            destroyableWebView = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The flag is raised before super.onDestroyView, so callbacks already in flight see it.
        // Removing "Android" unregisters the bridge added in onCreateView.
        viewDestroyed = true;
        if (webView != null) {
            webView.removeJavascriptInterface("Android");
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pausing the WebView suspends its processing while the fragment is not in the foreground.
        // onResume below restarts it before super runs.
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }


    public final class JsBridge {


        /**
         * Shows a dialog offering sign-up or log-in, and each button calls openAuthPage. The
         * activity captured on the bridge thread must not be finishing, and the activity fetched
         * again on the UI thread must not be destroyed.
         */
        @JavascriptInterface
        public void onRequestLogin() {
            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        FragmentActivity currentActivity = getActivity();
                        if (!PageLifeUtils.isActivityDestroyed(currentActivity) && currentActivity != null) {
                            AlertDialog.Builder builder = new ActivityAlertDialogBuilder((Context) currentActivity);
                            builder.setMessage(R.string.payment_request_signup_remind);
                            builder.setPositiveButton(R.string.button_signup, (dialog, which) -> openAuthPage(true))
                                    .setNegativeButton(R.string.button_login, (dialog, which) -> openAuthPage(false)).show();
                        }
                    }
                }
            });
        }

        /**
         * Skipped when there is no activity or the view is gone. The posted code checks again that
         * the activity is alive, then asks WebCMS for the legal page and shows it under the tag
         * "LEGAL" when the callback delivers it.
         */
        @JavascriptInterface
        public void onCallLegalArgument() {
            if (getActivity() != null && !viewDestroyed) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PageLifeUtils.isActivityDestroyed(getActivity())) {
                            return;
                        }

                        WebCMS.showWebPage(getActivity(), WebCMS.WebCMSRequireType.LEGAL, true,
                                page -> {
                                    page.showWithTag(getActivity(), WebCMS.WebCMSRequireType.LEGAL.name());
                                    return Unit.INSTANCE;
                                }, getLifecycle());
                    }
                });
            }
        }

        /**
         * Same flow as the legal page, but for PRIVACY, shown under the tag "PRIVACY".
         */
        @JavascriptInterface
        public void onCallPrivacyPolicy() {
            if (getActivity() != null && !viewDestroyed) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PageLifeUtils.isActivityDestroyed(getActivity())) {
                            return;
                        }

                        WebCMS.showWebPage(getActivity(), WebCMS.WebCMSRequireType.PRIVACY, true,
                                page -> {
                                    page.showWithTag(getActivity(), WebCMS.WebCMSRequireType.PRIVACY.name());
                                    return Unit.INSTANCE;
                                }, getLifecycle());
                    }
                });
            }
        }

        /**
         * Runs straight on the bridge thread with no post, and only while the fragment is not
         * destroyed.
         */
        @JavascriptInterface
        public void onRequestOpenWebPageViaBrowser(String url) {
            if (PageLifeUtils.isFragmentDestroyed(PaymentWebDialogFragment.this)) {
                return;
            }

            BrowseUtils.openWebPageInBrowser(PaymentWebDialogFragment.this.getActivity(), url);
        }

        /**
         * The creditId is ignored. Any credit change just closes the page on the handler thread.
         */
        @JavascriptInterface
        public void onCreditChanged(String creditId) {
            mainHandler.post(PaymentWebDialogFragment.this::closePage);
        }

        /**
         * Example: {"status":0,"orderId":"A1","link":"L"} posts a redirect for order "A1" to link
         * "L". {"status":1,"orderId":"A1"} tracks order "A1" and closes. Input that fails to parse
         * leaves orderId "", which still goes to an order fetch. JSON without orderId gives null,
         * which takes startPurchase's event-only branch.
         */
        @JavascriptInterface
        public void onPayResult(String result) {
            Handler handler = mainHandler;

            // Only an explicit status of 0 counts; parse errors fall through to the other branch
            boolean statusOk = false;
            String orderId = "";
            String link = "";
            try {
                PaymentResult paymentResult = new Gson().fromJson(result, TypeToken.get(PaymentResult.class));
                Integer status = paymentResult.status;
                statusOk = status != null && status == 0;
                orderId = paymentResult.orderId;
                link = paymentResult.link;
            } catch (Exception ignore) {}

            if (statusOk) {
                handler.post(new PaymentRedirectRunnable(PaymentWebDialogFragment.this, orderId, link));
            } else {
                Context context = getActivity();
                if (context != null) {
                    // Runs on the bridge thread before the close is posted. With no activity,
                    // nothing is tracked but the page still closes.
                    startPurchase(context.getApplicationContext(), orderId, paymentInfo);
                }
                handler.post(PaymentWebDialogFragment.this::closePage);
            }
        }

        @JavascriptInterface
        public void onPayFinish() {
        }

        @JavascriptInterface
        public void onPayFail() {
        }

        /**
         * The page reports that it has finished rendering. The dismissal runs on the handler
         * thread and only while an activity exists and the view is alive.
         */
        @JavascriptInterface
        public void onJsElementPageFinish() {
            mainHandler.post(() -> {
                if (getActivity() != null && !viewDestroyed) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }
            });
        }

        @JavascriptInterface
        public void onClosePage() {
            // closePage runs whether or not an activity exists. The dialog path does not need one.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    final Activity activity = getActivity();
                    if (activity != null) {
                        activity.isFinishing();
                    }
                    closePage();
                }
            });
        }
    }

    /**
     * The Gson target for onPayResult's JSON. Status is a boxed Integer, so a missing "status"
     * becomes null and not 0, and is not taken as success.
     */
    public static class PaymentResult {
        @SerializedName("status")
        public Integer status;
        @SerializedName("orderId")
        public String orderId;
        @SerializedName("link")
        public String link;
    }
}
