/*
 * A RecyclerView view holder that keeps the ObjectAnimator running on its view so that animation
 * can be stopped from outside.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AnimatedViewHolder extends RecyclerView.ViewHolder {
    public ObjectAnimator animator;

    /**
     * end() jumps a running animator to its final values; a null or idle animator is left alone.
     */
    public final void endAnimation() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null && objectAnimator.isRunning() && objectAnimator != null) {
            objectAnimator.end();
        }
    }

    public AnimatedViewHolder(View view) {
        super(view);
    }
}
