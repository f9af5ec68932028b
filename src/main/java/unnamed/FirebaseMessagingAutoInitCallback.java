/*
 * On any result, checks the wrapped FirebaseMessaging.a through b(), and only when it returns true
 * calls i() on that object's enclosing FirebaseMessaging instance.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingAutoInitCallback implements ResultCallback {
    public final FirebaseMessaging.a callback;

    public FirebaseMessagingAutoInitCallback(FirebaseMessaging.a callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(LoadResult2 result) {
        FirebaseMessaging.a callback = this.callback;
        if (callback.b()) {
            FirebaseMessaging messaging = callback.this$0;
            com.google.firebase.messaging.a staticInstance = FirebaseMessaging.l;
            messaging.i();
        }
    }
}
