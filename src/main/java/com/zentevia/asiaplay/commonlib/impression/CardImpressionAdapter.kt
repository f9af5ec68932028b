/*
 * Base adapter whose impression bookkeeping is forwarded to a private per-adapter
 * CardImpressionDelegateImpl.
 */
package com.zentevia.asiaplay.commonlib.impression

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter: 只需要繼承這個 class，它就會自動幫你把接口實作完了。
 */
abstract class CardImpressionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ICardImpressionAdapter {
    // 把接口的實作委託給內部的 delegate 物件
    private val delegate = CardImpressionDelegateImpl()
    /**
     * Final, so subclasses cannot bypass the shared key set.
     */
    final override fun markImpressed(key: String) {
        delegate.markImpressed(key)
    }

    final override fun isImpressed(key: String): Boolean {
        return delegate.isImpressed(key)
    }
}
