/*
 * Click handler that clears text-track choices on the PlayerControlView's player. It rebuilds the
 * track selection parameters with overrides of type 3 cleared, text flags reset and no preferred
 * text language or role flags, then calls dismiss on the view's M.
 */
package unnamed;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final PlayerControlView.j adapter;

    public TrackSelectionClickListener(PlayerControlView.j adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerControlView playerControlView = this.adapter.this$0$;
        PlayerListener player = playerControlView.L0;
        // Does nothing when there is no player or command 29 is unavailable.
        if (player == null || !player.isCommandAvailable(29)) {
            return;
        }
        TrackSelectionParameters trackSelectionParameters = playerControlView.L0.getTrackSelectionParameters();
        playerControlView.L0.setTrackSelectionParameters(trackSelectionParameters.buildUpon().clearOverridesOfType(3).resetTextFlags().setPreferredTextLanguage(null).setPreferredTextRoleFlags(0).build());
        playerControlView.M.dismiss();
    }
}
