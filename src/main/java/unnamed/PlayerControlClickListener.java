/*
 * Click handler that disconnects the owner's current PlayerSession. Nothing happens when there is
 * no session or when the session is not connected.
 */
package unnamed;

import android.view.View;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final CastControls owner;

    public PlayerControlClickListener(CastControls castControls) {
        this.owner = castControls;
    }

    @Override
    public final void onClick(View view) {
        PlayerSession session;
        if ((session = this.owner.getSession()) != null && session.isConnected()) {
            session.disconnect();
        }
    }
}
