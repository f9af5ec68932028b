/*
 * Decides how to resume a program: portrait videos open the short-drama player directly, and
 * everything else goes through a PaymentControl cast-play request. Calls run from
 * continueWatchProgram to continueWatchModel to requestContinueWatchVideo, which receives the
 * payment step as a lambda so it only runs once orientation is known. The model's own orientation
 * is used first, and the server is asked for program type only when that field is null. If any of
 * these steps meets null input, it stops without showing anything to the user.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.cloud.api.ProgramApiServiceApi
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model2.Program
import com.zentevia.asiaplay.cloud.model3.ProgramTypeInfo
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.ProgramLaunchable
import com.zentevia.asiaplay.navigation.toLaunchableFromModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ContinueWatchHelper {

    /**
     * 1. 入口起點：以 Program 繼續觀看
     * @param activityGettable 提供 Activity 與 Context 存取的物件
     * @param program 影片主要資訊，其中包含了 Video ID
     * @param playFinished 上一部影片是否已播放完成
     * @param referralSource 影片來源
     */
    @JvmStatic
    fun continueWatchProgram(
        activityGettable: ActivityGettable,
        program: Program?,
        playFinished: Boolean,
        referralSource: String?,
    ) {
        // A null program ends the flow with no feedback.
        if (program == null) return

        // 將 Program 物件轉換為 GenericProgramModel
        val model = GenericModelUtils.programToModel(program, false)

        continueWatchModel(
            activityGettable,
            model,
            playFinished,
            referralSource,
        )
    }

    /**
     * 2. 解析準備：由 Model 取得可播放的項目
     *
     * @param activityGettable 提供 Activity 與 Context 存取的物件
     * @param program 影片主要資訊，其中包含了 Video ID
     * @param playFinished 上一部影片是否已播放完成
     * @param referralSource 影片來源
     */
    @JvmStatic
    fun continueWatchModel(
        activityGettable: ActivityGettable,
        program: GenericProgramModel,
        playFinished: Boolean,
        referralSource: String?,
    ) {
        // If the model cannot be turned into a launchable item, nothing happens.
        val playItem: ProgramLaunchable = program.toLaunchableFromModel() ?: return

        // 依影片方向決定導向的頁面
        requestContinueWatchVideo(
            activityGettable,
            playItem,
            { showPaymentForProgram(activityGettable, program) })
    }

    /**
     * 建立付費執行資訊並交給 PaymentControl
     */
    private fun showPaymentForProgram(
        activityGettable: ActivityGettable,
        model: GenericProgramModel,
    ) {
        // A new PaymentControl from a default builder is created for each request.
        val payCtrl = PaymentControl.Builder().build()
        val execInfo =
            PaymentExecuteInfo.fromProgramModelWithTitle(
                model,
                model.title
            )
        payCtrl.requestCastPlay(
            activityGettable,
            execInfo
        )
    }

    /**
     * 輔助函式：查詢節目的類型資訊
     */
    private suspend fun queryProgramTypeInfo(
        context: Context?,
        videoId: String?,
    ): ProgramTypeInfo? {
        // Missing input returns null, which the caller treats the same as an unknown orientation.
        if (context == null || videoId == null) return null

        // The network call runs on the IO dispatcher, and the function then returns to the
        // caller's dispatcher.
        val apiResult = withContext(Dispatchers.IO) {
            ProgramApiServiceApi.fetchProgramType(context, videoId)
        }

        // Failure and Error both become null, so any unsuccessful lookup falls back to the payment
        // and playback flow.
        return when (apiResult) {
            is CommonApiResultCompact.Success -> {
                apiResult.data
            }

            is CommonApiResultCompact.Failure -> {
                null
            }

            is CommonApiResultCompact.Error -> {
                null
            }
        }
    }

    /**
     * 3. 判斷需求 : 判斷是直式橫式影片，必要時請後端取得影片資料
     * @param activityGettable 提供 Activity 與 Context 存取的物件
     * @param programLaunchable 影片主要資訊，其中包含了 Video ID
     * @param continueWatchNormalExecute 非直式影片時執行的一般流程
     */
    private fun requestContinueWatchVideo(
        activityGettable: ActivityGettable,
        programLaunchable: ProgramLaunchable,
        continueWatchNormalExecute: () -> Unit,
    ) {
        // If the activity or context is null, the method returns before launching, so neither the
        // player nor the payment flow runs.
        val activity = activityGettable.getActivity2() ?: return
        // 取得影片 ID
        val videoId: String? = programLaunchable.resourceId?.takeIf { it.isNotEmpty() }
        val resourceType = programLaunchable.resourceType
        val orientation = programLaunchable.orientation
        val context = activityGettable.getContext2() ?: return

        // Running in the activity's lifecycleScope cancels this work if the activity is destroyed,
        // including a pending program-type query.
        activity.lifecycleScope.launch {
            if (videoId == null) {
                continueWatchNormalExecute()
                return@launch // 結束
            }

            // 1. 優先使用模型裡的 orientation 欄位
            if (orientation != null) {
                // For example, a model with a landscape orientation goes straight to the payment
                // flow without any network request.
                if (ItemPageNavigation.isPortraitOrientation(orientation)) {
                    // 直式 -> 執行跳轉
                    ItemPageNavigation.startShortDramaPlayer(activity, videoId, null, null)
                } else {
                    // 橫式 -> 走付費/播放流程
                    continueWatchNormalExecute()
                }
                return@launch // 結束
            }

            // 2. 只有在模型完全沒有 orientation 時，才發起額外網路請求
            val typeRes = queryProgramTypeInfo(context, videoId)
            // If the lookup fails or reports a non-portrait orientation, control falls through to
            // the normal flow below.
            if (typeRes != null && ItemPageNavigation.isPortraitOrientation(typeRes.orientation)) {
                // 直式 -> 執行跳轉
                ItemPageNavigation.startShortDramaPlayer(activity, videoId, null, null)
                return@launch
            }

            // 3. 其他預設情況 / 橫式 -> 走付費/播放流程
            continueWatchNormalExecute()
        }
    }
}
