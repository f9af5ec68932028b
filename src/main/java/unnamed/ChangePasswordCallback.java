/*
 * Bridges a change-password request callback into a suspended coroutine. It resumes with Unit on
 * success, or with a ChangePasswordApiException that carries the status and the response's code.
 */
package unnamed;

import com.zentevia.asiaplay.repository.ChangePasswordApiException;

import org.json.JSONObject;
import kotlin.Unit;

public final class ChangePasswordCallback extends BarcodeWriterBase {

    public final CancellableContinuation continuation;

    public ChangePasswordCallback(CancellableContinuation continuation) {
        super(14);
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(int i, JSONObject jSONObject, String str, Throwable th) {
        String optString;
        // The code comes from the response's code field; a null body gives an empty code.
        if (jSONObject == null || (optString = jSONObject.optString("code")) == null) {
            optString = "";
        }
        CancellableContinuation continuation = this.continuation;
        // The continuation is resumed only while it is still active, so a cancelled or already
        // resumed call is left alone.
        if (continuation.isActive()) {
            continuation.resumeWith(new Result3<>(ResultKt.failure(new ChangePasswordApiException(i, optString))));
        }
    }

    @Override
    public final void onSuccess(Object o) {
        CancellableContinuation continuation = this.continuation;
        if (continuation.isActive()) {
            Unit unit = Unit.INSTANCE;
            continuation.resumeWith(new Result3<>(unit));
        }
    }
}
