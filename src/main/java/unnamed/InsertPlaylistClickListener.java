package unnamed;

import android.view.View;

import com.zentevia.asiaplay.databinding.DialogReminderPlaylistCreationAfterWatchBinding;
import com.zentevia.asiaplay.dialog.social.SocialInvitePopUpDialog;
import com.zentevia.asiaplay.navigation.PersonalPlaylistEditorFragmentArg;
import com.zentevia.asiaplay.navigation.PlayListEditorInsertItem;
import com.zentevia.asiaplay.navigation.SocialNavigation;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The invitation's edit button: opens the playlist editor with the watched program and the typed
 * comment as its first item, then closes the invitation.
 */
public final class InsertPlaylistClickListener implements Function1<View, Unit> {
    public final SocialInvitePopUpDialog dialog;
    public final DialogReminderPlaylistCreationAfterWatchBinding input;

    public InsertPlaylistClickListener(SocialInvitePopUpDialog dialog, DialogReminderPlaylistCreationAfterWatchBinding input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public final Unit invoke(View view) {
        SocialInvitePopUpDialog dialog = this.dialog;
        String programId = dialog.getProgramId();
        String text = String.valueOf(this.input.commentEdit.getText());
        // A single insert item pairs the program id with the typed text.
        ArrayList<PlayListEditorInsertItem> items = new ArrayList<>();
        items.add(new PlayListEditorInsertItem(programId, text));
        SocialNavigation.navigateToPlaylistEditor(dialog.getActivity(), new PersonalPlaylistEditorFragmentArg(null, items), null);
        dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
