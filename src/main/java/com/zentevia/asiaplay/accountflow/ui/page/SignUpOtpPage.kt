/*
 * Drives the sign-up OTP step: it shows where the code was sent, reads the code from the boxes and
 * turns taps into AccountIntent values passed to intentSubmitter. A code can also arrive through
 * applyArgs or an ActivationCodeSMSEvent from EventBus, which is subscribed from onResume until
 * onPause or clearBackground. A 60-second countdown, restarted on every resume and every resend,
 * keeps the resend button disabled until it runs out. Field errors are shown and cleared only by
 * toggling setBoxesEnabled on the boxes.
 */
package com.zentevia.asiaplay.accountflow.ui.page

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.accountflow.model.FieldKey
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.event.ActivationCodeSMSEvent
import com.zentevia.asiaplay.view.CPCodeBoxesLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignUpOtpPage(
    host: AccountFlowHost,
    rootView: View?,
    referralSource: String,
    submitIntent: (AccountIntent) -> Unit
) : AccountFlowPage(
    host = host,
    pageView = rootView,
    referralSource = referralSource,
    intentSubmitter = submitIntent
) {
    override val step: AccountStep = AccountStep.SignUpOtp
    private val titleView = rootView?.findViewById<TextView>(R.id.tv_title)
    private val subtitleView = rootView?.findViewById<TextView>(R.id.tv_subtitle)
    private val phoneLabelView = rootView?.findViewById<TextView>(R.id.tv_phone_number)
    private val otpBoxes = rootView?.findViewById<CPCodeBoxesLayout>(R.id.verification_code_boxes)
    private val resendButton = rootView?.findViewById<TextView>(R.id.tv_resend_code)
    private val resendCountdownView = rootView?.findViewById<TextView>(R.id.tv_resend_countdown)
    /**
     * Assigned only in setPhoneNumber, so it stays empty until applyArgs or a caller supplies a
     * number.
     */
    private var phoneNumber: String = ""
    private var countDownTimer: CountDownTimer? = null

    init {
        titleView?.setText(R.string.account_signup_title)
        rootView?.findViewById<View>(R.id.btn_continue)?.setOnThrottleClickListener {
            submitOtp()
        }
        rootView?.findViewById<View>(R.id.btn_back)?.setOnThrottleClickListener {
            submitIntent(AccountIntent.BackPressed)
        }
        resendButton?.setOnThrottleClickListener {
            resendOtp()
        }
    }

    override fun focusInput() {
        host.showKeyboard(null)
    }

    /**
     * The boxes are reset with setBoxesEnabled(false), while showFieldErrors and an empty submit
     * both use true, so true is how this page marks a bad code.
     */
    override fun clearFieldError() {
        otpBoxes?.setBoxesEnabled(false)
    }

    override fun showFieldErrors(fieldErrors: Map<FieldKey, AccountFlowError>, context: Context) {
        // Only an OTP entry matters here, and errors for any other FieldKey are ignored.
        if (fieldErrors[FieldKey.OTP] != null) otpBoxes?.setBoxesEnabled(true)
    }

    fun setPhoneNumber(number: String) {
        phoneNumber = number
        phoneLabelView?.text = number
        // With a null region the subtitle keeps whatever text it already had.
        host.region?.let { region ->
            subtitleView?.text = buildOtpSentText(region, number)
        }
    }

    fun submitOtp() {
        AccountFlowTrackingHelper.trackOtpVerificationClick()
        // A missing boxes view reads as an empty code, which takes the error branch instead of
        // submitting.
        val code = otpBoxes?.inputText.orEmpty()
        if (code.isNotEmpty()) {
            intentSubmitter(AccountIntent.SubmitOtp(code))
        } else {
            otpBoxes?.setBoxesEnabled(true)
        }
    }

    /**
     * Drops the old code and error, asks the flow for a new code, then restarts the countdown so
     * resend is locked for another 60 seconds.
     */
    fun resendOtp() {
        AccountFlowTrackingHelper.trackResendVerificationClick()
        otpBoxes?.clearInput()
        clearFieldError()
        intentSubmitter(AccountIntent.RequestResendOtp)
        startCountdown()
    }

    fun fillOtpCode(otpCode: String) {
        clearFieldError()
        otpBoxes?.setInputText(otpCode)
    }

    override fun applyArgs(vararg args: Any?) {
        super.applyArgs(*args)
        // args[0] is the phone number and args[1] an optional prefilled code. Missing or
        // non-String values become empty, so an empty number is still written to the label.
        val phoneNumber = args.getOrNull(0) as? String ?: ""
        val otpCode = args.getOrNull(1) as? String ?: ""
        setPhoneNumber(phoneNumber)
        if (otpCode.isNotEmpty()) otpBoxes?.setInputText(otpCode)
    }

    override fun isBackEnabled(): Boolean = true

    override fun onResume() {
        super.onResume()
        // The isRegistered guard matters because EventBus rejects registering the same subscriber
        // twice, and onResume can run repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        startCountdown()
    }

    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        cancelCountdown()
        host.smsRetriever?.stop()
    }

    /**
     * Only drops focus from the boxes. Returning to the previous step is done by the btn_back
     * listener, which submits BackPressed.
     */
    override fun handleBack(): Boolean {
        otpBoxes?.clearFocus()
        return true
    }

    override fun clearBackground() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        cancelCountdown()
        super.clearBackground()
    }

    fun buildOtpSentText(region: String?, phoneNumber: String): String {
        // Region "ID" gets its own string, and every other region, including null, gets the
        // generic one.
        return if (region == "ID") {
            context.getString(R.string.account_get_id_otp_to)
        } else {
            context.getString(R.string.account_get_otp_to)
        }
    }

    private fun setResendEnabled(enabled: Boolean) {
        resendButton?.isEnabled = enabled
        resendButton?.setTextColor(
            resendButton.context.getColor(
                if (enabled) R.color.gray_ff999999 else R.color.gray_ff525252
            )
        )
    }

    private fun startCountdown() {
        setResendEnabled(false)
        resendCountdownView?.visibility = View.VISIBLE
        // Ticks once a second for 60 seconds, and the label shows whole seconds left, e.g. 59_400
        // ms left shows "(59)".
        countDownTimer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                resendCountdownView?.text = "(${millisUntilFinished / 1_000})"
            }

            // Resend is re-enabled only when the timer finishes, because cancelCountdown never
            // re-enables it.
            override fun onFinish() {
                setResendEnabled(true)
                resendCountdownView?.visibility = View.GONE
            }
        }.start()
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActivationCodeSMSEvent) {
        // The code is written only when host.navigateToPage(this) returns true and the event
        // carries a non-empty code.
        val isActivate = host.navigateToPage(this)
        val activationCode = event.activationCode
        if (isActivate && !TextUtils.isEmpty(activationCode)) {
            clearFieldError()
            otpBoxes?.setInputText(activationCode ?: "")
        }
    }

    companion object
}
