/*
 * Lets RecyclerView items treat their focusable children as one group: a breadth-first walk
 * collects them, and the focus helper uses that list plus a flag stored on the root view to report
 * a focus change to the holder only when focus enters or leaves the item as a whole.
 */
package com.zentevia.asiaplay.commonlib.extension

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.R
import com.zentevia.asiaplay.commonlib.interfaces.IViewHolderOnFocusChangeListener
import kotlin.collections.ArrayDeque

fun RecyclerView.ViewHolder.getAllFocusableChildren(): List<View> {

    val focusableViews = mutableListOf<View>()
    val queue = ArrayDeque<View>()

    // The item view itself is included, so a focusable itemView comes first in the list.
    queue.add(this.itemView)

    while (queue.isNotEmpty()) {
        val currentView = queue.removeFirst()

        if (currentView.isFocusable) {
            focusableViews.add(currentView)
        }

        if (currentView is ViewGroup) {
            for (i in 0 until currentView.childCount) {
                queue.add(currentView.getChildAt(i))
            }
        }
    }

    return focusableViews
}

/**
 * Check any focusable child of this viewholder is focused
 */
fun RecyclerView.ViewHolder.isAnyChildFocused(): Boolean =
    this.getAllFocusableChildren().any { it.isFocused }

fun RecyclerView.ViewHolder.postViewHolderFocusChange(view: View, hasFocus: Boolean) {

    if (this is IViewHolderOnFocusChangeListener) {

        var hasAlreadyFocused =
            if (!hasFocus) {
                // On loss, another child of this holder reporting focus at that moment means focus
                // stayed inside the item; the result is stored on the root view for the matching
                // gain call to read.
                this.getAllFocusableChildren().find { it.isFocused } != null
            } else {
                itemView.rootView.getTag(R.id.commonlib_recyclerview_viewholder_alreadyfocused) as? Boolean ?: false
            }

        if (!hasFocus) {
            itemView.rootView.setTag(
                R.id.commonlib_recyclerview_viewholder_alreadyfocused,
                hasAlreadyFocused
            )
        }

        // Example: child A loses focus while child B already reports focused, so the flag is true
        // and no callback fires; B's gain then reads true and is skipped too.
        if (!hasAlreadyFocused) {
            onViewHolderFocusChange(view, hasFocus)
        }
    }
}
