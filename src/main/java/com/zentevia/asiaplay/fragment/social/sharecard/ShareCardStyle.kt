package com.zentevia.asiaplay.fragment.social.sharecard

/**
 * The looks a profile share card comes in; each is its own page type in the card pager.
 */
enum class ShareCardStyle {
    PORTRAIT,
    FORMAL,
    AVATAR;

    fun viewType(): Int = ordinal

    companion object {
        fun fromViewType(viewType: Int): ShareCardStyle = entries[viewType]
    }
}
