/*
 * Builds screens, fragments, dialogs and custom views under Robolectric the way the app does, and
 * checks that the views they look up by id exist. Activities come from Robolectric's builder.
 * Fragments and bottom sheets are added to a plain FragmentActivity and flushed with commitNow or
 * executePendingTransactions. Dialogs posted to the paused main looper are reached once the looper
 * is idled. assertViews puts the resource name of a missing id in its failure message.
 */
package com.zentevia.asiaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.zentevia.asiaplay.accountflow.model.AccountIntent;
import com.zentevia.asiaplay.accountflow.ui.page.AccountFlowHost;
import com.zentevia.asiaplay.accountflow.ui.page.AccountFlowPage;
import com.zentevia.asiaplay.accountflow.ui.page.ForgotInputPhonePage;
import com.zentevia.asiaplay.accountflow.ui.page.ForgotOtpPage;
import com.zentevia.asiaplay.accountflow.ui.page.ForgotResetPasswordPage;
import com.zentevia.asiaplay.accountflow.ui.page.PasswordUpdatedPage;
import com.zentevia.asiaplay.accountflow.ui.page.SignUpOtpPage;
import com.zentevia.asiaplay.activity.ShareCopyActivity;
import com.zentevia.asiaplay.dialog.CPProgressReminder;
import com.zentevia.asiaplay.dialog.GetDeviceActivationDialog;
import com.zentevia.asiaplay.dialog.PacManProgressReminder;
import com.zentevia.asiaplay.dtw.view.CPDownloadProgressIndicatorView;
import com.zentevia.asiaplay.register.SMSActivationCodeRetriever;
import com.zentevia.asiaplay.widget.CPBottomSheet;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AlertDialogFragment;

