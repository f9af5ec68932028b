/*
 * Keeps the set of impressed card keys and attaches view holders to a CardImpressionTracker so
 * they can be timed.
 */
package com.zentevia.asiaplay.commonlib.impression

import java.util.Collections
import java.util.HashSet

class CardImpressionDelegateImpl : ICardImpressionAdapter {
    var tracker: CardImpressionTracker? = null
    /**
     * Keys are never removed, so a holder later bound with an already marked key counts as
     * impressed at once.
     */
    private val impressionKeys: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * 把 ViewHolder 登記到追蹤器，並重置它的曝光狀態。
     */
    fun trackHolder(holder: ICardImpressionViewHolder, key: String?) {
        // Without a tracker or a key the holder is neither wired nor timed.
        val t = tracker ?: return
        if (key == null) return

        holder.setDelegate(this)
        holder.setImpressionKey(key)
        holder.reset() // 重置曝光狀態
        t.holders.add(holder)

        if (!holder.isImpressed()) {
            t.scheduleImpressionCheck(true) // 尚未曝光，排程檢查
        }
    }

    override fun markImpressed(key: String) {
        impressionKeys.add(key)
    }

    override fun isImpressed(key: String): Boolean {
        return impressionKeys.contains(key)
    }

}
