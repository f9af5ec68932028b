/*
 * Zero-argument lambda whose b() takes the BarcodeWriterBase held by the client, reads a
 * certificate list from the certificate source and returns resolveList applied to a value taken
 * from the address and that list. Any throwable, checked or not, leaves b() unchanged through
 * rethrow.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CertificateVerifierLambda extends Lambda implements Function0 {
    public final xk0 client;
    public final as3 certificateSource;
    public final ha address;

    public CertificateVerifierLambda(xk0 client, as3 certificateSource, ha address) {
        super(0);
        this.client = client;
        this.certificateSource = certificateSource;
        this.address = address;
    }

    @Override
    public final Object b() {
        try {
            BarcodeWriterBase barcodeWriterBase = this.client.b;
            // Throws NullPointerException when the client holds none; the catch below rethrows it
            // as is.
            Intrinsics.checkNotNull(barcodeWriterBase);
            List<Certificate> certificates = this.certificateSource.a();
            return barcodeWriterBase.resolveList(this.address.h.d, certificates);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
