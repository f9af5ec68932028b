/*
 * Bridges an hm2 dialog to an activity result contract. a turns the input into an app call through
 * the dialog and returns its intent. c passes dialog.d_3, the result code and the intent to the
 * optional CallbackManager, then wraps the same three values in ActivityResultParameters.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;

public final class FacebookResultContract extends z8 {
    public final hm2<Object, Object> contract;
    public final Object defaultValue = hm2.f;
    public final CallbackManager callbackManager;

    public FacebookResultContract(hm2 dialog, CallbackManager callbackManager) {
        this.contract = dialog;
        this.callbackManager = callbackManager;
    }

    @Override
    public final Intent a(Object obj, Context context) {
        hm2<Object, Object> dialog = this.contract;
        ig appCall = dialog.a(obj);
        Intent intent = appCall.c();
        // Without an intent, the input is rejected with FacebookException; d() on the app call
        // runs only on the success path.
        if (intent != null) {
            appCall.d();
            return intent;
        }
        throw new FacebookException("Content " + obj + " is not supported");
    }

    @Override
    public final Object c(int i, Intent intent) {
        hm2<Object, Object> dialog = this.contract;
        CallbackManager callbackManager = this.callbackManager;
        if (callbackManager != null) {
            callbackManager.onActivityResult(dialog.d_3, i, intent);
        }
        return new CallbackManager.ActivityResultParameters(dialog.d_3, i, intent);
    }
}
