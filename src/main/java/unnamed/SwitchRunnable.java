/*
 * Runs one of three unrelated actions, selected by type, on two untyped arguments stored at
 * construction. The casts in each branch fix what first and second must hold for that type.
 */
package unnamed;

import com.facebook.FacebookButtonBase;
import com.facebook.login.widget.LoginButton;

import java.util.Map;

public final class SwitchRunnable implements Runnable {
    public final Object first;
    public final int type;
    public final Object second;

    public SwitchRunnable(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int switchConstant = type;
        Object secondObject = second;
        Object firstObject = first;
        switch (switchConstant) {
            case 0: {
                Map.Entry entry = (Map.Entry) firstObject;
                // Type 0: first must be an entry whose key is a ResultCallback7, and the
                // LoadResult2 in second is handed to it.
                LoadResult2 result = (LoadResult2) secondObject;
                ((ResultCallback7) entry.getKey()).onResult(result);
                return;
            }
            case 1: {
                String appId = (String) firstObject;
                FacebookButtonBase button = (LoginButton) secondObject;
                int loginButtonFlag = LoginButton.T;
                // Type 1 queries settings for the app id in first and then switches to the button
                // activity's UI thread, passing the settings along in UiRunnable.
                AppSettings settings = SdkSettingsProvider.query(appId, false);
                button.getActivity().runOnUiThread(new UiRunnable(button, 1, settings));
                return;
            }
            default:
                // Any type other than 0 or 1 reports an interrupt with NOT_AVAILABLE_RESOURCE for
                // the handler and status in first and second.
                WorkLoadHandler.notifyInterrupt((PlayScenarioHandler) firstObject, (PlaybackStatus) secondObject, InterruptType.NOT_AVAILABLE_RESOURCE, null, null, 8);
                return;
        }
    }
}
