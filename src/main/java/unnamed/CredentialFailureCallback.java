/*
 * Turns a failed digital-credential lookup into an androidx GetCredentialException and passes it
 * to the result callback through a FailureDispatchTask on the given executor. Identity-credential
 * exceptions keep their type and message. Play services API errors map status 16 to cancellation,
 * retryable codes to interruption, and all other codes to an unknown error. Every dispatch goes
 * through CancellationHelper.runUnlessCancelled with the cancellation signal.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialInterruptedException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.identitycredentials.GetCredentialException;

import java.util.concurrent.Executor;

public final class CredentialFailureCallback implements TaskFailureListener {
    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final CredentialResultCallback resultCallback;

    public CredentialFailureCallback(
            CredentialProviderGetDigitalCredentialController controller, CancellationSignal cancellationSignal,
            Executor executor, CredentialResultCallback resultCallback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.resultCallback = resultCallback;
    }

    @Override // unnamed.TaskFailureListener
    public final void onFailure(Exception exception) {
        // Identity-credential failures already carry a type string, which
        // CredentialErrors.fromMessage maps together with the message. The early return skips the
        // ApiException mapping.
        if (exception instanceof GetCredentialException) {
            CancellationHelper.runUnlessCancelled(this.cancellationSignal, new FailureDispatchTask(this.executor, this.resultCallback,
                    CredentialErrors.fromMessage(((GetCredentialException) exception).getType(), exception.getMessage())));
            return;
        }

        androidx.credentials.exceptions.GetCredentialException credentialException;
        if (exception instanceof ApiException) {
            int statusCode = ((ApiException) exception).v.v;

            // Status code 16 maps to cancellation. For example, an ApiException with code 16
            // reaches the callback as GetCredentialCancellationException carrying the original
            // message.
            if (statusCode == 16) {
                credentialException = new GetCredentialCancellationException(exception.getMessage());
            } else {
                CredentialProviderBase.Companion.getClass();
                // Codes in the shared retryable set become GetCredentialInterruptedException, and
                // they keep the exception's message.
                if (CredentialProviderBase.retryableStatusCodes.contains(statusCode)) {
                    credentialException = new GetCredentialInterruptedException(exception.getMessage());
                } else {
                    credentialException = new GetCredentialUnknownException("Get digital credential failed, failure: " + exception);
                }
            }
        } else {
            // Any other exception type is reported as unknown, and the exception's toString text
            // is included in the message.
            credentialException = new GetCredentialUnknownException("Get digital credential failed, failure: " + exception);
        }

        FailureDispatchTask failureTask = new FailureDispatchTask(
                this.executor,
                this.resultCallback,
                credentialException);

        CancellationHelper.runUnlessCancelled(this.cancellationSignal, failureTask);
    }
}
