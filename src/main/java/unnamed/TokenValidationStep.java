/*
 * Acts as a work-load step that validates a player token before passing the playback status on.
 * When checking is off, or the status has no token, it passes on at once. Otherwise it runs
 * TokenValidationTask with the token and the activity, and continues only when a result arrives.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TokenValidationStep extends WorkLoadHandler {
    public final boolean checkRequired;

    public TokenValidationStep(FragmentActivity activity, ValueHolder4 valueHolder, PromoCodeDialogHelper dialogHelper, boolean checkRequired) {
        super(activity, valueHolder, dialogHelper);
        Intrinsics.checkNotNull(activity, "activity");
        this.checkRequired = checkRequired;
    }

    @Override
    public final void handle(PlaybackStatus status) {
        if (!checkRequired) {
            passToNext(status);
            return;
        }

        PlayerTokenInfo cpPlayerToken = status.playerToken;
        // A token marked present but still null counts as absent and skips validation.
        if (!cpPlayerToken.hasToken || cpPlayerToken.token == null) {
            passToNext(status);
            return;
        }
        FragmentActivity activity = fragmentActivity;
        Intrinsics.checkNotNull(activity, "context");

        TokenValidationTask validationTask = new TokenValidationTask(cpPlayerToken.token, activity);

        SingleSource observable = new SingleCreate2<>(validationTask);

        Consumer3 onSuccess = new Consumer3() {
            public final void accept(Object t) {
                // The Boolean is only null-checked, never inspected, so true and false both
                // continue the chain.
                Intrinsics.checkNotNull((Boolean) t, "<unused var>");
                passToNext(status);
            }
        };

        // Errors go to the shared ErrorHandlers.DEFAULT, which is not given the status, so this
        // step does not pass the status on after a failure.
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, ErrorHandlers.DEFAULT);

        observable.subscribe(observer);

        jobs.add(observer);
    }
}
