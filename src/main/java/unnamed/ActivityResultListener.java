/*
 * Stores a request code; each activity result forwards that code and the result intent to
 * ResultDispatcher.dispatch with a new DispatchCallback, and the int argument is not passed on.
 */
package unnamed;

import android.content.Intent;

public final class ActivityResultListener implements ResultCallbackManager.Callback {
    public final int requestCode;

    public ActivityResultListener(int i) {
        this.requestCode = i;
    }

    @Override // unnamed.ResultCallbackManager.Callback
    public final boolean onActivityResult(int i, Intent intent) {
        return ResultDispatcher.dispatch(this.requestCode, intent, new DispatchCallback(null));
    }
}
