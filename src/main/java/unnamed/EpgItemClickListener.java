package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.LiveTvEpgFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Opens a live TV channel when an EPG item is clicked, passing the item index and program id on
 * for tracking.
 */
public final class EpgItemClickListener implements Function2 {
    public final LiveTvEpgFragment fragment;

    public EpgItemClickListener(LiveTvEpgFragment liveTvEpgFragment) {
        this.fragment = liveTvEpgFragment;
    }

    @Override
    public final Object invoke(Object index, Object programId) {
        Integer num = (Integer) index;
        String str = (String) programId;
        LiveTvEpgFragment liveTvEpgFragment = this.fragment;
        FragmentActivity activity = liveTvEpgFragment.R();
        // Nothing happens when the fragment is not hosted by MainActivity.
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            int logLevel = CPLog.LOG_LEVEL;
            // The tracking source is always "epg". The first value of the selected pair is cast to
            // String.
            LiveTvNavigator.launchLiveTvChannel(mainActivity, str, new LiveTvNavigator.ChannelTrackingArguments(str, (String) ((ColorPair) liveTvEpgFragment.getViewModel().selectedPair.getValue()).first, "epg", num, 0));
        }
        return Unit.INSTANCE;
    }
}
