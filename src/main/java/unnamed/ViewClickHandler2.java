/*
 * Kotlin one-argument callback shared by several screens, where kind selects both the type of
 * target and the handler. Kind 0 validates a phone number form on click, kind 1 reacts to a
 * parental-control SMS result, kind 2 removes a playlist row from its editor adapter, and any
 * other kind shares a playlist card and logs the share. Each branch casts target to the type it
 * expects, so a kind paired with the wrong target throws ClassCastException. Every branch returns
 * Unit.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.fragment.parental.ParentalInputTextFragment;
import com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment;
import com.zentevia.asiaplay.model.social.SharedCardPlaylistUIModel;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewClickHandler2 implements Function1 {

    public final Object target;

    public final int kind;

    public ViewClickHandler2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                PhoneNumberFormView phoneNumberFormView = (PhoneNumberFormView) target;
                // Click branches require a non-null View even though they do not use it.
                Intrinsics.checkNotNullParameter((View) input, "it");
                Context context = phoneNumberFormView.context;
                TextInputLayout textInputLayout = phoneNumberFormView.phoneInputLayout;
                EditText editText = phoneNumberFormView.phoneEditText;
                // A missing field or missing text gives a null number, handled as no number
                // entered.
                Editable text = editText != null ? editText.getText() : null;
                String phoneNumber = text != null ? text.toString() : null;
                if (phoneNumber != null) {
                    // Short input fails before the validator runs; e.g. with minPhoneLength 8, a
                    // 7-character entry shows the invalid-number error and CellNumberValidator is
                    // not called.
                    if (phoneNumber.length() < phoneNumberFormView.minPhoneLength || !CellNumberValidator.isValidCellNumber(phoneNumber)) {
                        // Focus moves back to the field before the error is shown so the user can
                        // correct it.
                        if (editText != null) {
                            editText.requestFocus();
                        }
                        InputFieldStyler.showError(textInputLayout, context.getString(com.zentevia.asiaplay.R.string.account_invalid_mobile_number));
                        Unit unit = Unit.INSTANCE;
                    } else {
                        // Only a number that passes both the length check and the validator
                        // reaches the action handler.
                        phoneNumberFormView.actionHandler.a(new AccountLoginAction.SubmitPhone(phoneNumber));
                    }
                } else {
                    if (editText != null) {
                        editText.requestFocus();
                    }
                    // Only null text gets the no-mobile-number message; an empty string goes
                    // through the length check and gets the invalid-number message.
                    InputFieldStyler.showError(textInputLayout, context.getString(com.zentevia.asiaplay.R.string.Forgotpassword_nomobilenumber_error));
                    Unit unit2 = Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ParentalInputTextFragment parentalInputTextFragment = (ParentalInputTextFragment) target;
                SmsError smsError = (SmsError) input;
                // A null result, or a result for any request type other than RECEIVE_TOKEN, shows
                // the unexpected-error dialog.
                if (smsError != null) {
                    if (smsError.type == ParentalRequestType.RECEIVE_TOKEN) {
                        PinVerifyResult result = smsError.result;
                        switch (result) {
                            // Format errors and wrong account passwords show a specific warning
                            // and dismiss the parental dialog; every other result shows the
                            // unexpected-error dialog without calling dismissParentalDialog.
                            case ERROR: {
                                String message = parentalInputTextFragment.getString(com.zentevia.asiaplay.R.string.ParentalControl_format_incorrect);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                parentalInputTextFragment.showWarning(message);
                                parentalInputTextFragment.dismissParentalDialog();
                                break;
                            }
                            case INVALID_USER_PASSWORD: {
                                String message = parentalInputTextFragment.getString(com.zentevia.asiaplay.R.string.ParentalControl_Verify_AccountPwd_error);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                parentalInputTextFragment.showWarning(message);
                                parentalInputTextFragment.dismissParentalDialog();
                                break;
                            }
                            default:
                                parentalInputTextFragment.showUnexpectedErrorDialog();
                                break;
                        }
                    } else {
                        parentalInputTextFragment.showUnexpectedErrorDialog();
                    }
                } else {
                    parentalInputTextFragment.showUnexpectedErrorDialog();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                PlaylistEditorAdapter.PlaylistItemViewHolder playlistItemViewHolder = (PlaylistEditorAdapter.PlaylistItemViewHolder) target;
                Intrinsics.checkNotNullParameter((View) input, "it");
                // The click removes the row only when the holder's s adapter is a
                // PlaylistEditorAdapter; a null or other adapter makes it a no-op, otherwise n()
                // is passed to removeItem.
                RecyclerView.f adapter = playlistItemViewHolder.s;
                PlaylistEditorAdapter playlistEditorAdapter = null;
                if (adapter instanceof PlaylistEditorAdapter) {
                    playlistEditorAdapter = (PlaylistEditorAdapter) adapter;
                }
                if (playlistEditorAdapter != null) {
                    playlistEditorAdapter.removeItem(playlistItemViewHolder.n());
                }
                return Unit.INSTANCE;
            }
            default: {
                SocialPersonalPlaylistShareCardFragment socialPersonalPlaylistShareCardFragment = (SocialPersonalPlaylistShareCardFragment) target;
                Intrinsics.checkNotNullParameter((View) input, "it");
                // The share runs before the view model check, so it still happens if that check
                // then throws.
                socialPersonalPlaylistShareCardFragment.executeShare();
                ShareCardViewModel viewModel = socialPersonalPlaylistShareCardFragment.viewModel;
                if (viewModel == null) {
                    // An uninitialized viewModel throws Kotlin's uninitialized-property exception,
                    // so the throw null after it is not reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                SharedCardPlaylistUIModel sharedCardPlaylistUIModel = (SharedCardPlaylistUIModel) viewModel.uiState.d();
                // The event is logged only when a current UI model exists; without one the share
                // has still run.
                if (sharedCardPlaylistUIModel != null) {
                    SocialProfileTracker.INSTANCE.logEvent(socialPersonalPlaylistShareCardFragment.getScreenName(), "Share", sharedCardPlaylistUIModel.id, sharedCardPlaylistUIModel.title, sharedCardPlaylistUIModel.authorId, sharedCardPlaylistUIModel.authorName);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
