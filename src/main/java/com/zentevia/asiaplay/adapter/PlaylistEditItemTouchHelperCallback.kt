/*
 * Handles drag-to-reorder for a RecyclerView through ItemTouchHelper, with swiping turned off.
 * getMovementFlags decides for each holder which directions it may move, and onMove passes
 * accepted moves to itemMovable. The two draw hooks hand the dragged holder to the optional
 * callbacks, paint activeItemFrame behind it and draw a moving copy of its view. Positions in
 * disableDragPositions can be neither picked up nor dropped onto. The restore callback fires from
 * clearView and whenever a row is drawn outside an active drag.
 */
package com.zentevia.asiaplay.adapter

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class PlaylistEditItemTouchHelperCallback(
    val itemMovable: IAdapterItemMovable,
    val dragOrientation: DragAllowedOrientation,
    val disableDragPositions: List<Int> = emptyList(),
    private val onActiveDraggingViewHolder: ((holder: RecyclerView.ViewHolder?) -> Unit)? = null,
    private val onActiveViewHolder: ((holder: RecyclerView.ViewHolder) -> Unit)? = null,
    private val onRestoreViewHolder: ((holder: RecyclerView.ViewHolder) -> Unit)? = null,
    private val moveableChecker: ((viewHolder: RecyclerView.ViewHolder) -> Boolean)? = null,
    private val activeItemFrame: Drawable? = null

    ): ItemTouchHelper.Callback() {
    /**
     * Returned by isLongPressDragEnabled, so setting it to false stops drags from starting on long
     * press.
     */
    var dragEnabled = true

    fun notifyDragging(holder: RecyclerView.ViewHolder?){
        onActiveDraggingViewHolder?.invoke(holder)
    }

    fun notifyActive(holder: RecyclerView.ViewHolder){
        onActiveViewHolder?.invoke(holder)
    }

    fun notifyRestore(holder: RecyclerView.ViewHolder){
        onRestoreViewHolder?.invoke(holder)
    }

    /**
     * Calls notifyRestore before the default clearView, so the restore callback fires when the
     * gesture ends.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        notifyRestore(viewHolder)
        super.clearView(recyclerView, viewHolder)
    }

    /**
     * Returns 0, meaning not movable, for a disabled position or when moveableChecker returns
     * false. A null checker allows every holder. Swipe flags are always 0, so swiping never
     * starts. For example, Vertical allows only UP or DOWN drags.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        if (disableDragPositions.contains(position)) return 0

        if(moveableChecker?.invoke(viewHolder) == false){
            return 0
        }

        val flags = when(dragOrientation) {
            DragAllowedOrientation.Horizontal -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            DragAllowedOrientation.Vertical -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
            DragAllowedOrientation.HorizontalGrid,
            DragAllowedOrientation.VerticalGrid -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return makeMovementFlags(flags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        // A drop onto a disabled position is refused, so those rows keep their place. Otherwise
        // the Boolean from moveItem tells ItemTouchHelper whether the move happened.
        if (disableDragPositions.contains(toPosition)) return false
        return itemMovable.moveItem(fromPosition, toPosition)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return dragEnabled
    }

    /** 為被拖曳的 holder 畫上 active frame；其餘狀態還原後交給預設繪製。 */
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val position = viewHolder.bindingAdapterPosition
        // For a disabled row, or any state other than drag, the default drawing runs and the
        // restore callback fires.
        if (disableDragPositions.contains(position) || actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
            notifyRestore(viewHolder)
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        // In drag state super is skipped, so the holder is not translated here. Only the frame is
        // drawn, at the holder's resting bounds, and the moving copy comes from onChildDrawOver.
        // When isCurrentlyActive is false, nothing is drawn.
        if(isCurrentlyActive){
            notifyActive(viewHolder)
            val itemView = viewHolder.itemView
            val top = itemView.top
            val left = itemView.left
            activeItemFrame?.also {
                c.save() // 儲存當前的畫布 (canvas） 的狀態。當你對畫布做一些變換或變更的時候，通常會先儲存目前狀態，然後在完成之後調用 c.restore() 來恢復畫布的原始狀態。
                it.setBounds(left, top, left + itemView.width, top + itemView.height)
                it.draw(c)
                c.restore()
            }
        }
    }

    /** 為拖曳出去的東西留下一個物件可被拖曳的殘影 */
    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // A null holder counts as position 0, so if 0 is in disableDragPositions the default
        // drawing runs.
        val position = viewHolder?.bindingAdapterPosition?: 0
        // 只有當這個 item 處於被拖動的狀態時才自行繪製
        if (disableDragPositions.contains(position) || actionState != ItemTouchHelper.ACTION_STATE_DRAG || !isCurrentlyActive) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        notifyDragging(viewHolder)
        if (viewHolder!=null) {
            val itemView = viewHolder.itemView
            // Moves the canvas to the view's layout position plus the drag offset, so the view
            // draws where the finger is. For example, top 200 with dY -50 draws at 150.
            c.translate(itemView.left + dX, itemView.top + dY)
            c.save()
            itemView.draw(c)
            c.restore()
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // we are not doing anything when a list item is swiped,
        // as we only want these items to be draggable.
    }
}
