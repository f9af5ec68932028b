package unnamed;

import android.view.View;

import com.zentevia.asiaplay.databinding.DialogReminderPlaylistCreationAfterWatchBinding;
import com.zentevia.asiaplay.dialog.social.SocialInvitePopUpDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The invitation's create-and-share button: creates a published playlist holding the watched
 * program with the typed comment.
 */
public final class SocialInvitePopUpClickListener implements Function1<View, Unit> {
    public final DialogReminderPlaylistCreationAfterWatchBinding binding;
    public final SocialInvitePopUpDialog dialog;

    public SocialInvitePopUpClickListener(SocialInvitePopUpDialog socialInvitePopUpDialog, DialogReminderPlaylistCreationAfterWatchBinding binding) {
        this.dialog = socialInvitePopUpDialog;
        this.binding = binding;
    }

    @Override
    public final Unit invoke(View view) {
        SocialInvitePopUpDialog socialInvitePopUpDialog = this.dialog;
        String programId = socialInvitePopUpDialog.getProgramId();
        // String.valueOf turns null input text into "null" rather than failing.
        String comment = String.valueOf(this.binding.commentEdit.getText());
        String title = socialInvitePopUpDialog.requireContext().getString(com.zentevia.asiaplay.R.string.createplaylist_recently_watched);
        // The playlist is created in the view model's scope, named with the localized
        // recently-watched string.
        socialInvitePopUpDialog.viewModel.createPlayList(title, "", programId, comment);
        return Unit.INSTANCE;
    }
}
