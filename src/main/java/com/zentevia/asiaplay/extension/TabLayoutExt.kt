package com.zentevia.asiaplay.extension

import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

/**
 * 為 TabLayout 中的所有標籤頁設置間距。
 *
 * **重要用法說明：**
 * 為了達到最佳的間距效果，建議在 TabLayout 的 `app:tabPaddingStart` 和 `app:tabPaddingEnd`
 * 屬性中設置較小的值（如 0dp 或較小的 dp 值）。這樣可以更好地控制每個標籤頁之間的實際間距，
 *
 * **使用範例：**
 * ```xml
 * <com.google.android.material.tabs.TabLayout
 *     app:tabPaddingStart="0dp"
 *     app:tabPaddingEnd="0dp" />
 * ```
 *
 * @param spacingPx 標籤頁之間的間距大小（以 px 為單位）
 */
fun TabLayout.applyTabSpacing(spacingPx: Int) {
    // Tab views sit in the TabLayout's first child. If that child is not a LinearLayout, nothing
    // changes.
    val tabStrip = getChildAt(0) as? LinearLayout
    tabStrip?.let {
        for (i in 0 until it.childCount) {
            val tabView = it.getChildAt(i)
            val params = tabView.layoutParams as LinearLayout.LayoutParams
            // The first tab keeps its margin, so spacing goes only between tabs, e.g. 3 tabs get 2
            // gaps.
            if (i > 0) { // 從第二個 tab 開始設置左邊距
                params.leftMargin = spacingPx
            }
            // Reassigning layoutParams makes the new margin take effect.
            tabView.layoutParams = params
        }
        requestLayout()
    }
}
