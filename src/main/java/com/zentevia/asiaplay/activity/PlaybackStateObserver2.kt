package com.zentevia.asiaplay.activity

import android.view.View
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import kotlinx.coroutines.flow.collectLatest
import java.util.Date
import java.util.Locale
import com.zentevia.asiaplay.player.state.MediaBlockUIStatus
import unnamed.ActivityAlertDialogBuilder
import unnamed.AnalyticsUtils
import unnamed.EventBundleBuilder

/**
 * Shows over the player what blocks the episode on screen for this member (sign in, subscribe,
 * coming soon, unpublished, not supported), or takes the block away when it may play.
 * collectLatest cancels handling of an older state once a newer one arrives. A null state is
 * skipped, leaving the screen as it was.
 */
internal suspend fun ShortDramaPlayerActivity.observePlaybackState() {
    requireViewModel().playScenarioUiStates.collectLatest { state ->
        val block = state?.mediaBlockUIStatus ?: return@collectLatest
        var videoEntity: GenericProgramModel?

        // Any real block sends the task to the back when canEnterPip allows it. None never does.
        if (canEnterPip() && !(block is MediaBlockUIStatus.None)) {
            moveTaskToBack(true)

        }

        videoEntity = requireViewModel().currentProgramFlow.value

        when (block) {
            MediaBlockUIStatus.None -> {
                viewHolder?.hideActionBlock()
                // With no block there is no program to report, so no PlayerBlock event is sent.
                videoEntity = null
            }
            MediaBlockUIStatus.SignInBlock -> {
                var text = resources.getString(R.string.portraitplayer_dialog_signuptext)
                var btnText = resources.getString(R.string.portraitplayer_dialog_signupaction)
                viewHolder?.bindContent(text, "", btnText, null, null)
            }
            MediaBlockUIStatus.PayRequiredBlock -> {
                var text = resources.getString(R.string.portraitplayer_dialog_subscribetext)
                var btnText = resources.getString(R.string.portraitplayer_dialog_subscribeaction)
                viewHolder?.bindContent(text, "", btnText, null, null)
            }
            is MediaBlockUIStatus.ComingSoonBlock -> {
                videoEntity = block.comingSoonInfo?.program
                // A description from the scenario wins. Otherwise the month/day release date is
                // used, or an empty string if the date is missing or fails to format.
                var text: String = state.playScenarioDescription ?: run {
                    var dateStr = ""
                    var date: Date? = block.comingSoonInfo?.publishDate
                    if (date != null) {
                        var dStr = ZenteViaDateFormatUtils.formatMonthDay(date, Locale.getDefault())
                        if (dStr != null) dateStr = dStr
                    }
                    resources.getString(R.string.Item_WatchNow_Btn_comingsoon_Date, dateStr)
                }
                var btnText: String
                // Without coming-soon info there is nothing to subscribe to, so the button only
                // closes.
                if (block.comingSoonInfo == null) {
                    btnText = resources.getString(R.string.word_button_close)
                } else {
                    btnText = resources.getString(R.string.ComingSoon_setnotifyme)
                }

                viewHolder?.bindContent(text, null, btnText, null, block.comingSoonInfo?.isNotifyMe)
            }
            MediaBlockUIStatus.UnavailableBlock -> {
                var text = resources.getString(R.string.Unpublished_notice)
                val btnText = resources.getString(R.string.Unpublished_notice_button_A)

                viewHolder?.bindContent(text, null, btnText, null, null)
            }
            MediaBlockUIStatus.NotSupported -> {
                viewHolder?.hideActionBlock()

                // The dialog is shown only when the reason carries a message, and it cannot be
                // cancelled; its button closes the player.
                var message = state.playScenarioReason?.message
                if (message != null) {
                    val alertDialogBuilder = ActivityAlertDialogBuilder(this)
                    alertDialogBuilder.setMessage(message).setCancelable(false)
                        .setPositiveButton(R.string.ok) { _, _ -> finishPlayer(true) }
                        .show()
                }
            }
        }

        // One PlayerBlock event per handled state, using the episode or coming-soon program shown.
        videoEntity?.let { data ->
            val watchButton = state.behaviorType.name
            EventBundleBuilder().run {
                setItemId(data.id)
                setItemName(AnalyticsUtils.getProgramTitle(data))
                setItemVariant(AnalyticsUtils.getProgramType(data))
                setItemCategory2(data.orientation?.name)
                setWatchButton(watchButton)
                setSeqNumber(data.sequenceNumber)
                sendEvent(CPApplication.applicationContext, "PlayerBlock")
            }
        }
    }
}
