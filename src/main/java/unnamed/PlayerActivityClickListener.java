/*
 * Forwards every click on the attached view to handleBackPress of the player activity given at
 * construction, and ignores the clicked view itself.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.player.BasePlayerActivity;

public final class PlayerActivityClickListener implements View.OnClickListener {
    public final BasePlayerActivity activity;

    public PlayerActivityClickListener(BasePlayerActivity basePlayerActivity) {
        this.activity = basePlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.handleBackPress();
    }
}
