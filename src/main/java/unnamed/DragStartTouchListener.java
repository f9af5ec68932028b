/*
 * Touch listener that asks the helper held in itemTouchHelper to begin dragging its view holder as
 * soon as a down event arrives. It first checks the callback's movement flags and that the
 * holder's item view has the helper's RecyclerView as its parent, and logs an error if either
 * check fails. Otherwise it replaces the helper's VelocityTracker and passes the holder to
 * helper.r. It never consumes the touch.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r;

import java.util.WeakHashMap;

public final class DragStartTouchListener implements View.OnTouchListener {
    public final PlaylistEditorAdapter.PlaylistItemViewHolder callback;
    public final r itemTouchHelper;

    public DragStartTouchListener(r helper, PlaylistEditorAdapter.PlaylistItemViewHolder playlistItemViewHolder) {
        this.itemTouchHelper = helper;
        this.callback = playlistItemViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN; every other action falls straight through to the
        // return.
        if (motionEvent.getAction() == 0) {
            r helper = this.itemTouchHelper;
            ReorderTouchCallback touchCallback = helper.m;
            RecyclerView recyclerView = helper.r_2;
            RecyclerView.b0 viewHolder = this.callback;
            int movementFlags = touchCallback.getMovementFlags(recyclerView, viewHolder);
            WeakHashMap<View, ViewAnimatorHandle> animators = ViewAnimatorRegistry.animators;
            // The flags from getMovementFlags, passed with the layout direction through r.d.b,
            // must have some bit set within 16711680 (bits 16 to 23); otherwise the request only
            // logs an error.
            if ((r.d.b(movementFlags, recyclerView.getLayoutDirection()) & 16711680) != 0) {
                if (viewHolder.a_4.getParent() != helper.r_2) {
                    Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                } else {
                    // Any previous VelocityTracker is recycled before a new one is obtained, so
                    // only one tracker is held at a time.
                    VelocityTracker velocityTracker = helper.t;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    helper.t = VelocityTracker.obtain();
                    helper.i = 0.0f;
                    helper.h = 0.0f;
                    helper.r(viewHolder, 2);
                }
            } else {
                Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
            }
        }
        // Returning false leaves the event unconsumed, even when a drag was started above.
        return false;
    }
}
