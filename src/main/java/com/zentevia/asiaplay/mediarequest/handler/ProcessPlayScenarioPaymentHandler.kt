/*
 * Decides, from the play scenario attached to a WorkLoad, whether a request in the handler chain
 * goes on with passToNext, ends with interruptWithType or completeToEnd, or first asks the user
 * through uiController dialogs. execute2 applies its rules in a fixed order, so the first matching
 * rule wins: playable, preview, promo prompt, pay-choice prompt, then a handler for each behavior
 * type. Redeeming runs from a dialog choice through redeemVideo and fetchRedeemOrderId, which
 * calls the network on the io scheduler, then back on the main executor into a RedeemCompletion.
 * Rx subscriptions are kept with addDisposable. The WorkLoad is shared mutable state: sessionId,
 * isPreview, isOffline, isLoading and isCompleted are set along the way for later handlers.
 */
package com.zentevia.asiaplay.mediarequest.handler

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService
import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model.RedeemVideoResult
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioTicket
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType
import com.zentevia.asiaplay.cloud.model3.type.TicketType
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.utils.MainExecutor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Callable

import retrofit2.Response

/**
 * When previewTimeRecorder is left at its default of null, execute2 never sets isPreview to true.
 */
open class ProcessPlayScenarioPaymentHandler(activity: FragmentActivity, userInfoControl: PaymentControlUserInfoControl?,
                                             uiControl: PaymentControlUIController?, previewTimeRecorder: PreviewTimeRecordable? = null) :
    AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {
    /**
     * Read only by execute2 for scenarios that allow preview.
     */
    @JvmField
    val previewTimeRecorder: PreviewTimeRecordable?


    fun interface RedeemCompletion {
        // From redeemVideo, success is true exactly when orderId is non-empty, and orderId is
        // never null there.
        fun onRedeemCompleted(pricePlanScenarioTicket: PricePlanScenarioTicket, success: Boolean, orderId: String?)
    }

    init {
        this.previewTimeRecorder = previewTimeRecorder
    }

    /**
     * Every path ends in one of three ways: a pass to the next handler, a stop, or a dialog whose
     * callbacks later do one of these.
     */
    override fun execute2(workLoad: WorkLoad) {
        val scenarioOutput: GenericPlayScenarioOutput? = workLoad.scenarioOutput

        // Returns without passing on or interrupting the load.
        if (uiController == null) {
            return
        }
        if (scenarioOutput == null) {
            interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR)
            return
        }
        // Reset on each run because promptPaymentChoice calls execute2 again on the same load, so
        // values from an earlier pass must not carry over.
        workLoad.sessionId = null
        workLoad.isPreview = false
        //preview mode?
        val behaviorType: PricePlanScenarioBehaviorType? = scenarioOutput.behaviorType
        // isPreview becomes true only when the recorder reports the preview time for contentId as
        // exhausted. For example, preview=true and isExhausted=false give isPreview=false.
        if (scenarioOutput.preview && previewTimeRecorder != null) {
            workLoad.isPreview = !isPreviewActive(workLoad.contentId, previewTimeRecorder)
        }
        if (scenarioOutput.behaviorType == PricePlanScenarioBehaviorType.PLAYABLE) {
            passToNext(workLoad)
            return
        }

        //preview flow
        if (scenarioOutput.preview && listOf(PricePlanScenarioBehaviorType.LOGIN_REQUIRED,
                PricePlanScenarioBehaviorType.PAY_REQUIRED).contains(scenarioOutput.behaviorType) && !workLoad.isPreview) {
            // Reached when preview is allowed, login or payment is required, and preview time is
            // not exhausted or no recorder exists. The load then goes on without login or payment.
            passToNext(workLoad)
            return
        }

        //promo prompt flow
        if (!TextUtils.isEmpty(workLoad.material.promoCode) && workLoad.material.isPromoPromptEnabled) {
            // The promo prompt is checked before the pay-choice prompt. Both apply only to
            // REDEEMABLE or PAY_REQUIRED.
            if (behaviorType == PricePlanScenarioBehaviorType.REDEEMABLE || behaviorType == PricePlanScenarioBehaviorType.PAY_REQUIRED) {
                promptPromoCode(workLoad)
                return
            }
        }

        //pay choice need flow
        if (workLoad.material.isPayChoiceNeeded) {
            // promptPaymentChoice clears isPayChoiceNeeded before running execute2 again. The
            // second pass therefore falls through to the per-type handlers instead of prompting
            // again.
            if (behaviorType == PricePlanScenarioBehaviorType.REDEEMABLE || behaviorType == PricePlanScenarioBehaviorType.PAY_REQUIRED) {
                promptPaymentChoice(workLoad)
                return
            }
        }

        //redeem option
        if (behaviorType == PricePlanScenarioBehaviorType.REDEEMABLE) {
            handleRedeemable(scenarioOutput, workLoad)
            return
        } else if (behaviorType == PricePlanScenarioBehaviorType.PAY_REQUIRED) {
            handlePayRequired(scenarioOutput, workLoad)
            return
        } else if (behaviorType == PricePlanScenarioBehaviorType.NOT_SUPPORTED) {
            handleNotSupported(scenarioOutput, workLoad)
            return
        } else if (behaviorType == PricePlanScenarioBehaviorType.UNAVAILABLE) {
            handleUnavailable(scenarioOutput, workLoad)
            return
        } else if (behaviorType == PricePlanScenarioBehaviorType.LOGIN_REQUIRED) {
            handleLoginRequired(workLoad)
            return
        }
        // Reached for a null behaviorType or any value not handled above.
        interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR)
    }

    /**
     * Emits once per dialog answer, and both cancel actions map to CANCEL. If uiController is
     * null, the Single never emits.
     */
    open fun askRedeemChoice(remains: Int): Single<RedeemChoiceUserAction> {
        return Single.create<RedeemChoiceUserAction>(SingleOnSubscribe { emitter: SingleEmitter<RedeemChoiceUserAction> ->
            uiController?.showPlayOptionDialog(activity, remains,  //redeem
                Runnable { emitter.onSuccess(RedeemChoiceUserAction.REDEEM_DONE) },
                Runnable { emitter.onSuccess(RedeemChoiceUserAction.CANCEL) },  //cancel
                Runnable { emitter.onSuccess(RedeemChoiceUserAction.CANCEL) }
            )
        })
    }

    /**
     * Maps four dialog actions onto three answers, with both dismiss actions giving CANCEL. With a
     * null uiController the Single never emits.
     */
    open fun askPayChoice(extraPayDescription: String?): Single<PayChoiceUserAction> {
        return Single.create<PayChoiceUserAction>(SingleOnSubscribe { emitter: SingleEmitter<PayChoiceUserAction> ->
            uiController?.showPaymentOptionsDialog(activity,
                Runnable { emitter.onSuccess(PayChoiceUserAction.PAY_LAUNCH) },
                Runnable { emitter.onSuccess(PayChoiceUserAction.USE_PROMO) },
                Runnable { emitter.onSuccess(PayChoiceUserAction.CANCEL) },
                Runnable { emitter.onSuccess(PayChoiceUserAction.CANCEL) }, extraPayDescription)
        })
    }

    /**
     * Continuing clears the flag and runs execute2 again. Either refusal interrupts as a payment
     * give-up.
     */
    open fun promptPaymentChoice(workLoad: WorkLoad) {
        uiController?.showContinueWatchFailDialog(activity, Runnable {
            workLoad.material.isPayChoiceNeeded = false
            execute2(workLoad)
        },
            Runnable { interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT) },
            Runnable { interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT) })
    }

    /**
     * The entered code becomes sessionId on a load marked offline. ignoreRedeemResult is called
     * right after the dialog is shown.
     */
    open fun promptPromoCode(workLoad: WorkLoad) {
        uiController?.showPromoInputDialog(activity, workLoad.material.promoCode, { promoCode: String? ->
            workLoad.isOffline = true
            workLoad.sessionId = promoCode
            passToNext(workLoad)
        }, Runnable { interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT) },
            Runnable { interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT) })
        userInfoControl?.ignoreRedeemResult(activity, workLoad.programModel?.id, workLoad.programModel?.title, workLoad.programModel?.type)
    }

    /**
     * Returns true while preview time remains for resourceId.
     */
    fun isPreviewActive(resourceId: String, previewTimeRecorder: PreviewTimeRecordable): Boolean {
        val timeUp: Boolean = previewTimeRecorder.isExhausted(resourceId)
        return !timeUp
    }

    /**
     * askPromo controls whether the hot-pick dialog offers the promo action. handleRedeemable
     * passes payFirst into it.
     */
    fun promptRedeemOrPay(mainActivity: FragmentActivity?,
                          paymentExecuteInfo: PaymentExecuteInfo,
                          completion: RedeemCompletion,
                          pricePlanScenarioTicket: PricePlanScenarioTicket,
                          programModel: GenericProgramModel?,
                          askPromo: Boolean,
                          defaultPromotionCode: String?,
                          workLoad: WorkLoad) {
        // Ticket count minus one, clamped at zero. For example, count 3 gives 2, and count 0 gives
        // 0 rather than -1.
        var hotPickPoint: Int = pricePlanScenarioTicket.count - 1
        if (hotPickPoint < 0) {
            hotPickPoint = 0
        }
        // The redeem action needs paymentExecuteInfo.resourceId to be non-null, because the !!
        // throws otherwise.
        uiController?.showHotPickTicketDialog(mainActivity,
            hotPickPoint,
            askPromo,
            Runnable { redeemVideo(paymentExecuteInfo.resourceId!!, pricePlanScenarioTicket, completion, workLoad) },
            Runnable {
                // In this promo dialog an empty code counts as giving up, and its dismiss action
                // does nothing.
                uiController?.showPromoInputDialog(mainActivity, defaultPromotionCode, { code: String? ->
                    if (TextUtils.isEmpty(code)) {
                        interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT)
                    } else {
                        workLoad.isOffline = true
                        workLoad.sessionId = code
                        passToNext(workLoad)
                    }
                }, Runnable {
                    interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT)
                }, Runnable {})
                userInfoControl?.ignoreRedeemResult(mainActivity, AnalyticsTrackUtils.normalizeProgramId(workLoad.contentId),
                    AnalyticsTrackUtils.nonNullTitle(workLoad.programModel?.title), workLoad.programModel?.type
                )
            },
            Runnable { interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT) },
            Runnable { interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT) })
    }

    /**
     * Shows progress, fetches the order id off the main thread, then hides progress on the main
     * executor and calls completion. No error reaches the subscriber from exceptions inside the
     * fetch, because fetchRedeemOrderId turns them into an empty string.
     */
    fun redeemVideo(resourceId: String, ticket: PricePlanScenarioTicket, completion: RedeemCompletion,
                    workLoad: WorkLoad) {
        showProgress()
        addDisposable(fetchRedeemOrderId(resourceId)
            .observeOn(Schedulers.from(MainExecutor.getMainExecutor()))
            .subscribe(Consumer { orderId: String ->
                dismissProgressReminder()
                // An order id of "" gives success=false, and the completion then interrupts the
                // load.
                completion.onRedeemCompleted(ticket, orderId.length > 0, orderId)
            }))
    }

    /**
     * Runs the blocking Retrofit call on the io scheduler. An unsuccessful response, a missing
     * body, data or orderId, or any thrown Exception yields "".
     */
    open fun fetchRedeemOrderId(resourceId: String): Single<String> {
        val fetchRedeemOrderId: Single<String> = Single.fromCallable<String>(Callable {
            try {
                val redeemOrderId: Response<ApiResponse<RedeemVideoResult?>?>? = ServiceGenerator.createService(PaymentApiService::class.java).redeemByVideoId(resourceId).execute()
                if (redeemOrderId != null && redeemOrderId.isSuccessful) {
                    val body: ApiResponse<RedeemVideoResult?>? = redeemOrderId.body()
                    if (body != null) {
                        val result: RedeemVideoResult? = body.data
                        if (result != null && result.orderId != null) {
                            return@Callable result.orderId
                        }
                    }
                    return@Callable ""
                }
            } catch (e: Exception) {
            }
            ""
        }).subscribeOn(Schedulers.io())
        return fetchRedeemOrderId
    }

    /**
     * Sets isLoading before passing on. Used by the pay-launch choice, by loads already marked
     * paid, and by confirming the no-viewing-right dialog.
     */
    fun markPaidAndProceed(workLoad: WorkLoad) {
        workLoad.isLoading = true
        passToNext(workLoad)
    }

    /**
     * Subscribes a PayChoiceConsumer to the single dialog answer and keeps the subscription with
     * addDisposable.
     */
    open fun proceedPayRequireUser(workLoad: WorkLoad,
                                   executeInfo: PaymentExecuteInfo,
                                   programModel: GenericProgramModel?,
                                   extraPayDescription: String?) {
        addDisposable(askPayChoice(extraPayDescription)
            .subscribe(PayChoiceConsumer(workLoad, this)))
    }

    open fun handleLoginRequired(workLoad: WorkLoad) {
        // Completes the request as LOGIN_REQUIRED rather than interrupting it.
        completeToEnd(workLoad, RequestMediaCompleteType.LOGIN_REQUIRED)
    }

    open fun handleNotSupported(genericPlayScenarioOutput: GenericPlayScenarioOutput, workLoad: WorkLoad) {
        // The request is interrupted as NOT_SUPPORT_RESOURCE only once the reason dialog calls
        // back.
        uiController?.showScenarioReasonDialog(activity, genericPlayScenarioOutput.reason, Runnable { interruptWithType(workLoad, RequestMediaInterruptType.NOT_SUPPORT_RESOURCE, null) })
    }

    open fun handleUnavailable(genericPlayScenarioOutput: GenericPlayScenarioOutput, workLoad: WorkLoad) {
        if (uiController != null) {
            // With a reason, shows it directly. Otherwise the dialog is built from the whole
            // scenario output. Both end as NOT_AVAILABLE_RESOURCE.
            dismissProgressReminder()
            if (genericPlayScenarioOutput.reason != null) {
                uiController?.showScenarioReasonDialog(activity, genericPlayScenarioOutput.reason, Runnable { interruptWithType(workLoad, RequestMediaInterruptType.NOT_AVAILABLE_RESOURCE, null) })
            } else {
                uiController?.createScenarioDialog(activity, genericPlayScenarioOutput, Runnable { interruptWithType(workLoad, RequestMediaInterruptType.NOT_AVAILABLE_RESOURCE, null) })
            }
        }
    }

    open fun handlePayRequired(genericPlayScenarioOutput: GenericPlayScenarioOutput, workLoad: WorkLoad) {
        val paymentExecuteInfo: PaymentExecuteInfo
        // Only a rentable movie, judged by the program model's type, goes to the pay-choice
        // dialog. Other loads proceed at once if material is paid, or else see the
        // no-viewing-right dialog.
        val isMovie: Boolean = genericPlayScenarioOutput.rent && isMovieType(workLoad.programModel?.type)
        // Falls back to info built from the load's own ids when fromProgramModel returns null.
        paymentExecuteInfo = PaymentExecuteInfo.fromProgramModel(workLoad.programModel)
            ?: PaymentExecuteInfo(workLoad.contentId, workLoad.contentType, null, workLoad.material.orientation)
        if (isMovie) {
            proceedPayRequireUser(workLoad, paymentExecuteInfo, workLoad.programModel, genericPlayScenarioOutput.description)
        } else if (workLoad.material.paid) {
            markPaidAndProceed(workLoad)
        } else {
            // Confirming proceeds as paid, and declining interrupts as a payment give-up.
            uiController?.showNoViewingRightDialog(activity, { _, _ -> markPaidAndProceed(workLoad) },
                { _, _ -> interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT) })
        }
    }

    fun isMovieType(resourceType: String?): Boolean {
        return TextUtils.equals(resourceType, GenericResourceType.MOVIE.getType())
    }

    /**
     * Redeems a ticket for the load. TRYME tickets get a simple redeem dialog and redeem by
     * contentId. Other tickets get the hot-pick dialog, which redeems by
     * paymentExecuteInfo.resourceId.
     */
    open fun handleRedeemable(genericPlayScenarioOutput: GenericPlayScenarioOutput, workLoad: WorkLoad) {
        val payFirst: Boolean
        // Not clamped here: a ticket count of 0 gives -1. With no ticket it is 0. Only the TRYME
        // dialog uses it.
        val hotPickPoint: Int = genericPlayScenarioOutput.ticket?.let { it.count - 1 } ?: 0
        // On success, posts profile and purchase events, tracks the redeem by ticket type, then
        // marks the load completed and passes it on. Failure interrupts as UNKNOWN_ERROR.
        val completion: RedeemCompletion = RedeemCompletion { pricePlanScenarioTicket: PricePlanScenarioTicket, success: Boolean, orderId: String? ->
            if (success) {
                userInfoControl?.postProfileAndPurchaseEvents(workLoad.contentId)
                if (pricePlanScenarioTicket.type === TicketType.TRYME) {
                    userInfoControl?.trackTryMeRedeem(activity,
                        PaymentExecuteInfo.fromProgramModel(workLoad.programModel))
                } else {
                    userInfoControl?.trackTicketCreditRedeem(activity,
                        PaymentExecuteInfo.fromProgramModel(workLoad.programModel))
                }
            }
            if (success) {
                workLoad.isCompleted = true
                passToNext(workLoad)
            } else {
                interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR)
            }
        }

        // A redeemable output without a ticket has nothing to redeem.
        if (genericPlayScenarioOutput.ticket == null) {
            interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR)
            return
        }
        //build out payment info
        val paymentExecuteInfo: PaymentExecuteInfo
        // The ticket is non-null here because of the check above.
        if (genericPlayScenarioOutput.ticket.type === TicketType.TRYME) {
            addDisposable(askRedeemChoice(hotPickPoint).subscribe(Consumer({ behavior: RedeemChoiceUserAction ->
                when (behavior) {
                    RedeemChoiceUserAction.REDEEM_DONE -> redeemVideo(workLoad.contentId, genericPlayScenarioOutput.ticket, completion,
                        workLoad)

                    RedeemChoiceUserAction.CANCEL -> interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT)
                }
            })))
        } else {
            paymentExecuteInfo = PaymentExecuteInfo.fromProgramModel(workLoad.programModel)
                ?: PaymentExecuteInfo(workLoad.material.resourceId, null, null, null)
            // Here the movie test uses contentType. The result is passed as askPromo, so only
            // rentable movies are offered the promo action.
            payFirst = genericPlayScenarioOutput.rent && isMovieType(workLoad.contentType)

            promptRedeemOrPay(activity, paymentExecuteInfo, completion, genericPlayScenarioOutput.ticket, workLoad.programModel,
                payFirst, workLoad.material.promoCode, workLoad)
        }
    }
}
