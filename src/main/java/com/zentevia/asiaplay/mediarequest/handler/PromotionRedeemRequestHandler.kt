/*
 * Runs the promo-code step of the media request chain. The step is taken only when execute sees
 * the work load's isOffline flag set; otherwise the work load is passed straight on. It first
 * looks up the code's promotion info asynchronously, then redeems it through a blocking call on
 * the io scheduler. Both results are observed on the main executor, so the dialog and progress
 * calls run there. Every failure ends in the redeem error dialog and a PROMO_CODE_PROCESS_FAIL
 * interrupt.
 */
package com.zentevia.asiaplay.mediarequest.handler

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.PromoCodeRedeemResponse
import com.zentevia.asiaplay.cloud.model.PromotionRedeemInfo
import com.zentevia.asiaplay.cloud.model.RedeemPromoCodeParam
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.controller.RedeemCodeControl
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.utils.MainExecutor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

class PromotionRedeemRequestHandler : AbstractRequestProgramHandler {

    /**
     * Raised when the redeem call fails or returns no data; the cause is kept as the wrapped
     * exception.
     */
    class PromoCodeRedeemFailException(val apiError: APIError?, t: Exception?) : RuntimeException(t)

    /**
     * Emitted when the promotion lookup returns null data or fails; apiError is null in the first
     * case.
     */
    class PromoCodeUnavailableException(val apiError: APIError?) : RuntimeException()

    companion object {

        /**
         * Redeems the promo code synchronously and returns the result.
         *
         * @return the PromoCodeRedeemResponse object
         * @throws PromoCodeRedeemFailException
         */
        fun redeemPromoCodeBlocking(resourceId: String?, promoCode: String?): PromoCodeRedeemResponse {
            Log.v("SamTest", "obtainConsumePromoCodeSingle exec")
            val param = RedeemPromoCodeParam()
            param.videoId = resourceId
            val service = ServiceGenerator.createService(PaymentApiService::class.java)
            try {
                val response = service.redeemPromoCode(promoCode, param).execute()
                if (response.isSuccessful) {
                    // A successful response whose body or data is null falls through to the throw
                    // below.
                    response.body()?.data?.run {
                        return this
                    }
                    throw PromoCodeRedeemFailException(null, null)
                } else {
                    // use closes the error body once it has been parsed, even when the throw
                    // leaves the block.
                    response.errorBody().use { responseBody ->
                        val apiError = APIErrorUtils.parseApiError(responseBody)
                        throw PromoCodeRedeemFailException(apiError, null)
                    }
                }
            } catch (e: Exception) {
                throw PromoCodeRedeemFailException(null, e)
            }
        }

        private fun resolvePromoCode(promoCode: String?, emitter: SingleEmitter<PromotionRedeemInfo>) {
            val service = ServiceGenerator.createService(PaymentApiService::class.java)
            // The callback delivers exactly one result to the emitter, so the Single completes
            // once per lookup.
            service.getPromotionRedeemInfo(promoCode).enqueue(object : CompatibleApiResponseCallback<PromotionRedeemInfo?>() {
                override fun onSuccess(data: PromotionRedeemInfo?) {
                    if (data != null) emitter.onSuccess(data) else emitter.onError(PromoCodeUnavailableException(null))
                }

                override fun onFailure(statusCode: Int, errorResponse: JSONObject?, message: String?, throwable: Throwable?) {
                    val apiError = APIErrorUtils.parseApiErrorJson(errorResponse)
                    emitter.onError(PromoCodeUnavailableException(apiError))
                }
            })
        }

        fun onRedeemDialogDismissed() {
        }
    }

    constructor(activity: FragmentActivity, userInfoControl: PaymentControlUserInfoControl?, uiControl: PaymentControlUIController?) : super(activity, userInfoControl, uiControl) {}

    fun obtainConsumePromoCodeSingle(resourceId: String?, promoCode: String?): Single<PromoCodeRedeemResponse> {
        // fromCallable turns any exception thrown by the blocking call into onError, and
        // subscribeOn keeps the network call off the calling thread.
        return Single.fromCallable<PromoCodeRedeemResponse> { redeemPromoCodeBlocking(resourceId, promoCode) }
                .subscribeOn(Schedulers.io())
    }

    fun obtainResolvePromoCodeSingle(promoCode: String): Single<PromotionRedeemInfo> {
        // Nothing is requested until subscription; each subscriber starts its own lookup.
        return Single.create { emitter: SingleEmitter<PromotionRedeemInfo> -> resolvePromoCode(promoCode, emitter) }
    }

