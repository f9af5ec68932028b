/*
 * Contract that CardImpressionTracker uses to time a card and that CardImpressionDelegateImpl uses
 * to wire it to a key and a delegate.
 */
package com.zentevia.asiaplay.commonlib.impression

import android.view.View

/**
 * 公用的卡片曝光 ViewHolder 介面
 */
interface ICardImpressionViewHolder {
    fun reset()
    fun isImpressed() : Boolean
    fun setImpressionStart(start: Long)
    fun getImpressionStart() : Long
    fun getAdapter(): ICardImpressionAdapter?
    fun getImageLoadTime() : Long
    fun getImpressionItemView(): View
    fun setDelegate(delegate: CardImpressionDelegateImpl)
    fun setImpressionKey(key: String?)
    fun getImpressionKey(): String?

    fun interface LoadImpressionImageCallBack {
        // Called right after the holder records its image load time.
        fun onLoaded()
    }
}
