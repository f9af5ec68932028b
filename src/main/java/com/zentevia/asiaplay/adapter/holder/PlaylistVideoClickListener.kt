/*
 * Callbacks for playlist video rows: toggling an item through its checkable view with an add flag,
 * removing it, or opening it.
 */
package com.zentevia.asiaplay.adapter.holder

import android.widget.Checkable
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput

interface PlaylistVideoClickListener {
    fun onItemChecked(
        checkableView: Checkable,
        item: GqlPlaylistItemOutput,
        isAdd: Boolean,
    )

    fun onItemRemoved(item: GqlPlaylistItemOutput)

    fun onItemOpened(item: GqlPlaylistItemOutput)
}
