/*
 * Adapts several callback interfaces onto one stored target, and the type number chooses both how
 * results are handled and what the target must be. Type 0 feeds a ProgramListCallback from a
 * GraphQL list query. Type 3 updates a SafeLiveData. Every other type resumes a
 * SuspendContinuation with a boolean. The two accept methods ignore type: one sends a credential
 * request through a remote client, and the other passes a throwable on to a Callback.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.os.RemoteException;

import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection;
import com.google.android.gms.identitycredentials.GetCredentialRequest;

public final class MultiCallback implements GqlRequestCallback, RemoteBiConsumer, Consumer3 {
    /**
     * Fixed at construction, and the type must match the target; for example, type 3 with a target
     * that is not a SafeLiveData throws ClassCastException on the first result.
     */
    public final int type;
    public Object target;

    public MultiCallback() {
        this.type = 1;
    }

    @Override
    public void accept(Object obj, Object obj2) throws RemoteException {
        // The target must hold the GetCredentialRequest, and the completion source reaches the
        // service inside a GetCredentialCallback.
        GetCredentialRequest getCredentialRequest = (GetCredentialRequest) this.target;
        RemoteClient client = (CredentialRemoteClient) obj;
        CompletionSource completionSource = (CompletionSource) obj2;
        GetCredentialCallback getCredentialCallback = new GetCredentialCallback(completionSource);
        ((CredentialService) client.getService()).getCredentials(getCredentialCallback, getCredentialRequest);
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Callback callback = (Callback) this.target;
        if (callback != null) {
            callback.onError(throwable);
        }
    }

    @Override
    public void onError(Throwable throwable, GqlBaseErrors gqlBaseErrors) {
        switch (this.type) {
            case 0: {
                ApiCallback apiCallback = (ProgramListCallback) this.target;
                // Only HTTP errors that come with GraphQL errors are forwarded, with the
                // exception's status and code and a null response; anything else is dropped.
                if (apiCallback != null && (throwable instanceof CPHttpException) && gqlBaseErrors != null) {
                    CPHttpException httpException = (CPHttpException) throwable;
                    apiCallback.onFailure(httpException.statusCode, null, httpException.code, throwable);
                }
                return;
            }
            case 3: {
                SafeLiveData safeLiveData = (SafeLiveData) this.target;
                // Failure republishes the current value unchanged.
                safeLiveData.update((Boolean) safeLiveData.getValue());
                return;
            }
            default:
                ((SuspendContinuation) this.target).resumeWith(Boolean.FALSE);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.type) {
            case 0: {
                GqlMyListConnection gqlMyListConnection = (GqlMyListConnection) obj;
                if (gqlMyListConnection != null) {
                    ApiCallback apiCallback = (ProgramListCallback) this.target;
                    if (apiCallback != null) {
                        apiCallback.onSuccess(GenericModelUtils.transferModelList(gqlMyListConnection.records));
                    }
                }
                return;
            }
            case 3: {
                Boolean bool = (Boolean) obj;
                SafeLiveData safeLiveData = (SafeLiveData) this.target;
                // true sets the value to false; false or null republishes the current value.
                if (bool != null && bool.booleanValue()) {
                    safeLiveData.update(Boolean.FALSE);
                } else {
                    safeLiveData.update((Boolean) safeLiveData.getValue());
                }
                return;
            }
            default: {
                Boolean bool = (Boolean) obj;
                // A null result resumes with false.
                boolean booleanValue = bool != null ? bool.booleanValue() : false;
                ((SuspendContinuation) this.target).resumeWith(Boolean.valueOf(booleanValue));
                return;
            }
        }
    }

    public MultiCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
