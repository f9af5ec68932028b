package com.zentevia.asiaplay.extension

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Activity 相關的擴充函數
 */

/**
 * 建立一個短時間顯示的 Snackbar
 *
 * @param resId 要顯示的文字資源 ID
 * @return 建立的 Snackbar 實例，如果創建失敗則返回 null
 */
fun Activity.showShortSnackbar(resId: Int): Snackbar? {
    // Always uses the default LENGTH_SHORT duration of makeSnackbar.
    return makeSnackbar(resId)
}

/**
 * 建立一個可自訂顯示時間的 Snackbar
 *
 * @param resId 要顯示的文字資源 ID
 * @param duration Snackbar 顯示的時間長度，使用 Snackbar 的常數 (LENGTH_SHORT, LENGTH_LONG 等)
 * @return 建立的 Snackbar 實例，如果創建失敗則返回 null
 */
fun Activity.makeSnackbar(resId: Int, duration: Int = Snackbar.LENGTH_SHORT): Snackbar? {
    // Activity 的內容視圖是 android.R.id.content
    val targetView = findViewById<View>(android.R.id.content)

    // A zero resource ID or an activity without a content view yields null instead of a Snackbar,
    // so callers must handle null.
    if (targetView == null || resId == 0) {
        return null
    }
    // The text is resolved through the target view's own resources before the Snackbar is built.
    return targetView.resources?.let { resources ->
        Snackbar.make(
            targetView,
            resources.getText(resId),
            duration
        ).apply {
            show()
        }
    }
}
