/*
 * Dialog fragment that lets the signed-in user change their password. onCreateView inflates the
 * binding, copies the two password fields, their eye icons and the hint row into fields, and wires
 * clicks and text watchers; the toggle and submit methods read those fields. The Done click
 * validates both inputs locally and then sends old and new password through the profile API.
 * Success closes the dialog, asks MainActivity to log in again with the new password and sends a
 * login event; failure shows the hint row. A progress reminder, held in a field, covers the
 * request and both callbacks remove it.
 */
package com.zentevia.asiaplay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.UpdateMyPasswordParams;
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.regex.PasswordFilter;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.databinding.DialogResetPasswordBinding;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.utils.ScreenUtils;

import org.json.JSONObject;

public class ResetPasswordDialog extends SpringDialogFragment2 {
    /**
     * onDestroyView nulls only this field; the view fields below keep their references.
     */
    public DialogResetPasswordBinding binding;
    public ImageView newPasswordEye;
    public ImageView oldPasswordEye;
    public EditText newPassword;
    public EditText oldPassword;
    public View hint;
    /**
     * Non-null while a reminder exists; showProgress will not create a second one until
     * dismissProgress clears it.
     */
    public CPProgressReminder progressReminder;

    @Override
    public AnimationEffect getAnimationEffect() {
        return AnimationEffect.TRANSITION;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.isLargeScreen(getActivity());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed on the dialog returned by the superclass before it is handed
        // back.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching; the root is returned from this method as the fragment's
        // view.
        binding = DialogResetPasswordBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        ScreenUtils.adjustFragmentScreen(this);

        oldPassword = binding.oldPassword;
        oldPasswordEye = binding.oldPasswordEye;
        newPassword = binding.newPassword;
        newPasswordEye = binding.newPasswordEye;
        hint = binding.hint;

        binding.navBack.setOnClickListener(this::onNavBackClick);
        binding.done.setOnClickListener(this::onDoneClick);
        binding.oldPasswordEye.setOnClickListener(this::onOldPasswordEyeClick);
        binding.newPasswordEye.setOnClickListener(this::onNewPasswordEyeClick);
        PasswordFilter passwordFilter = new PasswordFilter();
        // Input filters from PasswordFilter go on the new-password field only; the old-password
        // field takes input unfiltered.
        newPassword.setFilters(passwordFilter.obtainEditTextFilters());

        oldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The eye icon is shown only while the field holds text; deleting the last
                // character hides it, but its tag and the field's masking stay as they were.
                oldPasswordEye.setVisibility(oldPassword.getText().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                newPasswordEye.setVisibility(newPassword.getText().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        // On large screens the dialog window is adjusted before the superclass onStart runs.
        if (ScreenUtils.isLargeScreen(getActivity())) {
            ScreenUtils.adjustDialogWindow(getDialog().getWindow());
        }
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        dismissDialog();
    }

    public void dismissDialog() {
        // Dismissing with state loss allowed means a dismiss after the host has saved its state
        // does not throw.
        dismissAllowingStateLoss();
    }

    public void toggleNewPasswordVisibility() {
        // The icon's tag holds the visibility state: null means masked, "show" means plain text. A
        // first click sets "show", shows the text and swaps in the visibility-off icon; the next
        // click restores the mask.
        if (null == newPasswordEye.getTag()) {
            newPasswordEye.setTag("show");
            newPasswordEye.setImageResource(R.drawable.ic_visibility_off_black);
            newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            newPasswordEye.setTag(null);
            newPasswordEye.setImageResource(R.drawable.ic_visibility_black);
            newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        newPassword.setSelection(newPassword.getText().length());
    }

    public void toggleOldPasswordVisibility() {
        if (null == oldPasswordEye.getTag()) {
            oldPasswordEye.setTag("show");
            oldPasswordEye.setImageResource(R.drawable.ic_visibility_off_black);
            oldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            oldPasswordEye.setTag(null);
            oldPasswordEye.setImageResource(R.drawable.ic_visibility_black);
            oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        oldPassword.setSelection(oldPassword.getText().length());
    }

    public void submitPasswordChange() {
        // Clears the hint and the errors left from any earlier attempt before checking again.
        hint.setVisibility(View.INVISIBLE);
        oldPassword.setError(null);
        newPassword.setError(null);
        String password = String.valueOf(oldPassword.getText());
        // The checks run in order and stop at the first failure, moving focus to the field at
        // fault. For example, old "abc123" and new "abc123" pass the empty checks and, if the
        // length is accepted, fail the equality check with the error on the new field.
        if (TextUtils.isEmpty(password)) {
            oldPassword.requestFocus();
            oldPassword.setError(getString(R.string.Please_use_the_right_format), null);
            return;
        }
        String newPass = String.valueOf(newPassword.getText());
        if (TextUtils.isEmpty(newPass)) {
            newPassword.requestFocus();
            newPassword.setError(getString(R.string.Please_use_the_right_format), null);
            return;
        }
        if (!CommonUtils.isValidPasswordLength(newPass)) {
            newPassword.requestFocus();
            newPassword.setError(getString(R.string.ChangePasswordPage_invalidPassword_error), null);
            return;
        }
        if (TextUtils.equals(password, newPass)) {
            newPassword.requestFocus();
            newPassword.setError(getString(R.string.remind_must_be_new_password), null);
            return;
        }
        // The progress reminder and the network call happen only after every local check has
        // passed.
        showProgress();

        // The application context is taken now, while the fragment is still attached, because
        // getActivity() can return null after detachment.
        final Context appContext = getActivity().getApplicationContext();

        ServiceGenerator.createService(ProfileInfoApiService.class)
                .updateMyPassword(new UpdateMyPasswordParams(password, newPass))
                .enqueue(new CompatibleCallback<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        // On success the progress is removed and the dialog closed before the
                        // re-login and the tracking event run.
                        dismissProgress();
                        dismissAllowingStateLoss();
                        //補發重新登入
                        reloginWithPassword(appContext, newPass);
                        new UserTrackEvent()
                                .putParam(EventParams.Method.KEY, "Mobile")
                                .send(getActivity(), "Login");
                    }

                    @Override
                    public void onFailure(int statusCode, JSONObject rawJsonResponse, String extendedInfo, Throwable throwable) {
                        dismissProgress();
                        // The progress is dismissed first either way; views are touched only if
                        // both the activity and this fragment are still alive.
                        if (PageLifeUtils.isActivityDestroyed(getActivity()) || PageLifeUtils.isFragmentDestroyed(ResetPasswordDialog.this))
                            return;
                        if (null != hint)
                            hint.setVisibility(View.VISIBLE);
                    }
                });
    }

    public void reloginWithPassword(Context context, String newPass) {
        // Cached profile values are preferred; a null identifier falls back to the stored phone,
        // and a null account type to the stored account type.
        String accountType = MyProfileCacheStore.INSTANCE.getAccountType();
        String userIdentify = MyProfileCacheStore.INSTANCE.getUserIdentify();
        String userPhone = RecordTool.getUserPhone();
        if (null == userIdentify)
            userIdentify = userPhone;
        if (null == accountType)
            accountType = RecordTool.getUserAccountType();
        FragmentActivity activity = getActivity();
        // Re-login happens only when there is a non-empty identifier, the activity and fragment
        // are both alive, and the host is MainActivity; otherwise nothing happens.
        if (!TextUtils.isEmpty(userIdentify) && !PageLifeUtils.isActivityDestroyed(activity) && !PageLifeUtils.isFragmentDestroyed(this)) {
            if (activity instanceof MainActivity)
                ((MainActivity) activity).reLogin(userIdentify, newPass);
        }
    }

    private void showProgress() {
        FragmentActivity activity = getActivity();
        if (null != activity && null == progressReminder)
            progressReminder = CPProgressReminder.showReminder(activity, true, 15000);
    }

    private void dismissProgress() {
        // The reminder is dismissed and the field cleared only while it is active; an inactive
        // reminder stays in the field, so showProgress will not create a new one.
        if (null != progressReminder && progressReminder.isActive()) {
            progressReminder.dismiss();
            progressReminder = null;
        }
    }

    private void onNavBackClick(View view) {
        dismissDialog();
    }

    private void onDoneClick(View view) {
        submitPasswordChange();
    }

    private void onOldPasswordEyeClick(View view) {
        toggleOldPasswordVisibility();
    }

    public final void onNewPasswordEyeClick(View view) {
        toggleNewPasswordVisibility();
    }
}
