/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. Items whose adapter position
 * is in pinnedPositions, or that the optional predicate rejects, get no movement flags; the rest
 * may be dragged in the directions the orientation allows. While a movable item is dragged,
 * onChildDraw skips the default drawing and onChildDrawOver paints the item at its offset and
 * fires the selected callback. The clear and drop callbacks fire from the draw and clear hooks.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ReorderTouchCallback extends ItemTouchHelper.Callback {
    public final boolean dragEnabled = true;
    public final PlaylistEditorAdapter dragStartListener;
    public final DragOrientation dragAllowedOrientation;
    /**
     * Adapter positions that cannot be dragged and are drawn the default way.
     */
    public final List<Integer> pinnedPositions;
    public final ItemSelectedCallback selectedCallback;
    public final ItemClearCallback clearCallback;
    public final ItemDropCallback dropCallback;
    public final CanDragPredicate canDragPredicate;

    public ReorderTouchCallback(PlaylistEditorAdapter dragStartListener,
                          DragOrientation dragAllowedOrientation,
                          List pinnedPositions,
                          ItemSelectedCallback selectedCallback,
                          ItemClearCallback clearCallback,
                          ItemDropCallback dropCallback,
                          CanDragPredicate canDragPredicate) {
        super();
        this.dragStartListener = dragStartListener;
        this.dragAllowedOrientation = dragAllowedOrientation;
        this.pinnedPositions = pinnedPositions;
        this.selectedCallback = selectedCallback;
        this.clearCallback = clearCallback;
        this.dropCallback = dropCallback;
        this.canDragPredicate = canDragPredicate;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ItemDropCallback itemDropCallback = dropCallback;
        // The drop callback runs before the base class clears the view.
        if (itemDropCallback != null) {
            itemDropCallback.onDrop(viewHolder);
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // A movable item being dragged is drawn in onChildDrawOver instead
        if (!pinnedPositions.contains(viewHolder.getAdapterPosition()) && actionState == 2) {
            // While the drag is active the clear callback fires on every draw pass for this item.
            if (isCurrentlyActive) {
                ItemClearCallback itemClearCallback = clearCallback;
                if (itemClearCallback != null) {
                    itemClearCallback.onClear(viewHolder);
                }
                View view = viewHolder.itemView;
                view.getLeft();
                view.getTop();
            }
            return;
        }
        // Pinned items and states other than dragging (actionState 2) fire the drop callback on
        // every draw pass, then get the default drawing with dX and dY applied.
        ItemDropCallback itemDropCallback = dropCallback;
        if (itemDropCallback != null) {
            itemDropCallback.onDrop(viewHolder);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public final void onChildDrawOver(Canvas c,
                                 RecyclerView recyclerView,
                                 RecyclerView.ViewHolder viewHolder,
                                 float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // A null holder is looked up as position 0, so it is skipped when position 0 is pinned.
        int adapterPosition = viewHolder != null ? viewHolder.getAdapterPosition() : 0;
        if (!pinnedPositions.contains(adapterPosition) && actionState == 2 && isCurrentlyActive) {
            ItemSelectedCallback itemSelectedCallback = this.selectedCallback;
            if (itemSelectedCallback != null) {
                itemSelectedCallback.onSelected(viewHolder);
            }
            if (viewHolder != null) {
                View view = viewHolder.itemView;
                if (view != null) {
                    // Moves the canvas to the item's left and top plus the drag offset, then draws
                    // the view there.
                    c.translate(view.getLeft() + dX, view.getTop() + dY);
                    c.save();
                    view.draw(c);
                    c.restore();
                }
            }
            return;
        }
        View view = viewHolder.itemView;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Pinned positions and items the predicate rejects return 0, which allows neither dragging
        // nor swiping.
        if (!pinnedPositions.contains(viewHolder.getAdapterPosition())) {
            CanDragPredicate canDragPredicate = this.canDragPredicate;
            if (canDragPredicate == null || (Boolean) canDragPredicate.test(viewHolder)) {
                int i;
                // Direction bits follow ItemTouchHelper (up 1, down 2, left 4, right 8):
                // Horizontal is left and right, Vertical up and down, the grid modes all four;
                // e.g. Vertical returns 3 << 16 | 3 = 196611.
                switch (dragAllowedOrientation) {
                    case Horizontal:
                        i = 12;
                        break;
                    case Vertical:
                        i = 3;
                        break;
                    case HorizontalGrid:
                    case VerticalGrid:
                        i = 15;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Same directions for the drag and idle states, none for swiping
                return (i << 16) | i;
            }
        }
        return 0;
    }
}
