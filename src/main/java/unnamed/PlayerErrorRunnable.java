package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplay.activity.PlayerPageUtils;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorCode;

/**
 * Shows the player error dialog for one error code and logs an ErrorOccurred event; p010 also
 * tears down the player.
 */
public final class PlayerErrorRunnable implements Runnable {
    public final PlayerActivity activity;
    public final String errorCode;

    public PlayerErrorRunnable(PlayerActivity playerActivity, String str) {
        this.activity = playerActivity;
        this.errorCode = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        String string;
        boolean z;
        PlayerActivity activity = this.activity;
        String str = this.errorCode;
        // Null or empty code does nothing, not even dismissing the loading indicator.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Loading is dismissed before the finishing check, so it is cleared even when no dialog
        // can be shown.
        activity.dismissLoading();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PlayerErrorCloseClickListener playerDialogClickListener2 = new PlayerErrorCloseClickListener(activity);
        AlertDialog.Builder aVar = new ActivityAlertDialogBuilder((Context) activity);
        // Two steps: code string to index, then index to message. Unlisted codes get -1 and fall
        // to the default branch.
        switch (str) {
            case "p002":
                i = 6;
                break;
            case "p003":
                i = 7;
                break;
            case "p004":
                i = 8;
                break;
            case "p006":
                i = 9;
                break;
            case "p007":
                i = 10;
                break;
            case "p008":
                i = 11;
                break;
            case "p009":
                i = 12;
                break;
            case "p010":
                i = 13;
                break;
            case "network-api-0001":
                i = 2;
                break;
            case "network-api-0002":
                i = 3;
                break;
            case "network-api-0003":
                i = 4;
                break;
            case "network-api-0004":
                i = 5;
                break;
            case "network-asset-0001":
                i = 18;
                break;
            case "network-asset-0002":
                i = 19;
                break;
            case "network-drmasset-0001":
                i = 0;
                break;
            case "network-drmasset-0002":
                i = 1;
                break;
            case "rendering-asset-0001":
                i = 16;
                break;
            case "rendering-asset-0002":
                i = 17;
                break;
            case "rendering-drm-0001":
                i = 14;
                break;
            case "rendering-drm-0002":
                i = 15;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 14:
            case 15:
                // DRM and some API failures: contact-us text with the code inserted, plus a Done
                // button.
                string = PlayerPageUtils.appendErrorCode(activity.getString(R.string.watcherrormsg_contacus), str);
                aVar.setMessage(string);
                aVar = aVar.setPositiveButton(R.string.word_button_done, playerDialogClickListener2);
                z = true;
                break;
            case 2:
            case 3:
            case 18:
            case 19:
                string = PlayerPageUtils.appendErrorCode(activity.getString(R.string.watcherrormsg_checkbyself), str);
                aVar.setMessage(string);
                aVar = aVar.setPositiveButton(R.string.word_button_done, playerDialogClickListener2);
                z = true;
                break;
            // p002 only sets the analytics text; no message or button is put on the builder.
            case 6:
                string = activity.getString(R.string.play_warning_subtitle_error);
                z = false;
                break;
            case 7:
                string = activity.getString(R.string.play_warning_territory_error);
                aVar.setMessage(R.string.play_warning_territory_error);
                aVar = aVar.setPositiveButton(R.string.word_button_done, playerDialogClickListener2);
                z = true;
                break;
            case 8:
                string = activity.getString(R.string.play_warning_network_error);
                aVar.setMessage(R.string.play_warning_network_error);
                aVar = aVar.setPositiveButton(R.string.word_button_done, playerDialogClickListener2);
                z = true;
                break;
            // p006 to p009 likewise set no message or button; the code appears only in the logged
            // text.
            case 9:
            case 10:
            case 11:
            case 12:
                string = activity.getString(R.string.play_warning_other_error, str);
                z = false;
                break;
            // p010, lost play token; the player is also stopped and released below.
            case 13:
                string = activity.getString(R.string.Player_playtoken_lost);
                aVar.setMessage(R.string.Player_playtoken_lost);
                aVar = aVar.setPositiveButton(R.string.word_button_done, playerDialogClickListener2);
                z = true;
                break;
            case 16:
            case 17:
                string = PlayerPageUtils.appendErrorCode(activity.getString(R.string.watcherrormsg_reinstall), str);
                aVar.setMessage(string);
                aVar = aVar.setPositiveButton(R.string.word_button_done, playerDialogClickListener2);
                z = true;
                break;
            // The logged text omits the code, but the dialog message includes it.
            default:
                string = activity.getString(R.string.play_warning_other_error);
                aVar.setMessage(activity.getString(R.string.play_warning_other_error, str));
                aVar = aVar.setPositiveButton(R.string.word_button_done, playerDialogClickListener2);
                z = true;
                break;
        }
        // The event is sent before the dialog is built, and the item id is added only when a
        // program is loaded.
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        GenericProgramModel genericProgramModel = activity.currentProgram;
        if (genericProgramModel != null) {
            eventBundleBuilder.setItemId(genericProgramModel.id);
        }
        eventBundleBuilder.bundle.putString("error_message", string);
        eventBundleBuilder.sendEvent(activity, "ErrorOccurred");
        // Only entries that set a Done button also get the cancel listener, so cancelling behaves
        // like Done.
        if (z) {
            aVar.setOnCancelListener(new DialogCancelListener(playerDialogClickListener2));
        }
        // Exceptions from show() are ignored so the p010 teardown below still runs.
        try {
            aVar.show();
        } catch (Exception unused) {
        }
        // Needs a live playerWrapper; pause, stop, then release, in that order.
        if (activity.playerWrapper == null || !PlayerErrorCode.equals("p010", str)) {
            return;
        }
        activity.pausePlayback();
        activity.playerWrapper.player.stop();
        activity.playerWrapper.release();
    }
}
