/*
 * A bound reference whose call reads the holder from the captured MediaPlayerRecyclerView and, if
 * one is set, makes x and F visible and hides B. It returns Unit.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowPlayerControlsAction extends i63 implements Function0 {
    public ShowPlayerControlsAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object b() {
        bc0 holder = ((MediaPlayerRecyclerView) this.w).k1;
        if (holder != null) {
            // The arguments are Android's View constants: 0 is View.VISIBLE and 8 is View.GONE.
            holder.x.setVisibility(0);
            ImageView imageView = holder.F;
            if (imageView != null) {
                imageView.setVisibility(0);
            }
            View view = holder.B;
            if (view != null) {
                view.setVisibility(8);
            }
        }
        return Unit.INSTANCE;
    }
}
