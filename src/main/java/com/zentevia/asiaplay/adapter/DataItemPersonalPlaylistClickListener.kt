/*
 * Turns a click on a personal-playlist card into a call to one abstract handler, chosen by the
 * clicked view's id. Subclasses supply the handlers, and this class only routes.
 */
package com.zentevia.asiaplay.adapter

import android.view.View
import com.zentevia.asiaplay.R

abstract class DataItemPersonalPlaylistClickListener<T> :
    DataItemClickListener<T> {
    override fun onItemClick(view: View?, item: T, position: Int) {
        // A click with no view is dropped without calling any handler.
        if (view == null) return
        when (view.id) {
            R.id.saved_video_card_avatar -> onAvatarClicked(view, item, position)
            R.id.saved_video_card_user_name -> onUserNameClicked(view, item, position)
            R.id.saved_video_card_share_button -> onShareButtonClicked(view, item, position)
            // toSave passes the button's activated state as it was when clicked. resetCall is
            // always null from this path.
            R.id.saved_video_card_save_button -> onSaveButtonClicked(view,
                item,
                position,
                view.isActivated,
                null)
            R.id.saved_video_card_like_count -> onLikeCountClicked(view, item, position)
            // Both the poster id and any unmatched view, such as the card root, end in
            // onPosterClicked.
            R.id.created_video_card_poster -> onPosterClicked(view, item, position)
            else -> onPosterClicked(view, item, position)
        }
    }

    abstract fun onUserNameClicked(view: View?, item: T, position: Int)
    abstract fun onAvatarClicked(view: View?, item: T, position: Int)
    abstract fun onSaveButtonClicked(
        view: View?,
        item: T,
        position: Int,
        toSave: Boolean,
        resetCall: HomePersonalPlaylistStyleRecyclerAdapter.ResetCall?,
    )

    abstract fun onShareButtonClicked(view: View?, item: T, position: Int)
    abstract fun onPosterClicked(view: View?, item: T, position: Int)
    abstract fun onLikeCountClicked(view: View?, item: T, position: Int)
}
