/*
 * Holds mutable subtitle display settings, with one shared preset in Default.
 */
package com.zentevia.asiaplayplayerkit.player

import androidx.media3.ui.CaptionStyleCompat

/**
 * 字幕 UI 設定
 */
class SubtitleUIStyle {
    companion object {
        @JvmField
        val Default: SubtitleUIStyle = SubtitleUIStyle().apply {
            // Opaque white (-0x1) text, transparent (0) background and window, edge type 2, opaque
            // black (-0x1000000) edge, null typeface.
            captionStyle = CaptionStyleCompat(
                -0x1,
                0,
                0,
                2,
                -0x1000000,
                null
            )

            // These four repeat the field initializers; only captionStyle differs from a fresh
            // instance.
            fixTextSize = null
            defaultUserTextSize = true
            fontScale = 1.0f
            paddingFraction = 0.08f
        }
    }

    /**
     * 字幕文字樣式
     */
    @JvmField
    var captionStyle: CaptionStyleCompat = CaptionStyleCompat.DEFAULT

    /**
     * 底部字幕內距
     */
    @JvmField
    var paddingFraction: Float = 0.08f

    /**
     * 固定文字大小,
     */
    @JvmField
    var fixTextSize: FixSubtitleTextSize? = null

    /**
     * 是否採用預設的 (系統的字幕大小) 以手機系統的預設作為基準
     */
    @JvmField
    var defaultUserTextSize: Boolean = true

    /**
     * 字體放大倍數
     */
    @JvmField
    var fontScale: Float = 1f
}
