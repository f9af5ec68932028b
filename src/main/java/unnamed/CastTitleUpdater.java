/*
 * Shows the display title of the current cast media in a TextView when the component starts.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;

public final class CastTitleUpdater extends SessionAwareComponent {
    public final TextView text;

    public CastTitleUpdater(TextView textView) {
        this.text = textView;
    }

    @Override
    public final void onStart() {
        MediaMetadata mediaMetadata;
        // A null session, media info, metadata or title leaves the TextView's existing text
        // unchanged, and no fallback text is set.
        CastMediaClient mediaClient = this.session;
        if (mediaClient != null) {
            MediaInfo mediaInfo = mediaClient.getMediaInfo();
            if (mediaInfo != null && (mediaMetadata = mediaInfo.y) != null) {
                String title = CastMetadataFormatter.getDisplayText(mediaMetadata);
                if (title != null) {
                    this.text.setText(title);
                }
            }
        }
    }
}
