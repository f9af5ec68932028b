/*
 * Host contract that step pages and presenters use to reach the activity, move between steps,
 * control the keyboard, buttons and navigation, show messages, and get the SMS retriever and the
 * activity-result launchers for intent-sender requests.
 */
package com.zentevia.asiaplay.register;

import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public interface IRegisterLoginView {

	void hideLoading();


	FragmentActivity getHostActivity();

	IRegisterLoginStepPage getStepPage(int stepIndex);

	void moveToNextStep();

	void showSoftInput(EditText editText);

	void hideSoftInput(EditText editText);

	/**
	 * canGoTo and canLeave let the host veto moving to a page or away from one.
	 */
	boolean canGoTo(IRegisterLoginStepPage nextPage);

	boolean canLeave(IRegisterLoginStepPage prevPage);

	void showRegistrationMessage(String title, String message, String id);


	SMSActivationCodeRetriever getSmsRetriever();

	ActivityResultLauncher<IntentSenderRequest> getHintRequestLauncher();

	ActivityResultLauncher<IntentSenderRequest> getOneTapLauncher();

	void setButtonState(boolean loginBtnEnabled, boolean laterBtnEnabled, int visibility);

	void goBack();

	void finishFlow();

	void resetForm();

	boolean isInProgress();

	ActivityResultLauncher<IntentSenderRequest> getSmartLockLauncher();

	void setNavigationEnabled(boolean backEnabled, boolean closeEnabled);

	Fragment getCurrentFragment();
}
