/*
 * Click listener whose onClick does nothing.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
