/*
 * Acts as one step in a playback work-load chain and fetches a play token when one is required.
 * handle passes the status on unchanged when there is no play scenario or no token is needed.
 * Otherwise it shows a dialog, runs PlayTokenLoader on the background scheduler, and pairs the
 * result with a scheduler built on the main executor. An API error or a play is stored on the
 * status before passing on, while a thrown error interrupts the chain as UNKNOWN_ERROR.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.MyPlay;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;

import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.utils.MainExecutor;

public final class PlayTokenRequestStep extends WorkLoadHandler {
    public PlayTokenRequestStep(FragmentActivity fragmentActivity, ValueHolder4 valueHolder4, PromoCodeDialogHelper promoCodeDialogHelper) {
        super(fragmentActivity, valueHolder4, promoCodeDialogHelper);
    }

    @Override
    public final void handle(final PlaybackStatus status) {
        GenericPlayScenarioOutput genericPlayScenarioOutput = status.playScenarioOutput;
        if (genericPlayScenarioOutput == null) {
            passToNext(status);
            return;
        }
        boolean isPreview = genericPlayScenarioOutput.preview;
        if (status.shouldRequestPlayToken()) {
            // Clears any API error already on the status, so only this request's outcome reaches
            // the next step.
            status.apiError = null;
            // The dialog appears before the asynchronous request is subscribed.
            showDialog();
            PlayTokenLoader playTokenLoader = new PlayTokenLoader(status, isPreview);
            // subscribeOn moves the loader's work to the background scheduler; Source2 then pairs
            // the stream with an ExecutorScheduler on MainExecutor.
            SubscribedSingle playTokenSingle = new SingleCreate2<>(playTokenLoader).subscribeOn(SchedulerProvider.BACKGROUND);

            Executor mainExecutor = MainExecutor.getMainExecutor();
            ExecutorScheduler singleSubscribeOnMainThread = new ExecutorScheduler(mainExecutor);
            SingleSource playTokenObservable = new Source2<>(playTokenSingle, singleSubscribeOnMainThread);

            Consumer3 onSuccess = new Consumer3() {
                public final void accept(Object t) {
                    PlayTokenResult playTokenResult = (PlayTokenResult) t;
                    Intrinsics.checkNotNull(playTokenResult, "playTokenResponse");
                    APIError apiError = playTokenResult.apiError;
                    PlayTokenRequestStep playTokenRequestStep = PlayTokenRequestStep.this;
                    PlaybackStatus status2 = status;
                    // An API error takes precedence: it is stored and the chain continues, and
                    // throwable and play are not looked at in that case.
                    if (apiError != null) {
                        status2.apiError = apiError;
                        playTokenRequestStep.passToNext(status2);
                    } else {
                        Throwable th = playTokenResult.throwable;
                        if (th != null) {
                            // A throwable carried inside the result interrupts the chain the same
                            // way as an error from the stream itself.
                            WorkLoadHandler.interruptWorkLoad(playTokenRequestStep, status2, InterruptType.UNKNOWN_ERROR, th, null, 8);
                        } else {
                            // The play is stored only when neither error is present, and it is not
                            // checked for null here.
                            status2.myPlay = playTokenResult.play;
                            playTokenRequestStep.passToNext(status2);
                        }
                    }
                }
            };
            Consumer3 onError = new Consumer3() {
                public final void accept(Object t) {
                    Throwable th = (Throwable) t;
                    Intrinsics.checkNotNull(th, "throwable");
                    InterruptType interruptType = InterruptType.UNKNOWN_ERROR;
                    // Errors raised by the stream take the same UNKNOWN_ERROR interrupt path as a
                    // throwable carried in the result.
                    WorkLoadHandler.interruptWorkLoad(PlayTokenRequestStep.this, status, interruptType, th, null, 8);
                }
            };
            ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
            playTokenObservable.subscribe(observer);
            jobs.add(observer);
            // Returns without passing on; the consumers above continue or interrupt the chain once
            // the token request finishes.
            return;
        }
        passToNext(status);
    }

    /**
     * Carries one loader outcome; handle reads apiError first, then throwable, and only otherwise
     * uses play.
     */
    public static final class PlayTokenResult {
        public final MyPlay play;
        public final APIError apiError;
        public final Throwable throwable;

        public PlayTokenResult(MyPlay myPlay, APIError apiError, Throwable throwable) {
            this.play = myPlay;
            this.apiError = apiError;
            this.throwable = throwable;
        }
    }
}
