/*
 * Defers showing a promo-code dialog until run is called, using the handler, activity, text and
 * playback status captured at construction. The handler's dialog helper is read only when run
 * executes, not when the task is built, so its value at that moment decides what happens.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class DeferredCallTask implements Runnable {
    public final PlayScenarioHandler handler;
    public final FragmentActivity activity;
    public final String text;
    public final PlaybackStatus status;

    public DeferredCallTask(PlayScenarioHandler playScenarioHandler, FragmentActivity fragmentActivity, String str, PlaybackStatus playbackStatus) {
        this.handler = playScenarioHandler;
        this.activity = fragmentActivity;
        this.text = str;
        this.status = playbackStatus;
    }

    @Override
    public final void run() {
        PlayScenarioHandler playScenarioHandler = this.handler;
        PromoCodeDialogHelper promoCodeDialogHelper = playScenarioHandler.promoCodeDialogHelper;
        // With no dialog helper at run time the task does nothing, and none of the dialog
        // callbacks are created.
        if (promoCodeDialogHelper != null) {
            PromoCodeCallback promoCodeCallback = new PromoCodeCallback(playScenarioHandler, this.status);
            PlaybackStatus playbackStatus = this.status;
            promoCodeDialogHelper.showPromoCodeDialog(this.activity, this.text, promoCodeCallback, new SwitchingRunnable(playScenarioHandler, 1, playbackStatus), new PromoCodeDialogListener());
        }
    }
}
