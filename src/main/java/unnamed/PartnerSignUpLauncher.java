/*
 * Runs the partner web sign-up as a suspending call. launch parks a cancellable continuation in
 * pendingContinuation and starts the sign-up activity through registeredLauncher, and
 * onActivityResult later resumes that continuation with the outcome. registeredLauncher must be
 * assigned before launch, and pendingContinuation is state shared between the two calls.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.SignUpPartnerWebActivity;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PartnerSignUpLauncher implements SignUpLauncher {
    public ActivityResultLauncher registeredLauncher;
    public CancellableContinuation<? super LoginState> pendingContinuation;
    public final SignUpArgs launchArgs;

    public PartnerSignUpLauncher(SignUpArgs signUpArgs) {
        this.launchArgs = signUpArgs;
    }

    @Override
    public final Object launch(FragmentActivity fragmentActivity, Continuation<? super LoginState> continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, CoroutineUtils.intercepted(continuation));
        cancellableContinuation.initCancellability();
        this.pendingContinuation = cancellableContinuation;
        ActivityResultLauncher activityResultLauncher = this.registeredLauncher;
        SignUpArgs signUpArgs = this.launchArgs;
        // Without a registered launcher, the continuation is resumed at once with a
        // SocialSignInFailed error, so the caller gets the error and no activity starts.
        if (activityResultLauncher == null) {
            int i = CPLog.LOG_LEVEL;
            cancellableContinuation.resumeWith(new LoginState.Error(new AuthFailure.SocialSignInFailed(signUpArgs.partner.getProvider(), "partnerLauncher not registered")));
        } else {
            Intent intent = new Intent(fragmentActivity, SignUpPartnerWebActivity.class);
            intent.putExtra("ARG_TARGET_URL", signUpArgs.targetUrl);
            intent.putExtra("ARG_ANIMATION", 1);
            intent.putExtra("ARG_PROGRAM_ID", signUpArgs.programId);
            // Cancelling the caller clears pendingContinuation, so onActivityResult ignores a
            // result that arrives afterwards.
            cancellableContinuation.invokeOnCancellation(new Callback() {
                @Override
                public final Object execute(Object obj) {
                    PartnerSignUpLauncher.this.pendingContinuation = null;
                    return Unit.INSTANCE;
                }
            });
            activityResultLauncher.launch(intent);
        }
        Object result = cancellableContinuation.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public final void onActivityResult(int i, Intent intent) {
        CancellableContinuation<? super LoginState> cancellableContinuation = this.pendingContinuation;
        // Each continuation is resumed at most once: the field is cleared before resuming, so a
        // duplicate or late result returns early.
        if (cancellableContinuation == null) {
            return;
        }
        this.pendingContinuation = null;
        // -1 is Activity.RESULT_OK; any other result code resumes with Cancelled.
        if (i != -1) {
            int i2 = CPLog.LOG_LEVEL;
            cancellableContinuation.resumeWith(LoginState.Cancelled.INSTANCE);
            return;
        }
        String stringExtra = intent != null ? intent.getStringExtra("EXTRA_DEVICE_CODE") : null;
        // A null intent, or a null or empty EXTRA_DEVICE_CODE, is reported as an "empty device
        // code" failure instead of a success.
        if (stringExtra != null && stringExtra.length() != 0) {
            int i3 = CPLog.LOG_LEVEL;
            cancellableContinuation.resumeWith(new LoginState.Success(stringExtra));
        } else {
            int i4 = CPLog.LOG_LEVEL;
            cancellableContinuation.resumeWith(new LoginState.Error(new AuthFailure.SocialSignInFailed(this.launchArgs.partner.getProvider(), "empty device code")));
        }
    }
}