    fun startPromoRedeem(activity: Activity?, promoCode: String?, info: PaymentExecuteInfo, workLoad: WorkLoad) {
        // Any promo code manager held from an earlier attempt is released before a new redeem
        // starts.
        userInfoControl?.releasePromoCodeManager()
        showProgress()
        // A null code is sent as an empty string rather than failing here.
        addDisposable(obtainResolvePromoCodeSingle(promoCode?: "")
                .observeOn(Schedulers.from(MainExecutor.getMainExecutor()))
                .subscribe({ promotionRedeemInfo: PromotionRedeemInfo ->
                    var description = ""
                    // Local text wins over English; for example, an empty descriptionLocal with a
                    // descriptionEng of "Free week" gives "Free week", and if both are empty the
                    // description stays "".
                    if (promotionRedeemInfo.eventInfo != null) {
                        val eventInfo = promotionRedeemInfo.eventInfo
                        if (!TextUtils.isEmpty(eventInfo?.descriptionLocal)) {
                            description = eventInfo?.descriptionLocal?: ""
                        } else if (!TextUtils.isEmpty(eventInfo?.descriptionEng)) {
                            description = eventInfo?.descriptionEng?: ""
                        }
                    }
                    consumePromoCode(promoCode, info, description, workLoad)
                }, {
                    // Errors of any other type reach the dialog with a null apiError.
                    val e = it as? PromoCodeUnavailableException
                    showRedeemFailure(activity, e?.apiError, info.title, promoCode, workLoad)
                }))
    }

    fun showRedeemFailure(activity: Activity?, apiError: APIError?, movieTitle: String?, redeemCode: String?, workLoad: WorkLoad) {
        dismissProgressReminder()
        // getErrorCode receives apiError as given, which can be null.
        uiController?.showRedeemErrorDialog(activity!!, APIErrorUtils.getErrorCode(apiError), movieTitle, redeemCode
        ) { Companion.onRedeemDialogDismissed() }
        interruptWithType(workLoad, RequestMediaInterruptType.PROMO_CODE_PROCESS_FAIL)
    }

    fun consumePromoCode(promoCode: String?, info: PaymentExecuteInfo, description: String?, workLoad: WorkLoad) {
        showProgress()
        addDisposable(obtainConsumePromoCodeSingle(info.resourceId, promoCode)
                .observeOn(Schedulers.from(MainExecutor.getMainExecutor()))
                .subscribe({ response: PromoCodeRedeemResponse ->
                    dismissProgressReminder()
                    // Only an exact, case-sensitive "Active" status counts as redeemed; a null
                    // status counts as not redeemed.
                    val isRedeemSucceed = TextUtils.equals(response.orderStatus, "Active")
                    if (isRedeemSucceed) {
                        uiController?.showRedeemSuccessDialog(activity, description, info)
                        userInfoControl?.postProfileAndPurchaseEvents(info.resourceId)
                        userInfoControl?.trackRedeemEcommercePurchase(activity, info, response)
                        completeToEnd(workLoad, RequestMediaCompleteType.PROMO_CODE_REDEEM_COMPLETE)
                    } else {
                        // A code that did not activate the order is treated as a non-zero code.
                        // When enabled, it is stored in sessionId and the chain moves on;
                        // otherwise the payment dialog is shown and the chain stops.
                        if (workLoad.material.nonZeroPromoCodeEnabled) {
                            workLoad.isLoading = true
                            workLoad.sessionId = promoCode
                            passToNext(workLoad)
                        } else {
                            val dialog = RedeemCodeControl.createPaymentDialog(activity, null, null)
                            dialog?.show()
                            interruptWithType(workLoad, RequestMediaInterruptType.NOT_ZERO_PROMO_CODE_NOT_SUPPORTED)
                        }
                    }
                }, {
                    // Consume errors always report a null apiError, so the dialog shows the code
                    // derived from null.
                    showRedeemFailure(activity, null, info.title, promoCode, workLoad)
                }))
    }

    override fun execute(workLoad: WorkLoad) {
        if (!workLoad.isOffline) {
            passToNext(workLoad)
            return
        }
        // fromProgramModel must return non-null here. The promo code to redeem is read from
        // sessionId.
        val info = PaymentExecuteInfo.fromProgramModel(workLoad.programModel)!!
        startPromoRedeem(activity, workLoad.sessionId, info, workLoad)
    }
}