/**
 * Brings up each screen in the build that inflates its own layout, the way the app does, and
 * checks that the views it looks up are there.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutsTest {

    private static void assertViews(View root, int... ids) {
        for (int id : ids) {
            // getResourceName turns the int id into a package:id/name string, so a failure names
            // the missing view instead of printing a number.
            assertNotNull(root.getResources().getResourceName(id), root.findViewById(id));
        }
    }

    /** The download indicator inflates its layout and ButterKnife binds it through its _ViewBinding. */
    @Test
    public void downloadIndicatorBindsItsLayout() {
        // The view is built in the app theme and not in the bare application context, so themed
        // attributes in its layout resolve as they do in the app.
        Context context = new ContextThemeWrapper(
                androidx.test.core.app.ApplicationProvider.getApplicationContext(), R.style.Theme_AsiaPlay);
        CPDownloadProgressIndicatorView view = new CPDownloadProgressIndicatorView(context, null);
        // Two non-null fields show that the binding found both views in the inflated layout.
        assertNotNull(view.mDtwDownloadProgress);
        assertNotNull(view.mContinueWatchBar);
    }

    @Test
    public void shareCopyActivityCopiesTheLinkAndCloses() {
        Intent intent = new Intent("ACTION_COPY_TO_CLIPBOARD").putExtra("KEY_SHARE", "https://example.test/s");
        // setup() drives the activity through create, start and resume, so the copy and the finish
        // must already have happened when it returns.
        Activity activity = Robolectric.buildActivity(ShareCopyActivity.class, intent).setup().get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the ending of the copied text is compared, so the clip must end with the shared
        // link's path.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/s"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentsAndDialogsInflateInTheirHost() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GetDeviceActivationDialog activation = new GetDeviceActivationDialog();
        // commitNow adds the dialog fragment as an ordinary fragment in the content view, so its
        // view exists before the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, activation).commitNow();
        // The title sits in an included layout and is reached through the generated binding, not
        // by id.
        assertNotNull(activation.getBinding().navigationBar.navTitle);
        assertViews(activation.requireView(), R.id.activate_code, R.id.background, R.id.reminder);

        // The click callback returns Unit.INSTANCE, because a Kotlin function type seen from Java
        // must return a value.
        CPBottomSheet sheet = new CPBottomSheet(Arrays.asList("a", "b"), position -> Unit.INSTANCE);
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        // show() only commits the transaction; executing pending transactions creates the sheet's
        // view before it is checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertViews(sheet.requireView(), R.id.actionListRecyclerView);

        // AlertDialogFragment goes through the framework fragment manager, so it needs a plain
        // Activity and getFragmentManager rather than the support one.
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialogFragment alert = new AlertDialogFragment();
        alert.show(plain.getFragmentManager(), "alert");
        plain.getFragmentManager().executePendingTransactions();
        assertTrue(alert.dialog.isShowing());
    }

    /** A bottom sheet shown a second time gives its new list the actions again. */
    @Test
    public void aBottomSheetShownAgainListsItsActions() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CPBottomSheet sheet = new CPBottomSheet(Arrays.asList("a", "b"), position -> Unit.INSTANCE);
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        activity.getSupportFragmentManager().executePendingTransactions();
        // dismissNow removes the fragment at once, so the second show builds a fresh view on the
        // same sheet instance.
        sheet.dismissNow();
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = sheet.requireView().findViewById(R.id.actionListRecyclerView);
        // A missing adapter counts as zero items, so a failure shows as a count mismatch and not
        // as a NullPointerException; 2 is the number of actions passed in.
        assertEquals(2, list.getAdapter() == null ? 0 : list.getAdapter().getItemCount());
    }

    @Test
    public void progressRemindersShowTheirLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CPProgressReminder reminder = CPProgressReminder.create(activity, false);
        // The main looper is paused, so the posted show runs only when the looper is idled, before
        // isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reminder.isShowing());
        // The latest dialog is the reminder just shown; its animation view must be a
        // LottieAnimationView, not merely present.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.loadingAnimationView) instanceof LottieAnimationView);
        reminder.dismiss();

        PacManProgressReminder pacMan = new PacManProgressReminder.Builder(activity).setFullScreen(true).build();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pacMan.isShowing());
        // The full-screen reminder's layout is searched below its dialog's content view.
        assertViews(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.dialogLayout);
    }

    @Test
    public void accountFlowPagesBindTheirLayouts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Step pages are inflated with the theme the account flow dialog gives them.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(activity, R.style.full_screen_material_dialog));
        // A minimal host: navigation reports success, and the keyboard and flow callbacks do
        // nothing, so the pages can be built without the account flow dialog.
        AccountFlowHost host = new AccountFlowHost() {
            @Override public Fragment getFragment() { return new Fragment(); }
            @Override public FragmentActivity getActivity() { return activity; }
            @Override public SMSActivationCodeRetriever getSmsRetriever() { return null; }
            @Override public String getRegion() { return "TW"; }
            @Override public boolean navigateToPage(AccountFlowPage target) { return true; }
            @Override public void showKeyboard(EditText editText) { }
            @Override public void hideKeyboard(EditText editText) { }
            @Override public void finishFlow() { }
            @Override public void onFlowCompleted() { }
        };
        Function1<AccountIntent, Unit> submit = intent -> Unit.INSTANCE;

        View forgot = inflater.inflate(R.layout.dialog_forgot_password, null);
        // applyArgs runs with sample values, so the views it touches are exercised as well as
        // looked up.
        new ForgotInputPhonePage(host, forgot, "", submit).applyArgs("title", "hint", "0912345678");
        assertViews(forgot, R.id.tv_title, R.id.tv_subtitle, R.id.input_layout_mobile_number,
                R.id.et_mobile_number, R.id.btn_get_verification_code, R.id.btn_back);

        // Both OTP pages use the same layout, so they are checked against one id list.
        int[] otpIds = {R.id.tv_title, R.id.tv_subtitle, R.id.tv_phone_number, R.id.verification_code_boxes,
                R.id.tv_resend_code, R.id.tv_resend_countdown, R.id.btn_continue, R.id.btn_back};
        View forgotOtp = inflater.inflate(R.layout.dialog_verification_code, null);
        new ForgotOtpPage(host, forgotOtp, "", submit).applyArgs("0912345678", "1234");
        assertViews(forgotOtp, otpIds);
        View signUpOtp = inflater.inflate(R.layout.dialog_verification_code, null);
        new SignUpOtpPage(host, signUpOtp, "", submit).applyArgs("0912345678", "1234");
        assertViews(signUpOtp, otpIds);

        View reset = inflater.inflate(R.layout.dialog_set_password, null);
        new ForgotResetPasswordPage(host, reset, "", submit).applyArgs("0912345678");
        assertViews(reset, R.id.et_mobile_number, R.id.input_layout_password, R.id.et_password_input,
                R.id.btn_toggle_password, R.id.btn_continue, R.id.btn_back);

        View updated = inflater.inflate(R.layout.dialog_password_updated, null);
        // The password-updated page is only constructed; no arguments are applied to it here.
        new PasswordUpdatedPage(host, updated, "", submit);
        assertViews(updated, R.id.btn_ok, R.id.btn_close);
    }
}
