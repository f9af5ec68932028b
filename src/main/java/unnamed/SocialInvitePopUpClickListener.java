package unnamed;

import com.zentevia.asiaplay.dialog.social.SocialInvitePopUpDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SocialInvitePopUpClickListener implements Callback {
    public final SocialInviteBinding binding;
    public final SocialInvitePopUpDialog dialog;

    public SocialInvitePopUpClickListener(SocialInvitePopUpDialog socialInvitePopUpDialog, SocialInviteBinding socialInviteBinding) {
        this.dialog = socialInvitePopUpDialog;
        this.binding = socialInviteBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        SocialInvitePopUpDialog socialInvitePopUpDialog = this.dialog;
        // Both lateinit properties must be set by the dialog before a click. If either is missing,
        // the click throws instead of launching.
        String str = socialInvitePopUpDialog.seriesOrMovieId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seriesOrMovieId");
            throw null;
        }
        // String.valueOf turns null input text into "null" rather than failing.
        String valueOf = String.valueOf(this.binding.inputField.getText());
        SocialInviteViewModel viewModel = socialInvitePopUpDialog.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        String string = socialInvitePopUpDialog.I0().getString(com.zentevia.asiaplay.R.string.createplaylist_recently_watched);
        // The playlist is created in the view model's scope, using the localized recently-watched
        // string and the typed name.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreatePlaylistCoroutine(viewModel, string, str, valueOf, null));
        return VoidResult.INSTANCE;
    }
}
