/*
 * Collects the nickname and email for sign-up. onDataChanged pre-fills both fields from its first
 * two arguments, sets hints at 90% text size, attaches a single NickNameTextWatcher and, on API
 * 26+, sets an email autofill hint. Next checks the values and calls presenter.submitSignUp with
 * the email first and the nickname second.
 */
package com.zentevia.asiaplay.register.pages;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.regex.EmailFilter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.utils.StyleTextUtils;
import com.zentevia.asiaplay.widget.textwatcher.NickNameTextWatcher;

public class SignUpInputNameEmailPage extends IRegisterLoginStepPage<SignUpInputNameEmailPresenter> {

    public final EditText nameEdit;
    public final EditText emailEdit;
    private NickNameTextWatcher nickNameTextWatcher;

    public SignUpInputNameEmailPage(IRegisterLoginView rootView, View contentView, String stepKey) {
        super(rootView, contentView, stepKey);
        nameEdit = (EditText) contentView.findViewById(R.id.input_name_edit_text);
        emailEdit = (EditText) contentView.findViewById(R.id.input_mail_edit_text);
        contentView.findViewById(R.id.input_name_next).setOnClickListener(v -> onNextClick(v));
    }

    private void onNextClick(View v) {
        submitNameEmail();
    }

    @Override
    public void initView() {
        clearError(nameEdit);
        clearError(emailEdit);
    }

    @Override
    public void refreshView() {
        view.hideSoftInput(nameEdit);
    }

    @Override
    public void onDataChanged(Object... objectData) {
        super.onDataChanged(objectData);
        // Fewer than two arguments leave both fields as they are; the hint, watcher and autofill
        // setup below still run.
        if (objectData != null && objectData.length >= 2) {
            if (this.nameEdit != null) {
                this.nameEdit.setText((CharSequence) objectData[0]);
            }
            if (this.emailEdit != null) {
                this.emailEdit.setText((CharSequence) objectData[1]);
            }
        }

        //nick name text listen
        nameEdit.setHint(StyleTextUtils.scaleTextSize(appContext.getText(R.string.SignUpNicknamePage_PlaceHolderNickname), 0.9f));
        // The null check keeps repeated onDataChanged calls from adding the nickname watcher more
        // than once.
        if (nickNameTextWatcher == null) {
            nickNameTextWatcher = new NickNameTextWatcher(nameEdit, null);
            nameEdit.addTextChangedListener(nickNameTextWatcher);
        }

        emailEdit.setHint(StyleTextUtils.scaleTextSize(appContext.getText(R.string.SignUpNicknamePage_PlaceHolderEmail), 0.9f));
        // setAutofillHints exists only from Android O (API 26), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            emailEdit.setAutofillHints("emailAddress");
        }

    }

    @Override
    public boolean isInputValid() {
        // Always true; the checks happen in submitNameEmail.
        return true;
    }

    @Override
    public boolean isStepComplete() {
        // Opens the keyboard on the nickname field and always reports the step as complete.
        view.showSoftInput(nameEdit);
        return true;
    }

    @Override
    public void release() {
        super.release();
    }

    public void submitNameEmail() {
        // Guards against a null Editable; a null becomes a null String, which TextUtils.isEmpty
        // treats as empty.
        final String nickName = nameEdit.getText() != null ? nameEdit.getText().toString() : null;
        final String email = emailEdit.getText() != null ? emailEdit.getText().toString() : null;

        Context context = view.getHostActivity();
        if (context == null) {
            // Without a host activity, nothing is checked or submitted and no error is shown.
            return;
        }

        EmailFilter emailFilter = new EmailFilter();
        // The pattern check runs before the empty checks, so it can be given a null or empty
        // email.
        boolean isEmail = emailFilter.isMatchable(email);

        // Only the first failure is reported. For example, an empty nickname with a bad email
        // marks only the nickname field.
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(email) || !isEmail) {
            if (TextUtils.isEmpty(nickName)) {
                nameEdit.requestFocus();
                nameEdit.setError(context.getString(R.string.SignUpPage_nonickname_error));
            } else if (TextUtils.isEmpty(email)) {
                emailEdit.requestFocus();
                emailEdit.setError(context.getString(R.string.SignUpPage_noemail_error));
            } else if (!isEmail) {
                emailEdit.requestFocus();
                emailEdit.setError(context.getString(R.string.SignUpPage_invalidemail_error));
            }
            return;
        }

        // The argument order is email, then nickname.
        presenter.submitSignUp(email, nickName);
    }
}
