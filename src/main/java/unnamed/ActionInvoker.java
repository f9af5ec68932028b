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

public final class ActionInvoker implements ValueHandler {
    public final int action;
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
                y84.e("", (View) obj);
                Context context = form.context;
                TextInputLayout textInputLayout = form.passwordLayout;
                EditText editText = form.passwordInput;
                Editable text;
                String password;
                if (editText == null || (text = editText.getText()) == null || (password = text.toString()) == null) {
                    password = "";
                }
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
                    form.actionDispatcher.dispatch(new AccountLoginAction.SubmitPassword(password));
                }
                return g49.a;
            case 1:
                ((ParentalNewPinFragment) this.target).handleUpdateResult((GqlUpdateParentalControlOutput) obj);
                return g49.a;
            case 2:
                PlaylistEditorAdapter.PlaylistTopViewHolder playlistTopViewHolder = (PlaylistEditorAdapter.PlaylistTopViewHolder) this.target;
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                PlanDetailCallback<PlaylistField, String, Boolean, g49> planDetailCallback = playlistTopViewHolder.onFieldChanged;
                if (planDetailCallback != null) {
                    planDetailCallback.invoke(PlaylistField.PlaylistTitle, String.valueOf(((AppCompatEditText) playlistTopViewHolder.binding.titleInput).getText()), bool);
                }
                return g49.a;
            case 3:
                SocialPlaylistDetailFragment socialPlaylistDetailFragment = (SocialPlaylistDetailFragment) this.target;
                y84.e("", (View) obj);
                SocialPlayListViewModel socialPlayListViewModel = socialPlaylistDetailFragment.viewModel;
                if (socialPlayListViewModel == null) {
                    y84.i("viewModel");
                    throw null;
                }
                PlayListUIModel playListUIModel = (PlayListUIModel) socialPlayListViewModel.selectedPlaylist.d();
                if (playListUIModel != null) {
                    socialPlaylistDetailFragment.playlistActions.handle(playListUIModel);
                }
                return g49.a;
            case 4:
                ApiCallback apiCallback = (ApiCallbackAdapter) this.target;
                List list = (List) obj;
                if (apiCallback != null) {
                    apiCallback.onSuccess(list);
                }
                return g49.a;
            default:
                VerticalItemPageFragment verticalItemPageFragment = (VerticalItemPageFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                if (bool2 != null && bool2.booleanValue()) {
                    ItemPageBinding itemPageBinding = verticalItemPageFragment.binding;
                    y84.b(itemPageBinding);
                    Object tag = itemPageBinding.favoriteButton.getTag(R.id.tag_itempage_is_favorite);
                    xe2 bus = xe2.b();
                    GenericProgramModel genericProgramModel = verticalItemPageFragment.programModel;
                    String str = null;
                    String str2 = genericProgramModel != null ? genericProgramModel.id : null;
                    if (genericProgramModel != null) {
                        str = genericProgramModel.type;
                    }
                    bus.g(new DrawerEvent(str2, str, tag != null && tag.equals(Boolean.TRUE)));
                }
                ItemPageBinding itemPageBinding2 = verticalItemPageFragment.binding;
                y84.b(itemPageBinding2);
                ClickBlocker.releaseLockClickable(itemPageBinding2.favoriteButton);
                return g49.a;
        }
    }
}
