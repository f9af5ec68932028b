/*
 * Base holder for a pager share card. It takes the root and cover views from the container
 * binding, while subclasses supply the cover, logo and info views and fill in the card text.
 */
package com.zentevia.asiaplay.fragment.social.sharecard

import android.view.View
import android.widget.ImageView
import com.zentevia.asiaplay.databinding.LayoutPagerCardContainerBinding

abstract class CardUIHolder(val binding: LayoutPagerCardContainerBinding) {
    val contentView: View
        get() = binding.cover

    val rootLayout: View
        get() = binding.root

    abstract val coverImage: ImageView

    /**
     * Null unless a subclass overrides it, so callers must handle a card with no preview image.
     */
    open val previewImage: ImageView?
        get() = null
    abstract val logoImage: ImageView

    abstract val infoView: View

    abstract fun bindCardText(title: String?, introduction: String?)
}
