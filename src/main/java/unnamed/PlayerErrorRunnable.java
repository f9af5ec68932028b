/*
 * Shows the player's error dialog for one error code and logs an ErrorOccurred analytics event. A
 * first switch maps the code to a slot number, and a second switch picks the message for that slot
 * and decides whether the dialog gets a Done button wired to PlayerErrorCloseClickListener. Codes
 * that are not listed map to -1 and get a generic message with the code. After the dialog is
 * shown, code p010 also pauses, stops and releases the activity's player.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplay.activity.PlayerPageUtils;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorCode;

public final class PlayerErrorRunnable implements Runnable {
    public final PlayerActivity activity;
    public final String errorCode;

    public PlayerErrorRunnable(PlayerActivity playerActivity, String errorCode) {
        this.activity = playerActivity;
        this.errorCode = errorCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int messageIndex;
        String errorMessage;
        boolean hasDoneButton;
        PlayerActivity activity = this.activity;
        String errorCode = this.errorCode;
        // A null or empty code does nothing at all: no loading dismissal, no dialog and no event.
        if (TextUtils.isEmpty(errorCode)) {
            return;
        }
        // Loading is dismissed before the finishing check, so the loading indicator is hidden even
        // when no dialog can be shown.
        activity.dismissLoading();
        // Returning here also skips the analytics event and the p010 teardown.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // One listener serves both the Done button and, through DialogCancelListener, the dialog's
        // cancel.
        PlayerErrorCloseClickListener closeListener = new PlayerErrorCloseClickListener(activity);
        AlertDialog.Builder builder = new ActivityAlertDialogBuilder((Context) activity);
        // Maps each known code to a slot number, and the next switch groups the slots by message.
        // For example, network-api-0003 gives slot 4, which shares the contact-us message with the
        // DRM-asset and rendering-drm codes.
        switch (errorCode) {
            case "p002":
                messageIndex = 6;
                break;
            case "p003":
                messageIndex = 7;
                break;
            case "p004":
                messageIndex = 8;
                break;
            case "p006":
                messageIndex = 9;
                break;
            case "p007":
                messageIndex = 10;
                break;
            case "p008":
                messageIndex = 11;
                break;
            case "p009":
                messageIndex = 12;
                break;
            case "p010":
                messageIndex = 13;
                break;
            case "network-api-0001":
                messageIndex = 2;
                break;
            case "network-api-0002":
                messageIndex = 3;
                break;
            case "network-api-0003":
                messageIndex = 4;
                break;
            case "network-api-0004":
                messageIndex = 5;
                break;
            case "network-asset-0001":
                messageIndex = 18;
                break;
            case "network-asset-0002":
                messageIndex = 19;
                break;
            case "network-drmasset-0001":
                messageIndex = 0;
                break;
            case "network-drmasset-0002":
                messageIndex = 1;
                break;
            case "rendering-asset-0001":
                messageIndex = 16;
                break;
            case "rendering-asset-0002":
                messageIndex = 17;
                break;
            case "rendering-drm-0001":
                messageIndex = 14;
                break;
            case "rendering-drm-0002":
                messageIndex = 15;
                break;
            default:
                messageIndex = -1;
                break;
        }
        switch (messageIndex) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 14:
            case 15:
                // The error code is appended to the contact-us text so the user can see it, and
                // Done goes to the close listener.
                errorMessage = PlayerPageUtils.appendErrorCode(activity.getString(R.string.watcherrormsg_contacus), errorCode);
                builder.setMessage(errorMessage);
                builder = builder.setPositiveButton(R.string.word_button_done, closeListener);
                hasDoneButton = true;
                break;
            case 2:
            case 3:
            case 18:
            case 19:
                errorMessage = PlayerPageUtils.appendErrorCode(activity.getString(R.string.watcherrormsg_checkbyself), errorCode);
                builder.setMessage(errorMessage);
                builder = builder.setPositiveButton(R.string.word_button_done, closeListener);
                hasDoneButton = true;
                break;
            case 6:
                // For p002 nothing is set on the builder. This text only reaches the analytics
                // event, and no cancel listener is added.
                errorMessage = activity.getString(R.string.play_warning_subtitle_error);
                hasDoneButton = false;
                break;
            case 7:
                errorMessage = activity.getString(R.string.play_warning_territory_error);
                builder.setMessage(R.string.play_warning_territory_error);
                builder = builder.setPositiveButton(R.string.word_button_done, closeListener);
                hasDoneButton = true;
                break;
            case 8:
                errorMessage = activity.getString(R.string.play_warning_network_error);
                builder.setMessage(R.string.play_warning_network_error);
                builder = builder.setPositiveButton(R.string.word_button_done, closeListener);
                hasDoneButton = true;
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                // Slots 9 to 12 (p006 to p009) put the code into the generic warning, but only for
                // the event. Like p002, they add nothing to the dialog.
                errorMessage = activity.getString(R.string.play_warning_other_error, errorCode);
                hasDoneButton = false;
                break;
            case 13:
                errorMessage = activity.getString(R.string.Player_playtoken_lost);
                builder.setMessage(R.string.Player_playtoken_lost);
                builder = builder.setPositiveButton(R.string.word_button_done, closeListener);
                hasDoneButton = true;
                break;
            case 16:
            case 17:
                errorMessage = PlayerPageUtils.appendErrorCode(activity.getString(R.string.watcherrormsg_reinstall), errorCode);
                builder.setMessage(errorMessage);
                builder = builder.setPositiveButton(R.string.word_button_done, closeListener);
                hasDoneButton = true;
                break;
            default:
                // For unknown codes the event gets the generic string without the code, while the
                // dialog shows it formatted with the code.
                errorMessage = activity.getString(R.string.play_warning_other_error);
                builder.setMessage(activity.getString(R.string.play_warning_other_error, errorCode));
                builder = builder.setPositiveButton(R.string.word_button_done, closeListener);
                hasDoneButton = true;
                break;
        }
        // The event carries the current program's id when one is set, and the chosen text under
        // error_message.
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        GenericProgramModel genericProgramModel = activity.currentProgram;
        if (genericProgramModel != null) {
            eventBundleBuilder.setItemId(genericProgramModel.id);
        }
        eventBundleBuilder.bundle.putString("error_message", errorMessage);
        eventBundleBuilder.sendEvent(activity, "ErrorOccurred");
        // Cancel handling is added only when there is a Done button, so cancelling with back or an
        // outside tap runs the same close listener.
        if (hasDoneButton) {
            builder.setOnCancelListener(new DialogCancelListener(closeListener));
        }
        // Exceptions from show() are ignored so the p010 teardown below still runs.
        try {
            builder.show();
        } catch (Exception unused) {
        }
        // Only p010, whose dialog text is Player_playtoken_lost, goes on to tear down playback,
        // and only when a player wrapper exists.
        if (activity.playerWrapper == null || !PlayerErrorCode.equals("p010", errorCode)) {
            return;
        }
        // Playback is paused first, then the inner player is stopped, then the wrapper is
        // released.
        activity.pausePlayback();
        activity.playerWrapper.player.stop();
        activity.playerWrapper.release();
    }
}
