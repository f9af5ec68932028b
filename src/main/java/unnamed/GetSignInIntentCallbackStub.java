/*
 * Keeps the given zp8 callback in a public field and hands a fixed interface descriptor string to
 * the dv9 superclass constructor.
 */
package unnamed;

public final class GetSignInIntentCallbackStub extends dv9 {
    public final zp8 callback;

    public GetSignInIntentCallbackStub(zp8 callback) {
        super("com.google.android.gms.auth.api.identity.internal.IGetSignInIntentCallback");
        this.callback = callback;
    }
}
