/*
 * One adapter implements four callback interfaces, and each method casts the single delegate to a
 * different type: an AccountFlowDialog, a BeginSignInCallback, a ResultHolder or an
 * ExoPlayerMainVideoPlayBackController. An instance must only be called through the interface that
 * matches its delegate, because any other method fails with a ClassCastException.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.credentials.playservices.HiddenActivity;

import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;
import com.zentevia.asiaplayplayerkit.ima.ExoPlayerMainVideoPlayBackController;
import com.zentevia.asiaplayplayerkit.ima.PlayerIMAControl;

public final class CallbackAdapter6 implements ActivityResultCallback2, PlaybackProgressProvider, SuccessCallback, ValueMapper {
    public final Object delegate;

    public CallbackAdapter6(Object obj) {
        this.delegate = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        AccountFlowDialog accountFlowDialog = (AccountFlowDialog) this.delegate;
        ActivityResult activityResult = (ActivityResult) obj;
        Object obj2 = accountFlowDialog.loginHandlers.get(LoginProvider.PARTNER_FIRSTMEDIA);
        // Only a handler of type PartnerSignUpLauncher receives the result; a missing or
        // differently typed handler means the result is dropped without notice.
        PartnerSignUpLauncher partnerSignUpLauncher = obj2 instanceof PartnerSignUpLauncher ? (PartnerSignUpLauncher) obj2 : null;
        if (partnerSignUpLauncher != null) {
            partnerSignUpLauncher.onActivityResult(activityResult.v, activityResult.w);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        BeginSignInCallback beginSignInCallback = (BeginSignInCallback) this.delegate;
        int ignored = HiddenActivity.x;
        beginSignInCallback.invoke(obj);
    }

    @Override
    public Object apply(Object obj) {
        ResultHolder resultHolder = (ResultHolder) this.delegate;
        Boolean flag = (Boolean) obj;
        // The argument is cast to Boolean but otherwise unused, and the delegate itself is
        // returned.
        return resultHolder;
    }

    @Override
    public ContentProgress getContentProgress() {
        ExoPlayerMainVideoPlayBackController exoPlayerMainVideoPlayBackController = (ExoPlayerMainVideoPlayBackController) this.delegate;
        PlayerIMAControl playerIMAControl = exoPlayerMainVideoPlayBackController.playerControl;
        if (playerIMAControl != null) {
            long currentPositionSecond = playerIMAControl.getCurrentPositionSecond();
            long durationSecond = playerIMAControl.getDurationSecond();
            // Progress is reported only outside ads and with a positive duration. With no player
            // control, an ad on screen, a zero duration or a negative position, EMPTY is returned
            // instead. For 12 s of 300 s this yields ContentProgress(12000, 300000).
            if (!exoPlayerMainVideoPlayBackController.adDisplayed && durationSecond > 0) {
                // Seconds to milliseconds
                long positionMs = currentPositionSecond * 1000L;
                long durationMs = durationSecond * 1000L;
                if (positionMs >= 0) {
                    return new ContentProgress(positionMs, durationMs);
                }
            }
        }
        return ContentProgress.EMPTY;
    }
}
