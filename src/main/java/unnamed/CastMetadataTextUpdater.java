/*
 * Shows one metadata value from the current cast media in a TextView. It picks the first key, from
 * a caller-given list, that the media metadata holds, and clears the text when no key matches.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CastMetadataTextUpdater extends SessionAwareComponent {
    /**
     * Keys are tried in list order and the first one present wins, so the order of the list sets
     * the priority.
     */
    public final ArrayList candidateKeys = new ArrayList();
    public final TextView textView;

    public CastMetadataTextUpdater(TextView textView, List list) {
        this.textView = textView;
        this.candidateKeys.addAll(list);
    }

    @Override // unnamed.SessionAwareComponent
    public final void onStart() {
        yd7 mediaClient = this.session;
        // When there is no session object, or its check fails, the text stays as it was.
        if (mediaClient == null || !mediaClient.k()) {
            return;
        }
        MediaStatus mediaStatus = mediaClient.h();
        as6.h(mediaStatus);
        MediaInfo mediaInfo = mediaStatus.v;
        // Missing media info or missing metadata also leaves the previous text in place instead of
        // clearing it.
        if (mediaInfo == null) {
            return;
        }
        MediaMetadata metadata = mediaInfo.y;
        if (metadata == null) {
            return;
        }
        Iterator it = this.candidateKeys.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (metadata.w.containsKey(str)) {
                this.textView.setText(metadata.x1(str));
                return;
            }
        }
        // This is reached only when no candidate key is present. For example, keys [title,
        // subtitle] against metadata that has neither one clear the view.
        this.textView.setText("");
    }
}
