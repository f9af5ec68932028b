package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController;

public final class CancellableRequestFunction extends AbstractLambda implements Function22 {
    public static final CancellableRequestFunction CANCEL_HANDLER = new CancellableRequestFunction(2, 0);
    public static final CancellableRequestFunction EQUALS_HANDLER = new CancellableRequestFunction(2, 1);

    public final int variant;

    public CancellableRequestFunction(int i, int variant) {
        super(i);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                CancellationSignal cancellationSignal = (CancellationSignal) p1;
                e53 cancellationSupplier = (e53) p2;
                y84.e("", cancellationSupplier);
                int marker = CancellationHelper.MARKER;
                int controllerMarker = CredentialProviderCreatePasswordController.i;
                CancellationHelper.setCancelListener(cancellationSignal, cancellationSupplier);
                return g49.a;
            }
            default:
                return y84.a(p1, p2);
        }
    }
}
