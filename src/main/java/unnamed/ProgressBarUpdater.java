/*
 * Keeps a ProgressBar in step with the attached session. attachSession hands this object and
 * updateIntervalMillis to the session, and a(), onStart and both session changes redraw the bar
 * through updateProgress.
 */
package unnamed;

import android.widget.ProgressBar;

public final class ProgressBarUpdater extends SessionAwareComponent implements ApiClient.d {
    public final long updateIntervalMillis = 1000;
    public final ProgressBar progressBar;

    public ProgressBarUpdater(ProgressBar progressBar) {
        this.progressBar = progressBar;
        // Starts as 0 of 1, an empty bar, until a session supplies values.
        progressBar.setMax(1);
        progressBar.setProgress(0);
    }

    @Override
    public final void a() {
        updateProgress();
    }

    @Override
    public final void onStart() {
        updateProgress();
    }

    @Override
    public final void attachSession(kj0 castSession) {
        super.attachSession(castSession);
        ApiClient apiClient = this.session;
        if (apiClient != null) {
            apiClient.b(this, this.updateIntervalMillis);
        }
        updateProgress();
    }

    @Override
    public final void detachSession() {
        ApiClient apiClient = this.session;
        if (apiClient != null) {
            apiClient.u(this);
        }
        // The session is cleared before redrawing, so updateProgress takes its no-session path and
        // empties the bar.
        this.session = null;
        updateProgress();
    }

    public final void updateProgress() {
        ApiClient apiClient = this.session;
        ProgressBar progressBar = this.progressBar;
        // With no session, k() false or m() true, the bar shows 0 of 1.
        if (apiClient == null || !apiClient.k() || apiClient.m()) {
            progressBar.setMax(1);
            progressBar.setProgress(0);
            return;
        }
        // The long values are cast to int, so values outside int range wrap around instead of
        // being clamped.
        progressBar.setMax((int) apiClient.j());
        progressBar.setProgress((int) apiClient.d());
    }
}
