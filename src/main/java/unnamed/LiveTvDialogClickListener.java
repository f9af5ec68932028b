/*
 * A dialog click handler that starts ReloadEpgLambda as a coroutine on the live TV player
 * activity's view model. It ignores which dialog and which button were clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;

import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class LiveTvDialogClickListener implements DialogInterface.OnClickListener {
    public final LiveTVPlayerActivity activity;

    public LiveTvDialogClickListener(LiveTVPlayerActivity liveTVPlayerActivity) {
        this.activity = liveTVPlayerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        List<l74> items = LiveTVPlayerActivity.itemList;
        LiveTVPlayerActivity liveTVPlayerActivity = this.activity;
        LiveTvPlayerViewModel playerViewModel = liveTVPlayerActivity.getPlayerViewModel();
        // viewModelScope ties the coroutine to the view model, so it is cancelled when the view
        // model is cleared, not when the dialog closes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(playerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadEpgLambda(playerViewModel, null));
    }
}
