package com.zentevia.asiaplay.activity

import android.view.View
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import kotlinx.coroutines.flow.collectLatest
import java.util.Date
import java.util.Locale
import unnamed.ActivityAlertDialogBuilder
import unnamed.AnalyticsUtils
import unnamed.ContentBlock
import unnamed.EventBundleBuilder
import unnamed.OkClickListener
import com.zentevia.asiaplay.helper.PaymentControl
import unnamed.PromoCodeDialogHelper
import unnamed.ReloadState
import unnamed.ShortDramaPipKt

/**
 * collectLatest cancels handling of an older state once a newer one arrives. A null state or null
 * block is skipped, leaving the screen as it was.
 */
private suspend fun ShortDramaPlayerActivity.observePlaybackState() {
    requireViewModel().blockState.collectLatest { state ->
        val block = state?.block ?: return@collectLatest
        var videoEntity: GenericProgramModel? = null

        // Any real block sends the task to the back when canEnterPip allows it. NoneBlock never
        // does.
        if (ShortDramaPipKt.canEnterPip(this) && !(block is ContentBlock.NoneBlock)) {
            moveTaskToBack(true)

        }

        val adapter = viewHolder?.binding?.recyclerView?.adapter
        if (adapter != null && adapter.itemCount == 0) {
            val tmpVideoEntity = requireViewModel().pendingEpisode.flow.value
        }

        videoEntity = requireViewModel().currentEpisode.flow.value

        // Read the previous block before overwriting it below, so the sign-in to pay-required
        // transition can be detected.
        val lastReloadState = reloadState
        val wasSignInBlocked =
            (lastReloadState.block == ContentBlock.SignInBlock) && (block == ContentBlock.PayRequiredBlock)
        // True only when the reload came from logging in after the sign-in prompt and the new
        // block still requires payment.
        val isSignedIn = (wasSignInBlocked &&
                (lastReloadState.reason == ReloadState.Reason.RELOAD_BY_LOGIN_AFTER_SIGN_LAUNCH))

        // Resetting the reason lets the promo dialog fire once per login reload, not on every
        // later emission.
        lastReloadState.block = block
        lastReloadState.reason = ReloadState.Reason.NONE
        
        when (block) {
            ContentBlock.NoneBlock -> {
                viewHolder?.binding?.notAvailableBlock?.root?.visibility = View.GONE
                // With no block there is no program to report, so no PlayerBlock event is sent.
                videoEntity = null
            }
            ContentBlock.SignInBlock -> {
                var text = resources.getString(R.string.portraitplayer_dialog_signuptext)
                var btnText = resources.getString(R.string.portraitplayer_dialog_signupaction)
                viewHolder?.showNotAvailableBlock(null, "", text, btnText)
            }
            ContentBlock.PayRequiredBlock -> {
                var text = resources.getString(R.string.portraitplayer_dialog_subscribetext)
                var btnText = resources.getString(R.string.portraitplayer_dialog_subscribeaction)
                viewHolder?.showNotAvailableBlock(null, "", text, btnText)

                // The promo-code dialog appears only right after signing in from the sign-in
                // block.
                if (isSignedIn) {
                    val genericProgramModel = requireViewModel().program.value
                    val map = genericProgramModel?.let {
                        mapOf("programId" to it.id)
                    }
                    PaymentControl()
                    PromoCodeDialogHelper.showEnterPromoCodeDialog(this, map, null)
                }
            }
            is ContentBlock.ComingSoonBlock -> {
                videoEntity = block.comingSoonInfo?.program
                // A label from the state wins. Otherwise the month/day release date is used, or an
                // empty string if the date is missing or fails to format.
                var text: String = state.label ?: run {
                    var dateStr = ""
                    var date: Date? = block.comingSoonInfo?.releaseDate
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

                viewHolder?.showNotAvailableBlock(block.comingSoonInfo?.notify, null, text, btnText)
            }
            ContentBlock.UnavailableBlock -> {
                var text = resources.getString(R.string.Unpublished_notice)
                val btnText = resources.getString(R.string.Unpublished_notice_button_A)

                viewHolder?.showNotAvailableBlock(null, null, text, btnText)
            }
            ContentBlock.NotSupportedBlock -> {
                viewHolder?.binding?.notAvailableBlock?.root?.visibility = View.GONE

                // The dialog is shown only when the reason carries a message, and it cannot be
                // cancelled.
                var message = state.reason?.message
                if (message != null) {
                    val alertDialogBuilder = ActivityAlertDialogBuilder(this)
                    alertDialogBuilder.setMessage(message).setCancelable(false)
                        .setPositiveButton(
                            R.string.ok,
                            OkClickListener(this)
                        )
                        .show()
                }
            }
        }

        // One PlayerBlock event per handled state, using the episode or coming-soon program shown.
        videoEntity?.let { data ->
            val watchButton = state.behavior.name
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
