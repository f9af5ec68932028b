/*
 * Keeps a TextView in step with a cast session's playback position. It shows a placeholder string
 * while there is no session or no media, hides itself for a live stream with no known duration,
 * and otherwise shows the formatted offset plus position. The text is refreshed on start, on
 * attach and detach, and on each status callback; those callbacks arrive through the progress
 * listener that is added on attach.
 */
package unnamed;

import android.widget.TextView;

public final class CastDurationTextController extends SessionAwareComponent implements ApiClient.Listener {
    public final StreamPosition progressFormatter;
    public final TextView textView;

    public CastDurationTextController(TextView textView, StreamPosition streamPosition) {
        this.textView = textView;
        this.progressFormatter = streamPosition;
        // The placeholder is set at construction, so the view shows it until the first update
        // runs.
        textView.setText(textView.getContext().getString(StringResources.cast_invalid_stream_duration_text));
    }

    @Override // unnamed.ApiClient.Listener
    public final void onStatusChanged() {
        updateDurationText();
    }

    @Override // unnamed.SessionAwareComponent
    public final void onStart() {
        updateDurationText();
    }

    @Override // unnamed.SessionAwareComponent
    public final void attachSession(CastSession castSession) {
        super.attachSession(castSession);
        // Read after super.attachSession, so the listener is added only when a session is held;
        // 1000L is the interval passed along with it.
        ApiClient apiClient = this.session;
        if (apiClient != null) {
            apiClient.addProgressListener(this, 1000L);
        }
        updateDurationText();
    }

    @Override // unnamed.SessionAwareComponent
    public final void detachSession() {
        ApiClient apiClient = this.session;
        if (apiClient != null) {
            apiClient.removeProgressListener(this);
        }
        // Cleared only after the listener is removed, because the removal needs the old client;
        // the update that follows then sees null and shows the placeholder.
        this.session = null;
        updateDurationText();
    }

    public final void updateDurationText() {
        ApiClient apiClient = this.session;
        TextView textView = this.textView;
        if (apiClient == null || !apiClient.hasMedia()) {
            textView.setText(textView.getContext().getString(StringResources.cast_invalid_stream_duration_text));
            return;
        }
        boolean isLive = apiClient.isLive();
        StreamPosition streamPosition = this.progressFormatter;
        if (isLive && streamPosition.getStreamDuration() == null) {
            // 8 is View.GONE, so the view takes no layout space; the 0 below is View.VISIBLE.
            textView.setVisibility(8);
            return;
        }
        textView.setVisibility(0);
        long position = streamPosition.getPosition();
        // Formats offset plus position; for example, an offset of 5000 and a position of 60000
        // format as 65000.
        textView.setText(streamPosition.formatDuration(streamPosition.getOffset() + position));
    }
}
