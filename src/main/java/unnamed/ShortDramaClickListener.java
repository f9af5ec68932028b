/*
 * A click listener whose onClick takes no action.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;

public final class ShortDramaClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
