/*
 * One callback object that serves four interfaces, each method casting the shared target to the
 * type it expects. invoke forwards a playback loading flag to a player listener, onResult reacts
 * to a region check in MainActivity, onItemClick forwards a search suggestion click to the
 * adapter's own listener, and run clears a profile view model's current order.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.zentevia.asiaplay.activity.AccessTokenCallback;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.model3.GqlSearchSuggestion;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.dialog.UnavailableRegionDialog;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.viewmodel.UserProfileViewModel;

public final class MainActivityCallback2 implements EventListeners.Event2, MainActivity.BooleanCallback, ItemClickListener3, ThrowingRunnable {
    /**
     * Its runtime type must match the interface method used: PlaybackInfo, MainActivity,
     * SearchSuggestionAdapter or UserProfileViewModel; any other type fails with
     * ClassCastException.
     */
    public final Object target;

    public MainActivityCallback2(Object obj) {
        this.target = obj;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
        PlayerEvents.PlayerListener playerListener = (PlayerEvents.PlayerListener) obj;
        // Both the older and the newer loading callback receive the same isLoading value.
        playerListener.onLoadingChanged(playbackInfo.isLoading);
        playerListener.onIsLoadingChanged(playbackInfo.isLoading);
    }

    /**
     * true dismisses the unavailable region dialog and, when auto token refresh is enabled, checks
     * the token; false shows the unavailable region dialog.
     */
    @Override
    public final void onResult(boolean z) {
        MainActivity mainActivity = (MainActivity) this.target;
        int i = MainActivity.defaultCode;
        if (z) {
            mainActivity.dismissDialog(UnavailableRegionDialog.class);
            if (AutoTokenRefresh.isEnabled()) {
                int level = CPLog.logLevel;
                long autoRefreshTokenTime = RecordTool.getAutoRefreshTokenTime();
                // A stored time of zero or below counts as none; a positive time earlier than now
                // means the token is due, e.g. a stored value one second in the past triggers the
                // refresh.
                if (autoRefreshTokenTime > 0 && autoRefreshTokenTime < System.currentTimeMillis()) {
                    // Logged-in users get a new access token for their territory and return here,
                    // so device registration is not reached on this call.
                    if (LoginTool.isLogin()) {
                        TokenManager.obtainAccessToken(mainActivity.getApplicationContext(), RecordTool.getTerritoryIsoCode(), new AccessTokenCallback(mainActivity));
                        return;
                    }
                    // Without a login, the lifecycle dispatcher is told the token expired and a
                    // guest token is fetched.
                    AppLifecycleDispatcher.getInstance().onTokenExpired(mainActivity.getApplicationContext());
                    mainActivity.getApplicationContext();
                    TokenManager.fetchGuestToken(null);
                } else if (LoginTool.isLogin()) {
                    String userDeviceId = RecordTool.getUserDeviceId();
                    if (TextUtils.isEmpty(userDeviceId)) {
                        DeviceRegistrationUtils.checkDeviceOnLogin(mainActivity);
                    } else {
                        DeviceRegistrationUtils.registerDeviceIfNeeded(mainActivity, new TokenRefreshCallback(), null);
                    }
                }
            }
        } else {
            mainActivity.showUnavailableRegionDialog();
        }
    }

    @Override
    public final void onItemClick(View view, Object obj, int i) {
        SearchSuggestionAdapter searchSuggestionAdapter = (SearchSuggestionAdapter) this.target;
        GqlSearchSuggestion suggestion = (GqlSearchSuggestion) obj;
        // With no listener set on the adapter, the click is dropped.
        ItemClickListener3<GqlSearchSuggestion> itemClickListener3 = searchSuggestionAdapter.itemListener;
        if (itemClickListener3 != null) {
            itemClickListener3.onItemClick(view, suggestion, i);
        }
    }

    /**
     * Clears the view model's current order by passing null to its l method.
     */
    @Override
    public final void run() {
        ((UserProfileViewModel) this.target).currentOrder.l(null);
    }
}
