package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.dialog.social.SocialInvitePopUpDialog;
import com.zentevia.asiaplay.navigation.PlayListEditorInsertItem;

import java.util.ArrayList;
import kotlin.Unit;

public final class InsertPlaylistClickListener implements Callback {

    public final SocialInvitePopUpDialog dialog;
    public final InviteInputBinding input;

    public InsertPlaylistClickListener(SocialInvitePopUpDialog dialog, InviteInputBinding input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public final Object invoke(Object p0) {
        SocialInvitePopUpDialog dialog = this.dialog;
        String playlistId = dialog.programId;
        // programId must be set before the click; otherwise throwUninitialized is reached.
        if (playlistId == null) {
            PropertyChecks.throwUninitialized("seriesOrMovieId");
            // Marks the path as ending, so nothing below runs with a null id.
            throw null;
        }
        String text = String.valueOf(this.input.editText.getText());
        FragmentActivity activity = dialog.R();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        // Outside MainActivity nothing is launched, but the remaining steps still run.
        if (mainActivity != null) {
            // A single insert item pairs the stored id with the typed text.
            ArrayList items = CollectionHelper.arrayListOf(new PlayListEditorInsertItem[]{new PlayListEditorInsertItem(playlistId, text)});
            PlaylistEditorLauncher.launch(mainActivity, new PlaylistEditorRequest(null, items), null);
        }
        dialog.S0();
        return Unit.INSTANCE;
    }
}
