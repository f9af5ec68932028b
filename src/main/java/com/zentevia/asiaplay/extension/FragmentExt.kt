package com.zentevia.asiaplay.extension

import android.view.View
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar

/**
 * Fragment 相關的擴充函數
 */

/**
 * 檢查 Fragment 是否在容器的堆疊頂端並且目前可見
 * 適用於 BaseFragment 及其擴充類別
 *
 * **使用時機：**
 * - 在可能被多個 Fragment 共享的共享佈局中使用
 * - 當你需要基於 Fragment 在 Fragment 堆疊中的位置來執行操作時
 * - 適用於需要確件目前 Fragment 是否為使用者可見頂端 Fragment 時
 *
 * **不適合使用的情況：**
 * - 對於一般初始化或事件業務處理（已經反應到特定 Fragment 添加時）
 * - 當可以安全地假設此 Fragment 是相關的且不需要堆疊驗證時
 *
 * @return 如果 Fragment 目前可見，不是隱藏，與宿主活動關聯，且在容器的堆疊頂端，則返回 true；否則返回 false
 */
fun BaseFragment.isTopVisibleFragment(): Boolean {
    // The visibility checks run first, and a fragment with no attached activity yields false.
    // Inside MainActivity the top fragment comes from getCurrentFragment. Elsewhere it is the last
    // fragment in supportFragmentManager, which does not list child fragments.
    return this.isVisible && !this.isHidden && activity?.let { activity ->
        if (activity is MainActivity)
            activity.getCurrentFragment() == this
        else
            activity.supportFragmentManager.fragments.lastOrNull() == this
    } ?: false
}

/**
 * 在 Fragment 中建立一個可自訂顯示時間的 Snackbar
 *
 * **特點:**
 * - 顯示在 Activity 的內容視圖位置
 * - 可自訂顯示時間長度
 * - 適用於 Fragment 內部需要顯示臨時訊息的場景
 *
 * @param resId 要顯示的文字資源 ID
 * @param duration Snackbar 顯示的時間長度，使用 Snackbar 的常數 (LENGTH_SHORT, LENGTH_LONG 等)
 * @return 建立的 Snackbar 實例，如果創建失敗則返回 null
 */
fun Fragment.makeFragmentSnackbar(resId: Int, duration: Int = Snackbar.LENGTH_SHORT): Snackbar? {
    // 使用 Activity 的內容視圖作為目標視圖，這樣可以覆蓋整個內容區域
    val targetView = activity?.findViewById<View>(android.R.id.content)

    // Null when the fragment has no activity, the activity has no content view, or the resource ID
    // is 0.
    if (targetView == null || resId == 0) {
        return null
    }

    // Unlike the Activity version, the resource ID goes straight to Snackbar.make, which resolves
    // the text itself.
    return Snackbar.make(
        targetView,
        resId,
        duration
    ).apply {
        show()
    }
}

/**
 * 建立 BottomSheetDialogFragment 內部的 Snackbar 訊息
 *
 * @param resId 要顯示的文字資源 ID
 * @param duration Snackbar 顯示的時間長度，使用 Snackbar 的常數 (LENGTH_SHORT, LENGTH_LONG 等)
 * @return 建立的 Snackbar 實例，如果創建失敗則返回 null
 */
fun BottomSheetDialogFragment.makeBottomSheetSnackbar(resId: Int, duration: Int = Snackbar.LENGTH_SHORT): Snackbar? {
    // 使用 BottomSheetDialogFragment 的根視圖作為目標，這會確保 Snackbar 在底部彈窗中顯示
    val targetView = view?.rootView

    // view is null before onCreateView and after the view is destroyed, so no Snackbar is made
    // then.
    if (targetView == null || resId == 0) {
        return null
    }

    return Snackbar.make(
        targetView,
        resId,
        duration
    ).apply {
        show()
    }
}
