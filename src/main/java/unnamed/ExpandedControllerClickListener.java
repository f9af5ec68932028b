/*
 * Click handler for the cast controller's skip-ad button that asks the remote media session to
 * skip the current ad.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public final class ExpandedControllerClickListener implements View.OnClickListener {
    public final ExpandedControllerActivity activity;

    public ExpandedControllerClickListener(ExpandedControllerActivity expandedControllerActivity) {
        this.activity = expandedControllerActivity;
    }

    @Override
    public final void onClick(View view) {
        // Acts only while the button is clickable and a remote client exists. When no ad is
        // playing, only a not-supported result is created and no request is sent.
        if (this.activity.skipAdButton.isClickable()) {
            MediaSession session = this.activity.getRemoteMediaClient();
            if (session != null) {
                Preconditions.checkMainThread("Must be called from the main thread.");
                if (session.isPlayingAd()) {
                    MediaSession.submitRequest(new SkipAdCommand(session));
                } else {
                    MediaSession.createNotSupportedResult();
                }
            }
        }
    }
}
