/*
 * Wraps the Google Play services Credentials API (Smart Lock) for sign-in. buildApiClient creates
 * the one GoogleApiClient that every other method shares, and each API call first checks that this
 * client is connected. requestCredentials fetches a saved credential asynchronously. Success is
 * routed through deliverCredential to processCredential, and failure through deliverResolution to
 * resolveResult. Each route reports to an OnAccountRequestedCallback. saveCredential stores an id
 * and password pair, and may start a system resolution screen when the save needs user
 * confirmation.
 */
package com.zentevia.asiaplay.helper;

import android.app.Activity;
import android.content.IntentSender;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class SmartLockSignIn {
    /**
     * Shared client used by every call. It stays null until buildApiClient succeeds, and
     * isClientConnected treats null as not connected.
     */
    public GoogleApiClient apiClient;

    /**
     * Receives the outcome of a credential request. resolveResult calls exactly one of
     * onResolutionRequired and onRequestFailed, and processCredential calls onAccountReceived.
     */
    public interface OnAccountRequestedCallback {
        public void onResolutionRequired();

        public void onRequestFailed();

        public void onAccountReceived(Credential credential);
    }

    public interface OnCredentialLoginResultCallback {
        public void onLoginResult(boolean loginSuccess);
    }

    /**
     * Does nothing when the client is absent or disconnected, and any exception from the API call
     * is swallowed.
     */
    public void disableAutoSignIn() {
        if (!isClientConnected()) {
            return;
        }

        try {
            Auth.CredentialsApi.disableAutoSignIn(apiClient);
        } catch (Exception e) {
        }
    }

    public boolean isClientConnected() {
        return (apiClient != null) && apiClient.isConnected();
    }

    /**
     * The client is auto-managed by the activity's lifecycle, so the caller does not connect or
     * disconnect it by hand. If building throws, the exception is swallowed and the previous
     * apiClient value, possibly null, is returned.
     */
    public GoogleApiClient buildApiClient(FragmentActivity activity, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        try {
            apiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(connectionCallbacks)
                    .enableAutoManage(activity, failedListener)
                    .addApi(Auth.CREDENTIALS_API)
                    .build();
        } catch (Exception e) {
        }

        return apiClient;
    }

    /**
     * Hands the credential to callback.onAccountReceived when a callback is given. The account
     * type, id and password reads have no effect on the outcome.
     */
    public final void processCredential(Credential credential, boolean isExplicitLoginSessionActive, final OnAccountRequestedCallback callback) {
        final String accountType = credential.getAccountType();
        credential.getId();
        credential.getPassword();

        if (callback != null) {
            callback.onAccountReceived(credential);
        }

        if (accountType != null) {
            accountType.equals(IdentityProviders.GOOGLE);
        }
    }

    public void deleteCredential(Credential credential) {
        if (!isClientConnected()) {
            return;
        }

        try {
            Auth.CredentialsApi.delete(apiClient, credential);
        } catch (Exception e) {

        }
    }

    /**
     * If the client is not connected, this returns without calling the callback, so the caller
     * gets no failure notice. Password-based credentials are allowed in the request.
     */
    public void requestCredentials(final Activity activity, final OnAccountRequestedCallback callback) {

        if (!isClientConnected()) {
            return;
        }

        CredentialRequest request = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();
        PendingResult<CredentialRequestResult> pendingResult =
                Auth.CredentialsApi.request(apiClient, request);
        pendingResult.setResultCallback(
                new ResultCallback<CredentialRequestResult>() {
                    @Override
                    public void onResult(CredentialRequestResult credentialRequestResult) {
                        // A null result or null status is dropped silently, and again the callback
                        // is not called.
                        if (credentialRequestResult == null) {
                            return;
                        }

                        Status status = credentialRequestResult.getStatus();
                        if (status == null) {
                            return;
                        }

                        // On success the credential is delivered with the explicit-session flag
                        // set to false. On any other status the code goes to resolveResult, which
                        // decides whether a picker can be shown.
                        if (status.isSuccess()) {
                            deliverCredential(SmartLockSignIn.this, credentialRequestResult.getCredential(), false, callback);
                        } else {
                            deliverResolution(SmartLockSignIn.this, activity, credentialRequestResult.getStatus(), callback);
                        }
                    }
                });
    }

    /**
     * Only RESOLUTION_REQUIRED starts the credential picker. The activity's onActivityResult must
     * therefore look for request code 4097. Any other status code, or a failed intent send, ends
     * in onRequestFailed.
     */
    public final void resolveResult(Activity activity, Status status, OnAccountRequestedCallback callback) {
        boolean canResolve = false;
        CPLog.log("SmartLockSignIn", "resolveResult ." + status);
        if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            try {
                // 4097 is the request code for the credential picker result
                status.startResolutionForResult(activity, 4097);
                canResolve = true;
            } catch (IntentSender.SendIntentException e) {
                CPLog.error("SmartLockSignIn", "STATUS: Failed to sendTrackEvent resolution.", e);
            }
        } else {
            CPLog.log("SmartLockSignIn", "STATUS: Unsuccessful credential request.");
        }

        // canResolve is true only when startResolutionForResult returned without throwing, so the
        // two callbacks exclude each other.
        if (callback != null) {
            if (canResolve) {
                callback.onResolutionRequired();
            } else {
                callback.onRequestFailed();
            }
        }
    }

    /**
     * Static forwarders used by the anonymous result callback in requestCredentials; each one just
     * calls the matching instance method on signIn.
     */
    public static void deliverCredential(SmartLockSignIn signIn, Credential credential, boolean isExplicitLoginSessionActive, final OnAccountRequestedCallback callback) {
        signIn.processCredential(credential, isExplicitLoginSessionActive, callback);
    }

    public static void deliverResolution(SmartLockSignIn signIn, Activity activity, Status status, OnAccountRequestedCallback callback) {
        signIn.resolveResult(activity, status, callback);
    }

    /**
     * Saves id and password as a credential. The caller's requestCode is used only when the save
     * needs a resolution screen, and the activity receives the result under that code. A
     * successful save, or a failure with no resolution, is only logged.
     */
    public void saveCredential(final Activity activity, String id, String password, final int requestCode) {
        if (!isClientConnected()) {
            return;
        }

        Credential credential = new Credential.Builder(id)
                .setPassword(password)
                .build();

        PendingResult<Status> pendingResult = Auth.CredentialsApi.save(apiClient, credential);
        pendingResult.setResultCallback(new ResultCallback<Result>() {
            @Override
            public void onResult(Result result) {
                Status status = result.getStatus();
                CPLog.log("SmartLockSignIn", "saveCredential onResult " + status);
                CPLog.log("SmartLockSignIn", "saveCredential onResults isSuccess" + status.isSuccess());
                if (!status.isSuccess()) {
                    CPLog.log("SmartLockSignIn", "saveCredential onResult " + status.hasResolution());

                    // Try to resolve the save request.
                    if (status.hasResolution()) {
                        try {
                            // The resolution is launched only while the activity is still alive,
                            // because the callback may arrive after the activity has been
                            // destroyed.
                            if (!CommonUtils.isActivityDestroyed(activity)) {
                                CPLog.log("SmartLockSignIn", "saveCredential pass Request ");
                                status.startResolutionForResult(activity, requestCode);
                            } else {
                                CPLog.log("SmartLockSignIn", "saveCredential onResult Activity not exist ");
                            }
                        } catch (IntentSender.SendIntentException e) {
                            // Could not resolve the request
                        }
                    }
                }
            }
        });
    }
}
