/*
 * View holder that stores the impression key, the timer start and the image load time that
 * CardImpressionTracker reads. Impressed state is answered by the delegate set in trackHolder.
 */
package com.zentevia.asiaplay.commonlib.impression

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * 曝光追蹤用的基礎 ViewHolder。
 */
open class CardImpressionViewHolder(impressionItemView: View) : RecyclerView.ViewHolder(impressionItemView), ICardImpressionViewHolder {
    var imageView: ImageView? = null
    private var impressionKey: String? = null
    private var delegate: CardImpressionDelegateImpl? = null
    /**
     * 0 means not timing. Otherwise it is an elapsedRealtime value set by the tracker.
     */
    private var impressionStart: Long = 0
    @JvmField
    var imageLoadTime: Long = 0
    private val impressionItemView: View

    init {
        this.impressionItemView = impressionItemView
    }

    fun onImageLoaded(back: ICardImpressionViewHolder.LoadImpressionImageCallBack?) {
        imageLoadTime = SystemClock.elapsedRealtime()
        back?.onLoaded()
    }

    /**
     * 通知 Adapter 這個 Key 已經曝光，並重置曝光開始時間。
     */

    fun reportImpression() {
        val key = getImpressionKey() ?: return
        getAdapter()?.markImpressed(key)
        // Clearing the start means the holder needs a fresh visible second if its key is ever
        // checked again.
        impressionStart = 0L
    }

    /**
     * trackHolder calls this on each bind, so a reused holder does not keep the previous item's
     * timer or load time.
     */
    final override fun reset() {
        impressionStart = 0
        imageLoadTime = 0
    }

    /**
     * Without a key or a delegate, this is false.
     */
    final override fun isImpressed(): Boolean = getImpressionKey()?.let { getAdapter()?.isImpressed(it) } ?: false

    final override fun setImpressionStart(start: Long) { this.impressionStart = start }

    final override fun getImpressionStart(): Long = impressionStart

    override fun getAdapter(): ICardImpressionAdapter? = delegate
    final override fun getImageLoadTime(): Long = imageLoadTime
    override fun getImpressionItemView(): View = impressionItemView
    override fun setDelegate(delegate: CardImpressionDelegateImpl) {
        this.delegate = delegate
    }
    override fun setImpressionKey(key: String?) {
        this.impressionKey = key
    }
    override fun getImpressionKey(): String? = impressionKey
}
