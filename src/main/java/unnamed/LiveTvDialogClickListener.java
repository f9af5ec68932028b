package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;

import java.util.List;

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
        v70.e(pe4.a(playerViewModel), null, null, new ReloadEpgLambda(playerViewModel, null), 3);
    }
}
