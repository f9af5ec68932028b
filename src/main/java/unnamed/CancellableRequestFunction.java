/*
 * A two-argument function whose behavior is chosen by variant, with one shared instance for each.
 * Variant 0 attaches a cancel listener to a CancellationSignal using the given Function0 and
 * returns Unit. Any other variant returns Intrinsics.areEqual of the two arguments.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class CancellableRequestFunction extends AbstractLambda implements Function2 {
    public static final CancellableRequestFunction CANCEL_HANDLER = new CancellableRequestFunction(2, 0);
    public static final CancellableRequestFunction EQUALS_HANDLER = new CancellableRequestFunction(2, 1);

    public final int variant;

    /**
     * The first argument goes to the superclass; both shared instances pass 2. The variant alone
     * picks the branch in invoke.
     */
    public CancellableRequestFunction(int i, int variant) {
        super(i);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                CancellationSignal cancellationSignal = (CancellationSignal) p1;
                Function0 cancellationSupplier = (Function0) p2;
                // A null supplier throws here, before any listener is attached to the signal.
                Intrinsics.checkNotNullParameter(cancellationSupplier, "");
                int marker = CancellationHelper.MARKER;
                int controllerMarker = CredentialProviderCreatePasswordController.i;
                CancellationHelper.setCancelListener(cancellationSignal, cancellationSupplier);
                return Unit.INSTANCE;
            }
            default:
                // areEqual is null-aware: two nulls compare equal, and otherwise the first
                // argument's equals decides.
                return Intrinsics.areEqual(p1, p2);
        }
    }
}
