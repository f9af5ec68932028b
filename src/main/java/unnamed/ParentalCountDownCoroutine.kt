package unnamed

import kotlinx.coroutines.delay

/**
 * 家長監護倒數計時的核心執行協程挂起函式（時序控制器）
 *
 * 執行流程邏輯：
 *  1. 先利用 while 回圈持續判斷 `currentIndex > 0`。
 *  2. 將當前數字交給 dispatcher。
 *  3. 呼叫 `delay(1000)` 將協程暫停一秒鐘（不阻塞執行緒）。
 *  4. 數字遞減（`currentIndex--`）。
 *  5. 迴圈結束後，回呼觸發 `onFinished` 並把數字重設為起始值。
 */
suspend fun ScopeState.runParentalCountDown() {
    // With currentIndex 3 this dispatches 3, 2 and 1 over three seconds. At 0 or below, onFinished
    // runs at once. Cancellation during delay skips onFinished and the reset.
    while (currentIndex > 0) {
        // 將當前數字交給 dispatcher
        dispatcher.dispatch(currentIndex)

        // 暫停 1 秒
        delay(1000L)

        // 動作：更新指標遞減
        currentIndex--
    }

    // 結束呼叫 Listener 的 onFinished() 完成狀態回歸
    callback.onFinished()

    // 最後將數字回歸原始啟始位置
    currentIndex = startIndex
}
