/*
 * Binder stub that registers under the app-set-id callback interface descriptor and keeps the
 * given holder in callback.
 */
package unnamed;

public final class AppSetIdCallbackStub extends BaseBinderStub {
    public final AppSetIdResultHolder callback;

    public AppSetIdCallbackStub(AppSetIdResultHolder appSetIdTransmitter) {
        this.callback = appSetIdTransmitter;
        this.attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }
}
