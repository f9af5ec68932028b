/*
 * Shows the promo code dialog: an input, an apply button, a back button and a terms line whose
 * "terms and conditions" phrase is coloured. Window layout depends on orientation. onCreate
 * applies the full-screen style outside landscape, and onStart sizes the window as a dialog in
 * landscape. onCreate reads the arguments before onCreateView puts initialCode into the input.
 * onViewCreated then builds the RedeemCodeControl that the apply button and auto-apply both use.
 * Tapping the terms opens a web page in English, Chinese or Indonesian depending on the default
 * locale.
 */
package com.zentevia.asiaplay.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.activity.ZenteViaWebPageActivity;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.LocaleUtils;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.controller.RedeemCodeControl;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.utils.ScreenUtils;

import java.util.Locale;

import unnamed.BundleSource;
import unnamed.EventBundleBuilder;

/**
 * Dialog for entering a promo code. A non-empty "code" with "apply" set is redeemed as soon as the
 * view is created. Otherwise the field is focused and the keyboard opens after 300 ms. The redeem
 * runs through RedeemCodeControl, with this dialog as its container: a finished redeem closes it.
 */
public class RedeemCodeFragment extends SpringDialogFragment2 implements View.OnClickListener, BundleSource {

    /**
     * May be null. EditText.setText(null) then shows an empty field.
     */
    public String initialCode;
    public boolean shouldApply;

    public EditText redeemInput;
    /**
     * Created in onViewCreated, so onClick relies on the view having been created before the apply
     * button can be tapped.
     */
    public RedeemCodeControl presenter;

    /**
     * The arguments onCreate reads: the code to fill in, and the pop-up and page names the
     * opener is tracked under.
     */
    public static class Builder {
        public final Bundle args = new Bundle();

        /**
         * Stored under "code", which onCreate reads. No setter here writes "apply", so a code
         * passed through this builder is only prefilled unless "apply" is added to the arguments
         * some other way.
         */
        public Builder setCode(String code) {
            args.putString("code", code);
            return this;
        }

        public Builder setPopUpName(String popUpName) {
            args.putString("screen_name", popUpName);
            return this;
        }

        public Builder setPageName(String pageName) {
            args.putString("referral_source", pageName);
            return this;
        }

