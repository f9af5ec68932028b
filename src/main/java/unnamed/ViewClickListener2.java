/*
 * Click listener whose handler only reads ViewClickState.Holder.value into a local.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = ViewClickState.Holder.value;
    }
}
