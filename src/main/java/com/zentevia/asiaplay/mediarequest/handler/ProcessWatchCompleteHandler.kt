/*
 * Acts on a request that finished with a COMPLETE termination by opening the next screen, chosen
 * by the complete type. The possible screens are sign-in, program playback, cast playback, a live
 * channel player, the short drama player, the pay page, or a device limit check. Interrupted
 * requests and unlisted complete types trigger nothing here. execute2 always ends by passing the
 * work load on. The open hooks let subclasses such as ProcessPayRequestCompleteHandler replace
 * single actions while keeping this routing.
 */
package com.zentevia.asiaplay.mediarequest.handler

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity
import com.zentevia.asiaplay.cloud.modelutils.PlayTokenWatchTypeUtils
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.LiveTVNavigation
import com.zentevia.asiaplay.player.PayAndPlayerHelper
import com.zentevia.streaming.castkit.CastResourceWatchType

/**
 * After playback scenario decides that user can start watching, then
 * client should handle some detail conditions, such as registering device, or launching different
 * scheme of content type, before player activity started.
 */
internal open class ProcessWatchCompleteHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?
) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {

    override fun isSkippable(): Boolean = true

    override fun execute2(workLoad: WorkLoad) {
        if (workLoad.termination == RequestMediaTermination.COMPLETE) {
            when (workLoad.completeType) {
                RequestMediaCompleteType.LOGIN_REQUIRED -> {
                    promptSignIn(workLoad)
                }
                RequestMediaCompleteType.AVAILABLE_TO_PLAY -> {
                    handleAvailableToPlay(workLoad)
                }

                // Opens the channel player for the material's resource id, with an argument Bundle
                // built by the LiveTVNavigation extension.
                RequestMediaCompleteType.LAUNCH_CHANNEL_PLAY -> {
                    LiveTVNavigation.navigateToChannelPlayer(
                        activity,
                        workLoad.material.resourceId,
                        with(LiveTVNavigation) { Bundle().toChannelPlayerArguments() }
                    )
                }

                RequestMediaCompleteType.LAUNCH_PORTRAIT_PLAY -> {
                    // Skipped when the current activity already is ShortDramaPlayerActivity, so a
                    // request made from inside that player does not start it again.
                    if (activity !is ShortDramaPlayerActivity) {
                        ItemPageNavigation.startShortDramaPlayer(
                            activity,
                            workLoad.material.resourceId,
                            null,
                            null
                        )
                    }
                }
                RequestMediaCompleteType.PAYMENT_LAUNCH -> {
                    handlePaymentLaunch(workLoad)
                }
                RequestMediaCompleteType.PROMO_CODE_REDEEM_COMPLETE -> {
                    // The default hook is empty, so this complete type leads to no action unless a
                    // subclass overrides it.
                    handlePromoCodeRedeemComplete(workLoad)
                }
                RequestMediaCompleteType.DEVICE_NOT_REGISTERED -> {
                    handleDeviceNotRegistered(workLoad)
                }
                else -> {}
            }
        }
        // Outside the termination check, so interrupted work loads also reach the next handler.
        passToNext(workLoad)
    }

    open fun promptSignIn(workLoad: WorkLoad) {
        if (uiController != null) {
            // Passes the material's background config to the sign-in screen. Without a UI
            // controller no sign-in is shown.
            uiController?.openSignIn(activity, workLoad.material.backgroundConfig)
        }
    }

    open fun handleAvailableToPlay(workLoad: WorkLoad) {
        // Cast playback goes to the cast activity via startPremiumWatch; everything else opens the
        // program through the UI controller.
        if (workLoad.material.isCastPlayback) {
            startPremiumWatch(workLoad)
        } else {
            openProgramPage(workLoad)
        }
    }

    // Does nothing.
    open fun handlePromoCodeRedeemComplete(workLoad: WorkLoad) {
    }

    /**
     * The session id picks the page. A null or empty session id gives SHOW_PAY_PAGE with no
     * extra_promo_code. A session id such as "abc" gives SHOW_LEGACY_PAY_PAGE, and
     * extra_promo_code then carries "abc".
     */
    open fun handlePaymentLaunch(workLoad: WorkLoad) {
        val intent: Intent
        if (!TextUtils.isEmpty(workLoad.sessionId)) {
            intent = Intent("com.zentevia.asiaplay.action.SHOW_LEGACY_PAY_PAGE")
        } else {
            intent = Intent("com.zentevia.asiaplay.action.SHOW_PAY_PAGE")
        }

        // Stays null when the work load has no program model, so PaymentExecuteInfo then gets a
        // null title.
        var programTitle: String? = null
        val model = workLoad.programModel
        if (model != null) {
            programTitle = model.title
        }

        intent.putExtra(
            "extra_generic_payment_bundle",
            PaymentExecuteInfo(
                workLoad.contentId,
                workLoad.contentType,
                programTitle,
                workLoad.material.orientation
            )
        )
        // Always added, even when the material's price plan id is null.
        intent.putExtra("pricePlanId", workLoad.material.pricePlanId)
        if (!TextUtils.isEmpty(workLoad.sessionId)) {
            intent.putExtra("extra_promo_code", workLoad.sessionId)
        }

        // The implicit action intent needs a matching activity; Android's startActivity throws
        // ActivityNotFoundException when none resolves.
        activity.startActivity(intent)
    }

    open fun handleDeviceNotRegistered(workLoad: WorkLoad) {
        // Without a userInfoControl the device-not-registered outcome does nothing.
        if (userInfoControl != null) {
            userInfoControl.checkDeviceLimit(activity)
        }

    }

    /**
     * Starts the cast activity named by PayAndPlayerHelper.CAST_ACTIVITY with the premium cast
     * watch type.
     */
    fun startCastPlayback(resourceId: String?, watchType: String?, elapseSecond: Int) {
        val intent = Intent().setClassName(activity, PayAndPlayerHelper.CAST_ACTIVITY)
            .putExtra("extra_program_id", resourceId)
            .putExtra("StrVideoType", watchType)
            .putExtra(
                "cast_resource_watch_type",
                CastResourceWatchType.PREMIUM.value
            )
        // A negative position such as -1 leaves timeElapsed out, while 0 or more is sent as the
        // start position.
        if (elapseSecond >= 0) {
            intent.putExtra("timeElapsed", elapseSecond)
        }
        activity.startActivity(intent)
    }

    fun startPremiumWatch(workLoad: WorkLoad) {

        // Converts the work load's content type into the watch type string the cast activity
        // expects, via PlayTokenWatchTypeUtils.
        val streamingPlayType = PlayTokenWatchTypeUtils.normalizeProgramType(workLoad.contentType)
        val startTime = workLoad.material.elapseSecond
        startCastPlayback(workLoad.material.resourceId, streamingPlayType, startTime)
    }

    fun openProgramPage(workLoad: WorkLoad) {
        // The program id and type are null when the work load has no program model. Without a UI
        // controller nothing is played.
        if (uiController != null) {
            uiController?.playVideo(
                activity,
                workLoad.programModel?.id,
                workLoad.programModel?.type,
                workLoad.myPlay,
                workLoad.material.elapseSecond
            )
        }
    }


}