        /**
         * Does nothing for a null or finishing activity. The tag is the class name, the same one
         * isShowing looks for.
         */
        public void show(FragmentActivity activity) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            RedeemCodeFragment fragment = new RedeemCodeFragment();
            fragment.setArguments(args);
            fragment.showWithTag(activity, RedeemCodeFragment.class.getName());
        }
    }

    /**
     * True while the fragment manager holds a fragment under this class's tag. The activity must
     * be non-null.
     */
    public static boolean isShowing(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(RedeemCodeFragment.class.getName()) != null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (redeemInput != null) {
            redeemInput.requestFocus();
        }

        // hide() goes through onCloseRequested, so the control's close path is the same as the
        // back button's. isAvailable() turns false once the fragment is destroyed.
        presenter = new RedeemCodeControl(getActivity(), new RedeemCodeControl.IContainerView() {
            @Override
            public void hide() {
                onCloseRequested();
            }

            @Override
            public boolean isAvailable() {
                return !PageLifeUtils.isFragmentDestroyed(RedeemCodeFragment.this);
            }
        });
        if (shouldApply) {
            presenter.handleRedeemCode(view.getContext(), initialCode);
        } else {
            // The 300 ms delay lets the view settle before the keyboard is requested. The posted
            // code checks the input and the activity again, since either may be gone by then.
            view.postDelayed(() -> {
                Activity activity = getActivity();
                if (redeemInput != null && activity != null) {
                    ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(redeemInput, 0);
                }
            }, 300);
        }
    }

    @Override
    public boolean isScreenTrackable() {
        return true;
    }

    @Override
    public Bundle getScreenParams() {
        // Every screen event from this dialog carries the content group "MyAccountPage".
        Bundle eventData = new Bundle();
        eventData.putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage");
        return eventData;
    }

    @Override
    public void onCloseRequested() {
        Activity activity = getActivity();
        if (activity != null) {
            // runOnUiThread dismisses at once on the UI thread and queues the dismissal otherwise,
            // so hide() may be called from any thread. Without an activity nothing is dismissed.
            activity.runOnUiThread(this::dismissAllowingStateLoss);
        }
    }

    @Override
    public SpringDialogFragment2.AnimationType animationType() {
        return SpringDialogFragment2.AnimationType.TRANSITION;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen style applies only when not in landscape. onStart sizes the window as
        // a dialog only in the landscape case.
        if (!ScreenUtils.INSTANCE.isLandscape(getResources())) {
            ScreenUtils.setFullScreenDialogStyle(this);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            String code = bundle.getString("code");

            initialCode = code;
            // Example: code "ABC" with apply=true gives true. Code "" or null with apply=true
            // gives false, and code "ABC" without "apply" gives false.
            shouldApply = !TextUtils.isEmpty(code) && bundle.getBoolean("apply", false);
            bundle.getString("screen_name");
            bundle.getString("referral_source");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (getDialog() != null) {
            ScreenUtils.hideSystemBars(getDialog().getWindow());
        }

        final View root = inflater.inflate(R.layout.dialog_redeem_code, container, false);
        TextView terms = (TextView) CommonUtils.getView(root, R.id.redeem_terms);
        if (terms != null) {
            terms.setText(R.string.promo_term_conditions_message);
            terms.setOnClickListener(this);

            CharSequence text = terms.getText();
            if (!TextUtils.isEmpty(text)) {
                String term = getString(R.string.terms_and_conditions);
                // Both strings are lower-cased with Locale.US for a case-blind search. Example:
                // text "See Terms and Conditions" with term "Terms and Conditions" gives begin 4
                // and len 20, so characters 4 to 24 are coloured. When the phrase is not found,
                // the text stays unstyled.
                int begin = text.toString().toLowerCase(Locale.US).indexOf(term.toLowerCase(Locale.US));
                if (begin >= 0) {
                    int len = term.length();
                    int color = getResources().getColor(R.color.ZenteViaBlue);

                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(new ForegroundColorSpan(color), begin, begin + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    terms.setText(spannableString);
                }
            }
        }

        final TextView applyButton = (TextView) CommonUtils.getView(root, R.id.apply_redeem_code);
        if (applyButton != null) {
            applyButton.setOnClickListener(this);
        }

        final TextView navTitle = (TextView) CommonUtils.getView(root, R.id.nav_title);
        if (navTitle != null) {
            navTitle.setText(R.string.label_redeem_promo);
        }

        // Unlike the other views, the input is used without a null check, here and in setText
        // below.
        final EditText input = (EditText) CommonUtils.getView(root, R.id.input_redeem);
        redeemInput = input;

        View navBack = CommonUtils.getView(root, R.id.nav_back);
        if (navBack != null) {
            navBack.setOnClickListener(this);
        }

        input.setText(initialCode);

        return root;
    }

    @Override
    public void onStart() {
        // Landscape gets a dialog-sized window, matching onCreate's choice to skip the full-screen
        // style in that orientation.
        Dialog object = getDialog();
        if (ScreenUtils.INSTANCE.isLandscape(getResources()) && object != null) {
            ScreenUtils.setDialogWindowSize(object.getWindow());
        }
        super.onStart();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_redeem_code:
                // The raw text, untrimmed, goes to the control first. The analytics event with the
                // same code is sent after the redeem call is made.
                String redeemCode = redeemInput.getText().toString();
                presenter.handleRedeemCode(getContext(), redeemCode);

                EventBundleBuilder eventBundle = new EventBundleBuilder();
                eventBundle.putParam(EventParams.KEY_COUPON, redeemCode);
                eventBundle.sendEvent(getActivity(), "PromoCodeApplyOnPromoCodeEntry");
                break;
            case R.id.nav_back:
                onCloseRequested();
                break;
            case R.id.redeem_terms:
                final String url;
                // A Chinese locale wins first. Otherwise an Indonesian language picks the
                // Indonesian page, and any other language, or a missing locale or language, falls
                // back to English.
                if (LocaleUtils.isChineseLocale(Locale.getDefault())) {
                    url = "https://static.example/android/promo_term_zh.html";
                } else {
                    Locale locale = Locale.getDefault();
                    boolean indonesian = locale != null && locale.getLanguage() != null
                            ? LocaleUtils.isIndonesianLanguage(locale.getLanguage()) : false;
                    if (indonesian) {
                        url = "https://static.example/android/promo_term_id.html";
                    } else {
                        url = "https://static.example/android/promo_term_en.html";
                    }
                }

                // Opens the terms as an agreement page with a capitalised title, an empty
                // from-title and sharing turned off.
                Intent intent = new Intent(getActivity(), ZenteViaWebPageActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("extra_type", ZenteViaWebPage.WebPageType.AGREEMENT_USE);
                intent.putExtra("extra_title", CommonUtils.capitalizeWord(getActivity().getString(R.string.terms_and_conditions)));
                intent.putExtra("extra_from_title", "");
                intent.putExtra("isCanShare", false);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public String getScreenName() {
        return "MyAccountPromoMessagePage";
    }
}
