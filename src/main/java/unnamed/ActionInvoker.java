/*
 * Adapts six unrelated callbacks to the single ValueHandler.invoke entry point. The int given at
 * construction picks a switch branch, which casts the stored target and the incoming value to the
 * types that branch expects and acts on them. The branches cover these tasks: validating a
 * password field before dispatching a submit action; forwarding a parental-control update result;
 * reporting a playlist title change; handling the selected playlist; passing a list to a success
 * callback; and posting a favorite-state event before re-enabling a button. Each branch that
 * completes returns Unit.INSTANCE, so callers get no result value.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.regex.PasswordFilter;
import com.zentevia.asiaplay.fragment.VerticalItemPageFragment;
import com.zentevia.asiaplay.fragment.parental.ParentalNewPinFragment;
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.zentevia.asiaplay.viewmodel.social.SocialPlayListViewModel;

public final class ActionInvoker implements ValueHandler {
    /**
     * Selects the branch in invoke. Values 0 to 4 pick their own cases and any other value falls
     * to the default branch. A mismatched action and target pairing fails with a
     * ClassCastException at the branch's cast.
     */
    public final int action;
    /**
     * Receiver for the chosen branch; its runtime type is not checked, only cast.
     */
    public final Object target;

    public ActionInvoker(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // unnamed.ValueHandler
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                PasswordResetForm form = (PasswordResetForm) this.target;
                Intrinsics.checkNotNullParameter((View) obj, "");
                Context context = form.context;
                TextInputLayout textInputLayout = form.passwordLayout;
                EditText editText = form.passwordInput;
                Editable text;
                String password;
                // Any null along the field-to-text chain collapses to an empty string, so a
                // missing field is reported as the no-password error below instead of throwing.
                if (editText == null || (text = editText.getText()) == null || (password = text.toString()) == null) {
                    password = "";
                }
                // Checks run in order: empty, then length, then pattern. The first failing check
                // focuses the field and shows its error, and only input passing all three is
                // dispatched. For example, an empty field shows the no-password message, while
                // text failing the length check shows the invalid-password message.
                if (TextUtils.isEmpty(password)) {
                    if (editText != null) {
                        editText.requestFocus();
                    }
                    InputFieldStyler.showError(textInputLayout, context.getString(R.string.ForgetPasswordReset_noPassword_error));
                } else if (!CommonUtils.isValidPasswordLength(password)) {
                    if (editText != null) {
                        editText.requestFocus();
                    }
                    InputFieldStyler.showError(textInputLayout, context.getString(R.string.ForgetPasswordReset_invalidPassword_error));
                } else if (!new PasswordFilter().matches2(password)) {
                    if (editText != null) {
                        editText.requestFocus();
                    }
                    InputFieldStyler.showError(textInputLayout, context.getString(R.string.ForgetPasswordReset_invalidPassword_error));
                } else {
                    // The field text is submitted exactly as read, with no trimming here.
                    form.actionDispatcher.dispatch(new AccountLoginAction.SubmitPassword(password));
                }
                return Unit.INSTANCE;
            case 1:
                ((ParentalNewPinFragment) this.target).handleUpdateResult((GqlUpdateParentalControlOutput) obj);
                return Unit.INSTANCE;
            case 2:
                PlaylistEditorAdapter.PlaylistTopViewHolder playlistTopViewHolder = (PlaylistEditorAdapter.PlaylistTopViewHolder) this.target;
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                // Reports the title field's current text together with the received flag; nothing
                // happens while no change listener is set.
                PlanDetailCallback<PlaylistField, String, Boolean, Unit> planDetailCallback = playlistTopViewHolder.onFieldChanged;
                if (planDetailCallback != null) {
                    planDetailCallback.invoke(PlaylistField.PlaylistTitle, String.valueOf(((AppCompatEditText) playlistTopViewHolder.binding.titleInput).getText()), bool);
                }
                return Unit.INSTANCE;
            case 3:
                SocialPlaylistDetailFragment socialPlaylistDetailFragment = (SocialPlaylistDetailFragment) this.target;
                Intrinsics.checkNotNullParameter((View) obj, "");
                SocialPlayListViewModel socialPlayListViewModel = socialPlaylistDetailFragment.viewModel;
                // An unset viewModel raises the Kotlin uninitialized-property exception; the throw
                // that follows is unreachable because that call always throws.
                if (socialPlayListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                PlayListUIModel playListUIModel = (PlayListUIModel) socialPlayListViewModel.selectedPlaylist.d();
                // With no playlist currently selected, the click does nothing.
                if (playListUIModel != null) {
                    socialPlaylistDetailFragment.playlistActions.handle(playListUIModel);
                }
                return Unit.INSTANCE;
            case 4:
                ApiCallback apiCallback = (ApiCallbackAdapter) this.target;
                List list = (List) obj;
                // A null target skips the success call instead of failing.
                if (apiCallback != null) {
                    apiCallback.onSuccess(list);
                }
                return Unit.INSTANCE;
            default:
                VerticalItemPageFragment verticalItemPageFragment = (VerticalItemPageFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                // Only a true value posts the event. Null or false skips it, but the button is
                // still released below.
                if (bool2 != null && bool2.booleanValue()) {
                    ItemPageBinding itemPageBinding = verticalItemPageFragment.binding;
                    Intrinsics.checkNotNull(itemPageBinding);
                    // Favorite state is read from the button's view tag, and anything other than
                    // Boolean.TRUE, including a missing tag, is posted as not favorite. A missing
                    // program model posts a null id and type.
                    Object tag = itemPageBinding.favoriteButton.getTag(R.id.tag_itempage_is_favorite);
                    EventBus bus = EventBus.getDefault();
                    GenericProgramModel genericProgramModel = verticalItemPageFragment.programModel;
                    String str = null;
                    String str2 = genericProgramModel != null ? genericProgramModel.id : null;
                    if (genericProgramModel != null) {
                        str = genericProgramModel.type;
                    }
                    bus.post(new DrawerEvent(str2, str, tag != null && tag.equals(Boolean.TRUE)));
                }
                // Runs on every outcome so the favorite button held by ClickBlocker becomes
                // clickable again. The binding must still be non-null here or checkNotNull throws.
                ItemPageBinding itemPageBinding2 = verticalItemPageFragment.binding;
                Intrinsics.checkNotNull(itemPageBinding2);
                ClickBlocker.releaseLockClickable(itemPageBinding2.favoriteButton);
                return Unit.INSTANCE;
        }
    }
}
